package vc.k908.drabetro.ui.auth_screen;

import com.google.gson.JsonObject;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * One shared instance; returns the same JsonObject after checkResponse has seen it.
 */
final class ValidateFunc implements rx.c.e_2 {

  private static final ValidateFunc INSTANCE = new ValidateFunc();

  private ValidateFunc() { }

  public static rx.c.e_2 getInstance() {
    return INSTANCE;
  }

  @Override
  @LambdaForm$Hidden
  public Object call(Object p1) {
    return AuthRepository.validate((JsonObject) p1);
  }
}

/*
 * Shared stateless mapping function that runs each JsonObject response through
 * AuthRepository.validate and passes it on unchanged if the check does not throw.
 */
package vc.k908.drabetro.ui.auth_screen;

import com.google.gson.JsonObject;


final class ValidateFunc implements rx.functions.Func1 {

  private static final ValidateFunc INSTANCE = new ValidateFunc();

  private ValidateFunc() { }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  
  public Object call(Object p1) {
    return AuthRepository.validate((JsonObject) p1);
  }
}

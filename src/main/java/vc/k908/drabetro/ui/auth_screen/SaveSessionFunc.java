package vc.k908.drabetro.ui.auth_screen;

import com.google.gson.JsonObject;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Turns a login response into saveSession's result, writing the session as a side effect.
 */
final class SaveSessionFunc implements rx.c.e_2 {

  private final AuthRepository repository;

  private SaveSessionFunc(AuthRepository repository) {
    this.repository = repository;
  }

  public static rx.c.e_2 create(AuthRepository repository) {
    return new SaveSessionFunc(repository);
  }

  @Override
  @LambdaForm$Hidden
  public Object call(Object p1) {
    return repository.saveSession((JsonObject) p1);
  }
}

/*
 * Rx mapping step bound to one repository: each login response is cast to JsonObject and handed to
 * saveSession, whose true result becomes the emitted value.
 */
package vc.k908.drabetro.ui.auth_screen;

import com.google.gson.JsonObject;


final class SaveSessionFunc implements rx.functions.Func1 {

  private final AuthRepository repository;

  private SaveSessionFunc(AuthRepository repository) {
    this.repository = repository;
  }

  public static rx.functions.Func1 create(AuthRepository repository) {
    return new SaveSessionFunc(repository);
  }

  @Override
  
  public Object call(Object p1) {
    return repository.saveSession((JsonObject) p1);
  }
}

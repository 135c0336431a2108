/*
 * Shared stateless Func1 that casts its input to a Gson JsonObject and returns
 * ApiService.saveCategories's result for it.
 */
package vc.k908.drabetro.data.repository;

import com.google.gson.JsonObject;

final class JsonFunc
    implements rx.functions.Func1 {

  private static final JsonFunc instance = new JsonFunc();

  private JsonFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return instance;
  }

  @Override public Object call(Object o) {
    return ApiService.saveCategories((JsonObject) o);
  }
}

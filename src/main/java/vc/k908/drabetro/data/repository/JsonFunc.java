package vc.k908.drabetro.data.repository;

import com.google.gson.JsonObject;

final class JsonFunc
    implements rx.c.e_2 {

  private static final JsonFunc instance = new JsonFunc();

  private JsonFunc() {
  }

  public static rx.c.e_2 getInstance() {
    return instance;
  }

  /**
   * The input must be a JsonObject; the conversion is done by ApiService.fromJson.
   */
  @Override public Object call(Object o) {
    return ApiService.fromJson((JsonObject) o);
  }
}

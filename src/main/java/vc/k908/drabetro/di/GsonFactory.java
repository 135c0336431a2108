/*
 * Supplies Gson to Dagger by calling CommonModule.provideGson on every get, with no caching, and
 * throws a NullPointerException with the given message if the module returns null.
 */
package vc.k908.drabetro.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final CommonModule module;

  public GsonFactory(CommonModule module) {
    // An assert runs only when assertions are enabled; otherwise a null module passes here and
    // fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(CommonModule module) {
    return new GsonFactory(module);
  }
}

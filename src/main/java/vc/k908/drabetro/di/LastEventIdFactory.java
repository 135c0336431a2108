/*
 * Supplies a LongPref to Dagger by passing the SharedPreferences from its provider to
 * CommonModule.provideLastEventId on every get; nothing is cached, and a null result throws
 * instead of being returned.
 */
package vc.k908.drabetro.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.LongPref;

public final class LastEventIdFactory implements Factory<LongPref> {
  private final CommonModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public LastEventIdFactory(
      CommonModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public LongPref get() {
    // The preferences are fetched only when get is called, not when the factory is built.
    return Preconditions.checkNotNull(
        module.provideLastEventId(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LongPref> create(
      CommonModule module, Provider<SharedPreferences> preferencesProvider) {
    return new LastEventIdFactory(module, preferencesProvider);
  }
}

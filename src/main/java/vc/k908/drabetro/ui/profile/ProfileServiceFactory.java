/*
 * Supplies a NotificationApi built by ProfileModule.provideNotificationApi from the Retrofit
 * instance its provider returns at each get call.
 */
package vc.k908.drabetro.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileServiceFactory implements Factory<NotificationApi> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileServiceFactory(ProfileModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationApi get() {
    // A null from the module becomes a NullPointerException with the given message instead of a
    // null dependency.
    return Preconditions.checkNotNull(
        module.provideNotificationApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor without caching.
   */
  public static Factory<NotificationApi> create(
      ProfileModule module, Provider<Retrofit> retrofitProvider) {
    return new ProfileServiceFactory(module, retrofitProvider);
  }
}

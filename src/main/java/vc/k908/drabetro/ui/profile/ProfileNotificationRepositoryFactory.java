/*
 * Builds the notification repository on each get. It first resolves a NotificationApi from its
 * provider, then passes it to ProfileModule.provideNotificationRepository, which adds the module's
 * user id.
 */
package vc.k908.drabetro.ui.profile;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final ProfileModule module;

  private final Provider<NotificationApi> notificationApiProvider;

  public ProfileNotificationRepositoryFactory(
      ProfileModule module,
      Provider<NotificationApi> notificationApiProvider) {
    // These asserts run only with JVM assertions enabled; otherwise null arguments fail later, in
    // get.
    assert module != null;
    this.module = module;
    assert notificationApiProvider != null;
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public NotificationRepository get() {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNotificationRepository(notificationApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationRepository> create(ProfileModule module,
      Provider<NotificationApi> notificationApiProvider) {
    return new ProfileNotificationRepositoryFactory(module, notificationApiProvider);
  }
}

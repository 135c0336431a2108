/*
 * Supplies the profile's user id as a Long by boxing ProfileModule.getUserId on each get call; the
 * module is the only source, so every get reflects its current value.
 */
package vc.k908.drabetro.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileUserIdFactory implements Factory<Long> {
  private final ProfileModule module;

  public ProfileUserIdFactory(ProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(
        Long.valueOf(module.getUserId()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(ProfileModule module) {
    return new ProfileUserIdFactory(module);
  }
}

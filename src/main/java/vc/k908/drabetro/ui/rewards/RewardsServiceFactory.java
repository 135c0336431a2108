/*
 * Dagger factory for RewardsAnalytics that calls the module's provideRewardsAnalytics on every
 * get(); a null result throws a NullPointerException instead of being injected.
 */
package vc.k908.drabetro.ui.rewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsServiceFactory implements Factory<RewardsAnalytics> {
  private final RewardsModule module;

  public RewardsServiceFactory(RewardsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RewardsAnalytics get() {
    return Preconditions.checkNotNull(module.provideRewardsAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RewardsAnalytics> create(RewardsModule module) {
    return new RewardsServiceFactory(module);
  }
}

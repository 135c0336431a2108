/*
 * Dagger component for the sticker shop. Its builder takes the app-wide AccessTokenComponent.
 * build() wires two providers, which read UserRepository and LongPref from that component, into a
 * members injector. inject() then applies that injector to StickersShopActivity.
 */
package vc.k908.drabetro.ui.stickers.shop;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.LongPref;

public final class DaggerStickersShopComponent implements StickersShopComponent {
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<LongPref> supportManagerProvider;
  private MembersInjector<StickersShopActivity> membersInjector;

  private DaggerStickersShopComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Both providers copy builder.appComponent when they are created, so changing the builder
    // after build() does not affect this component.
    this.userRepositoryProvider = new StickersShopUserProvider(this, builder);
    this.supportManagerProvider = new StickersShopSupportProvider(this, builder);
    this.membersInjector =
        StickersShopActivity_MembersInjector.create(userRepositoryProvider, supportManagerProvider);
  }

  @Override
  public void inject(StickersShopActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    AccessTokenComponent appComponent;

    private Builder() {}

    public StickersShopComponent build() {
      // appComponent() must be called first. Without it, build fails with an
      // IllegalStateException, and passing null to appComponent() throws at once.
      if (appComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStickersShopComponent(this);
    }

    public Builder appComponent(AccessTokenComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

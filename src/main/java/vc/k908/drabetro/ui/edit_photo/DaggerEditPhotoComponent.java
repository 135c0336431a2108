/*
 * Wires the edit-photo dependency graph and hands its presenter to a fragment through inject().
 * The Application comes from the parent AccessTokenComponent and feeds a factory that makes a new
 * EditPhotoModel on every request. That factory feeds a presenter provider wrapped so that one
 * presenter is reused for the component's lifetime. Builder.build() throws unless appComponent was
 * set first.
 */
package vc.k908.drabetro.ui.edit_photo;

import android.app.Application;

import javax.inject.Provider;

import vc.k908.drabetro.di.AccessTokenComponent;

public final class DaggerEditPhotoComponent implements EditPhotoComponent {
  private Provider<Application> applicationProvider;
  private Provider<EditPhotoModel> modelProvider;
  private Provider<EditPhotoPresenter> presenterProvider;
  private dagger.MembersInjector<EditPhotoFragment> membersInjector;

  private DaggerEditPhotoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are built in dependency order because each factory takes the provider created just
   * before it.
   */
  private void initialize(final Builder builder) {

    this.applicationProvider = new ApplicationProvider(this, builder);

    this.modelProvider = EditPhotoModelFactory.create(applicationProvider);

    // DoubleCheck memoizes: the first get() builds the presenter and its model, and later calls
    // return that same instance. The no-op injector means no fields of the presenter are injected.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            EditPhotoPresenterFactory.create(
                dagger.internal.MembersInjectors.<EditPhotoPresenter>noOp(), modelProvider));

    this.membersInjector = EditPhotoFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(EditPhotoFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    /* package */ AccessTokenComponent appComponent;

    private Builder() {}

    public EditPhotoComponent build() {
      // A missing parent therefore fails at build time rather than on the first inject.
      if (appComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditPhotoComponent(this);
    }

    public Builder appComponent(AccessTokenComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Wires the edit-profile object graph: the repository comes from the app component, the presenter
 * is created once per component and cached, and that same presenter is injected into both the
 * fragment and the view. A Builder must receive the app component before build(), otherwise build
 * throws IllegalStateException.
 */
package vc.k908.drabetro.ui.edit_profile;

import javax.inject.Provider;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

public final class EditProfileComponentImpl implements EditProfileComponent {
  private Provider<UserRepository> dataProvider;
  private Provider<EditProfilePresenter> presenterProvider;
  private dagger.MembersInjector<EditProfileFragment> fragmentInjector;
  private dagger.MembersInjector<EditProfileProgressView> viewInjector;

  private EditProfileComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter provider needs the data provider, and both injectors need the
   * presenter provider.
   */
  private void initialize(final Builder builder) {

    this.dataProvider =
        new DataProvider(this, builder);

    // DoubleCheck caches the first presenter built, so the fragment and the view injected later
    // get the same instance and share its user state.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(PresenterFactory.create(builder.module, dataProvider));
    ;

    this.fragmentInjector = EditProfileFragmentInjector.create(presenterProvider);
    ;

    this.viewInjector = ViewInjector.create(presenterProvider);
    ;
  }

  @Override
  public void inject(EditProfileFragment editProfileFragment) {
    fragmentInjector.injectMembers(editProfileFragment);
  }

  @Override
  public void inject(EditProfileProgressView editProfileProgressView) {
    viewInjector.injectMembers(editProfileProgressView);
  }

  public static final class Builder {
    private EditProfileModule module;
    AccessTokenComponent appComponent;

    private Builder() {}

    public EditProfileComponent build() {
      // The module has no setter, so a default one is always created here.
      if (module == null) {
        this.module = new EditProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new EditProfileComponentImpl(this);
    }

    public Builder appComponent(AccessTokenComponent appComponent) {
      // Rejects null immediately with a NullPointerException rather than at build time.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Creates an EditPhotoPresenter from a model taken from its provider, then runs the given members
 * injector over the new instance before returning it. Each get() makes a new presenter; the
 * component's DoubleCheck wrapper supplies the single-instance behaviour.
 */
package vc.k908.drabetro.ui.edit_photo;

import javax.inject.Provider;

public final class EditPhotoPresenterFactory implements dagger.internal.Factory<EditPhotoPresenter> {
  private final dagger.MembersInjector<EditPhotoPresenter> membersInjector;
  private final Provider<EditPhotoModel> modelProvider;

  public EditPhotoPresenterFactory(
      dagger.MembersInjector<EditPhotoPresenter> membersInjector, Provider<EditPhotoModel> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public EditPhotoPresenter get() {
    // With the no-op injector that the component passes in, this returns the presenter unchanged.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new EditPhotoPresenter(modelProvider.get()));
  }

  public static dagger.internal.Factory<EditPhotoPresenter> create(
      dagger.MembersInjector<EditPhotoPresenter> membersInjector, Provider<EditPhotoModel> modelProvider) {
    return new EditPhotoPresenterFactory(membersInjector, modelProvider);
  }
}

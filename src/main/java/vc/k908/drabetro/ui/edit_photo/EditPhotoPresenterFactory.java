package vc.k908.drabetro.ui.edit_photo;

import javax.inject.Provider;

public final class EditPhotoPresenterFactory implements a.a.b_2<EditPhotoPresenter> {
  private final a.b_2<EditPhotoPresenter> membersInjector;
  private final Provider<EditPhotoModel> modelProvider;

  public EditPhotoPresenterFactory(
      a.b_2<EditPhotoPresenter> membersInjector, Provider<EditPhotoModel> modelProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider surfaces
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public EditPhotoPresenter get() {
    return a.a.c_2.a(
        membersInjector, new EditPhotoPresenter(modelProvider.get()));
  }

  public static a.a.b_2<EditPhotoPresenter> create(
      a.b_2<EditPhotoPresenter> membersInjector, Provider<EditPhotoModel> modelProvider) {
    return new EditPhotoPresenterFactory(membersInjector, modelProvider);
  }
}

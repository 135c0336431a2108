package vc.k908.drabetro.ui.edit_profile;

import javax.inject.Provider;

public final class ViewInjector implements a.b_2<EditProfileProgressView> {
  private final Provider<EditProfilePresenter> presenterProvider;

  public ViewInjector(Provider<EditProfilePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.b_2<EditProfileProgressView> create(Provider<EditProfilePresenter> presenterProvider) {  
    return new ViewInjector(presenterProvider);
  }

  @Override
  public void a(EditProfileProgressView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}

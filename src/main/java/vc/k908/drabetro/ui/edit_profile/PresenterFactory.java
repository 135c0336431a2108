/*
 * Creates an EditProfilePresenter on each get() by passing the repository from the data provider
 * to the module; the component wraps it in a caching provider so only one presenter is built per
 * component.
 */
package vc.k908.drabetro.ui.edit_profile;

import javax.inject.Provider;

import vc.k908.drabetro.data.repository.UserRepository;

public final class PresenterFactory implements dagger.internal.Factory<EditProfilePresenter> {
  private final EditProfileModule module;
  private final Provider<UserRepository> dataProvider;

  public PresenterFactory(EditProfileModule module, Provider<UserRepository> dataProvider) {  
    // The asserts check only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public EditProfilePresenter get() {  
    // Null from the module throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.providePresenter(dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<EditProfilePresenter> create(EditProfileModule module, Provider<UserRepository> dataProvider) {  
    return new PresenterFactory(module, dataProvider);
  }
}

/*
 * Supplies the UserRepository for the edit-profile component by asking the AccessTokenComponent
 * held in the builder, so the presenter factory can pull it through the Provider interface.
 */
package vc.k908.drabetro.ui.edit_profile;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

class DataProvider implements dagger.internal.Factory {
  final EditProfileComponentImpl componentImpl;
  final EditProfileComponentImpl.Builder builder;
  private final AccessTokenComponent appComponent;

  DataProvider(EditProfileComponentImpl componentImpl, EditProfileComponentImpl.Builder builder) {
    this.componentImpl = componentImpl;
    
    this.builder = builder;

    // The app component is read once here; build() has already rejected a null one before this
    // constructor runs.
    this.appComponent = builder.appComponent;
  }

  @Override
  public UserRepository get() {  return provideData();  }

  public UserRepository provideData() {  
    // Each call delegates to the app component; a null repository throws NullPointerException with
    // this message instead of reaching the presenter.
    return dagger.internal.Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
  }

}

/*
 * Exposes the UserRepository held by the app-level AccessTokenComponent as a Factory. The
 * presenter factory can then receive it through Provider<UserRepository>.
 */
package vc.k908.drabetro.ui.add_edit_used;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

class UsedDataProvider implements Factory<UserRepository> {
    
    private final AccessTokenComponent appComponent;

    final DaggerAddEditUsedComponent.Builder dependencies;

    final DaggerAddEditUsedComponent component;

    UsedDataProvider(DaggerAddEditUsedComponent component, DaggerAddEditUsedComponent.Builder dependencies) {
        this.component = component;
        this.dependencies = dependencies;
        // The app component is read from the builder only once, at construction. Assigning a
        // different component to the builder afterwards does not affect this provider.
        this.appComponent = dependencies.appComponent;
    }

    @Override
    public UserRepository get() {
        return provideUsedData();
    }

    public UserRepository provideUsedData() {
        // The app component is asked again on every get(), and a null repository becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
}

/*
 * Exposes the Retrofit instance held by the app-level AccessTokenComponent as a Factory. The
 * module factories in this package can then receive it through Provider<Retrofit>.
 */
package vc.k908.drabetro.ui.add_edit_used;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.di.AccessTokenComponent;

class RetrofitProvider implements Factory<Retrofit> {
    
    private final AccessTokenComponent appComponent;

    final DaggerAddEditUsedComponent.Builder dependencies;

    final DaggerAddEditUsedComponent component;

    RetrofitProvider(DaggerAddEditUsedComponent component, DaggerAddEditUsedComponent.Builder dependencies) {
        this.component = component;
        this.dependencies = dependencies;
        // The app component is read from the builder only once, at construction. Assigning a
        // different component to the builder afterwards does not affect this provider.
        this.appComponent = dependencies.appComponent;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit();
    }

    public Retrofit provideRetrofit() {
        // The app component is asked again on every get(), and a null result becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                appComponent.getRetrofit(),
                "Cannot return null from a non-@Nullable component method"
        );
    }
}

/*
 * Hands out the Application held by the parent access-token component, and turns a null from that
 * component into an immediate failure.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;

class ApplicationProvider implements Factory<Application> {
    final DaggerAddEditUsedComponent component;
    final DaggerAddEditUsedComponent.Builder builder;
    private final AccessTokenComponent appComponent;

    ApplicationProvider(final DaggerAddEditUsedComponent component, final DaggerAddEditUsedComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Read once here, so the builder must already hold its app component; build() checks this
        // before any provider is made.
        appComponent = builder.appComponent;
    }

    @Override
    public Application get() {
        return provideApplication();
    }

    public Application provideApplication() {
        // A null Application throws a NullPointerException with this message.
        return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
}

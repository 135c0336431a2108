/*
 * Factory that supplies the IntPref preference store from the access-token component to the
 * presenter factory; a null result is rejected with a NullPointerException.
 */
package vc.k908.drabetro.ui.publishers.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.IntPref;

class SupportServiceProvider
        implements Factory<IntPref> {
    private final AccessTokenComponent appComponent;
    final PublishersFeedComponent.PublishersFeedComponentBuilder builder;

    final PublishersFeedComponent component;

    SupportServiceProvider(final PublishersFeedComponent component, final PublishersFeedComponent.PublishersFeedComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        // The access-token component is captured when the provider is made; this provider is not
        // wrapped in DoubleCheck, so each get calls that component again.
        this.appComponent = builder.applicationComponent;
    }

    @Override
    public IntPref get() {
        return provideSupportService();
    }

    public IntPref provideSupportService() {
        return Preconditions.checkNotNull(
                appComponent.getPreferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
}

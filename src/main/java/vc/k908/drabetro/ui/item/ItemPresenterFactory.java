/*
 * Supplies the UserRepository held by the builder's access-token component. Each get() asks that
 * component again.
 */
package vc.k908.drabetro.ui.item;

import dagger.internal.Factory;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

import static dagger.internal.Preconditions.checkNotNull;

class ItemPresenterFactory implements Factory {

    private final AccessTokenComponent accessTokenComponent;
    final DaggerItemComponent component;
    final DaggerItemComponent.Builder builder;

    ItemPresenterFactory(DaggerItemComponent daggerItemComponent, DaggerItemComponent.Builder builder) {
        this.component = daggerItemComponent;
        this.builder = builder;
        // The component is read from the builder once, at construction, so it must already be set
        // on the builder before this factory is made.
        this.accessTokenComponent = builder.appComponent;
    }

    @Override
    public Object get() {
        return provideUserRepository();
    }

    public UserRepository provideUserRepository() {
        // A null repository from the component becomes a NullPointerException with this message.
        return checkNotNull(accessTokenComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
}

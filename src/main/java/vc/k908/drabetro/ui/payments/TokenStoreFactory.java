/*
 * Provider of the TokenStore injected into AddFundsActivity. Every get takes it from the
 * AccessTokenComponent's getServerConfig, and a null result is rejected with NullPointerException.
 */
package vc.k908.drabetro.ui.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.TokenStore;

class TokenStoreFactory implements Factory<TokenStore> {
    final AddFundsComponent component;
    final AddFundsComponent.Builder builder;
    private final AccessTokenComponent appComponent;

    TokenStoreFactory(final AddFundsComponent component, final AddFundsComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Read at construction; the check in build guarantees it is non-null by then.
        this.appComponent = builder.appComponent;
    }

    @Override
    public TokenStore get() {
        return createTokenStore();
    }

    public TokenStore createTokenStore() {
        return Preconditions.checkNotNull(appComponent.getServerConfig(), "Cannot return null from a non-@Nullable component method");
    }
}

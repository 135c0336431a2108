/*
 * Keeps the two providers given at construction. On each injectMembers call it asks each provider
 * for a value and stores it straight into the receiver's package-private fields.
 */
package vc.k908.drabetro;

import javax.inject.Provider;

import dagger.MembersInjector;

import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.prefs.TokenStore;

/**
 * Dagger members injector that fills AccessTokenRequestReceiver.token and lastEventId.
 */
public final class AccessTokenRequestReceiverInjector implements MembersInjector<AccessTokenRequestReceiver> {
    private final Provider<TokenStore> tokenProvider;

    private final Provider<LongPref> lastEventIdProvider;

    public AccessTokenRequestReceiverInjector(Provider<TokenStore> tokenProvider,
                                              Provider<LongPref> lastEventIdProvider) {
        // These asserts run only when Java assertions are enabled, so otherwise a null provider is
        // accepted here and fails later in injectMembers.
        assert tokenProvider != null;
        this.tokenProvider = tokenProvider;
        assert lastEventIdProvider != null;
        this.lastEventIdProvider = lastEventIdProvider;
    }

    public static MembersInjector<AccessTokenRequestReceiver> create(Provider<TokenStore> tokenProvider,
                                                                     Provider<LongPref> lastEventIdProvider) {
        return new AccessTokenRequestReceiverInjector(tokenProvider, lastEventIdProvider);
    }

    @Override
    public void injectMembers(AccessTokenRequestReceiver instance) {
        // A null receiver throws NullPointerException instead of being ignored.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The token is set before lastEventId, so if a provider throws, that field and any after
        // it stay unset.
        instance.token = tokenProvider.get();
        instance.lastEventId = lastEventIdProvider.get();
    }
}

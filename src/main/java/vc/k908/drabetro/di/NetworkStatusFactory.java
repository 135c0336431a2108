/*
 * Produces an Initializer by passing an Observable<Boolean> from its provider to
 * DataModule.provideInitializer. The Observable is resolved on each get(), not when the factory is
 * built.
 */
package vc.k908.drabetro.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import drabetro.support.Initializer;
import rx.Observable;

public final class NetworkStatusFactory implements Factory<Initializer> {
    private final DataModule module;

    private final Provider<Observable<Boolean>> marketIssueShowUpObservableProvider;

    public NetworkStatusFactory(DataModule module, Provider<Observable<Boolean>> marketIssueShowUpObservableProvider) {
        assert module != null;
        this.module = module;
        assert marketIssueShowUpObservableProvider != null;
        this.marketIssueShowUpObservableProvider = marketIssueShowUpObservableProvider;
    }

    @Override
    public Initializer get() {
        // A null Initializer from the module is not passed on: checkNotNull throws
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideInitializer(marketIssueShowUpObservableProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Initializer> create(DataModule module, Provider<Observable<Boolean>> marketIssueShowUpObservableProvider) {
        // Adds nothing beyond calling the constructor with the same arguments.
        return new NetworkStatusFactory(module, marketIssueShowUpObservableProvider);
    }
}

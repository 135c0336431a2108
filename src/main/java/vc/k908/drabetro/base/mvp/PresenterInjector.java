/*
 * Dagger MembersInjector that fills a BasePresenterFragment's package-private presenter field with
 * the value the Provider returns. Sharing the package is what allows the direct field write.
 * Whether each injection gets a new presenter depends on the provider's scope.
 */
package vc.k908.drabetro.base.mvp;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * This utility provides static methods which can be used for mapping presenter with presenter fragment
 */

public final class PresenterInjector<P extends Presenter> implements MembersInjector<BasePresenterFragment<P>> {

    private Provider<P> presenterProvider;

    /**
     * Leaves the provider unset, so injectMembers needs the other constructor.
     */
    public PresenterInjector() {
    }

    public PresenterInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BasePresenterFragment<P> fragmentBasePresenterFragment) {
        if (fragmentBasePresenterFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            fragmentBasePresenterFragment.presenter = presenterProvider.get();
        }
    }

    public static <P extends Presenter> void injectPresenter(BasePresenterFragment<P> instance, Provider<P> presenter) {
        // Same assignment as injectMembers, but without the null check on instance.
        instance.presenter = presenter.get();
    }
}

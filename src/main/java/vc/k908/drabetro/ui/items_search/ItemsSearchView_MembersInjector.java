/*
 * Dagger members injector that sets an ItemsSearchView's presenter field from the provider.
 * injectMembers rejects a null view with a NullPointerException, while the static injectPresenter
 * assigns without that check. Each call asks the provider again, so whether views share one
 * presenter depends on its binding.
 */
package vc.k908.drabetro.ui.items_search;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ItemsSearchView_MembersInjector implements MembersInjector<ItemsSearchView> {
    private final Provider<ItemsSearchResultsPresenter> presenterProvider;

    public ItemsSearchView_MembersInjector(Provider<ItemsSearchResultsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ItemsSearchView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ItemsSearchView instance, Provider<ItemsSearchResultsPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

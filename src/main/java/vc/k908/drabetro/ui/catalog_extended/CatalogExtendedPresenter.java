/*
 * Search presenter for the catalog-extended screen that also acts as the
 * PersistentSearchPresenter. Loading a search is handed to the activity, which shows or updates
 * the results fragment. Hiding and showing search also switch the visibility of the view's
 * persistent search view.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.view.View;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.ui.items_search.ItemsSearchPresenter;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;
import vc.k908.drabetro.ui.items_search.PersistentSearchPresenter;

public class CatalogExtendedPresenter extends ItemsSearchPresenter<CatalogExtendedView, CatalogExtendedActivity>
        implements PersistentSearchPresenter {

    public CatalogExtendedPresenter(final ItemsSearchRepository dataSource, final dagger.Lazy<UserRepository> userRepository) {
        super(dataSource, userRepository);
    }

    @Override
    protected void inject() {
        // Any call to inject() on this presenter throws IllegalStateException.
        throw new IllegalStateException("Can't be clicked on that screen");
    }

    @Override
    protected void loadSearch(final ItemsSearchBundle searchBundle) {
        // Needs an attached activity, which the activity sets through takeActivity in onCreate.
        getActivity().showSearch(searchBundle);
    }

    @Override
    public void hideSearch() {
        super.hideSearch();
        // The persistent search view is hidden only for a bundle with no title. With a title it
        // stays visible after hiding. The inherited searchBundle must be non-null here.
        if(searchBundle.hasNoTitle()) {
            getView().getPersistentSearchView().setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearch() {
        super.showSearch();
        // Visibility is set after the base call, so the view becomes visible even if hideSearch
        // had hidden it.
        getView().getPersistentSearchView().setVisibility(View.VISIBLE);
    }
}

/*
 * Hosts the extended catalog screen, with a category fragment in the content container and a
 * search results fragment swapped in when a search is loaded. createPresenter builds a
 * CatalogExtendedComponent and injects the presenter. onCreate then binds that presenter to this
 * activity and to the inflated CatalogExtendedView, and restores saved state. A back-stack
 * listener calls into updateFragmentState, which resets and hides search whenever the category
 * fragment is back on top. Filter results for request code 908 are passed to the category
 * fragment.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentCatalogExtended;
import vc.k908.drabetro.ui.items_search.ItemsSearchFragment;

public class CatalogExtendedActivity extends BaseActivity {

    /**
     * Must already be set through createComponent when onCreate reaches takeActivity, or that call
     * throws NullPointerException.
     */
    @Inject CatalogExtendedPresenter presenter;

    @Override
    protected Object createPresenter(AccessTokenComponent accessTokenComponent) {
        return createComponent(accessTokenComponent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CatalogExtendedView view = (CatalogExtendedView) getLayoutInflater().inflate(R.layout.activity_catalog_extended, null);
        setContentView(view);

        // Activity and view are attached before restoreState and before showCategoryFragment,
        // because updateFragmentState may call showSearch or hideSearch, which use both of them.
        presenter.takeActivity(this);
        presenter.takeView(view);
        presenter.restoreState(savedInstanceState);
        showCategoryFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    /**
     * Hook for CatalogExtendedBackStackListener. Passing false means that returning to a search
     * fragment does not call showSearch again.
     */
    final void onBackStackChanged() {
        updateFragmentState(false);
    }

    protected void showCategoryFragment() {
        // Registered once per onCreate, before the container is inspected, so back-stack changes
        // made later reach updateFragmentState.
        getSupportFragmentManager().addOnBackStackChangedListener(CatalogExtendedBackStackListener.create(this));
        // An empty container means a fresh start, so the category fragment is created from the
        // "categoryId" extra, which defaults to 0 when missing. Otherwise the fragments were
        // restored, and updateFragmentState(true) brings the search UI in line with the fragment
        // on top.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, FragmentCatalogExtended.newInstance(getIntent().getIntExtra("categoryId", 0)))
                    .commit();
        } else {
            updateFragmentState(true);
        }
    }

    private void updateFragmentState(final boolean shouldRestoreState) {
        // With FragmentCatalogExtended on top, search is reset and hidden whatever the flag is.
        // With any other fragment on top, showSearch runs only when the flag is true, which is the
        // restore path.
        if (getSupportFragmentManager().findFragmentById(getContainerId()) instanceof FragmentCatalogExtended) {
            presenter.resetSearch();
            presenter.hideSearch();
        } else if (shouldRestoreState) {
            presenter.showSearch();
        }
    }

    public CatalogExtendedPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 908 with RESULT_OK and non-null data is handled. The FiltersBundle
        // comes from the "result" extra.
        if (requestCode == 908 && resultCode == RESULT_OK && data != null) {
            FiltersBundle filters = data.getParcelableExtra("result");
            Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
            // Filters are applied only when the fragment on top is not a search fragment. In that
            // case the fragment is treated as the category fragment.
            if (!(fragment instanceof ItemsSearchFragment)) {
                FragmentCatalogExtended fragmentCatalogExtended = (FragmentCatalogExtended) fragment;
                fragmentCatalogExtended.applyFilters(filters);
            }
        }
    }

    @Override
    public int getContainerId() {
        return R.id.content;
    }

    /**
     * Builds the component on top of the access-token component and injects this activity at once,
     * so presenter is set before the component is returned to the base class.
     */
    protected CatalogExtendedComponent createComponent(AccessTokenComponent accessTokenComponent) {
        CatalogExtendedComponent catalogExtendedComponent = DaggerCatalogExtendedComponent.builder()
                .appComponent(accessTokenComponent)
                .build();

        catalogExtendedComponent.inject(this);

        return catalogExtendedComponent;
    }

    /**
     * Writes the category id to the "categoryId" extra, which showCategoryFragment reads back.
     */
    public static void start(Context context, int categoryId) {
        Intent intent = new Intent(context, CatalogExtendedActivity.class);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    public void showSearch(ItemsSearchBundle searchBundle) {
        // The lookup tag is the simple class name of the search fragment. If a fragment is found,
        // it receives the new bundle. Otherwise a new one replaces the content of the container.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CatalogCategoryItemsSearchFragment.class.getSimpleName());

        if (fragment == null) {
            Fragment searchFragment = CatalogCategoryItemsSearchFragment.newInstance(searchBundle);
            replaceFragment(searchFragment);
        } else {
            ((ItemsSearchFragment) fragment).setSearchBundle(searchBundle);
        }
    }
}

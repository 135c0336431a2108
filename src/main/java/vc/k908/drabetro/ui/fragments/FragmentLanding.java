/*
 * Landing screen that shows either an intro layout or a tabbed catalog, depending on whether the
 * token store holds a non-empty access token. Both layouts come from ViewStubs bound by
 * ButterKnife; each is inflated on first use and after that only toggled between VISIBLE and GONE.
 * updateScreen runs when the view is created, on every start, and through the string observable
 * subscribed between onStart and onStop. The first time the catalog appears, its pager and tabs
 * are wired and any stale filters, regions and categories are fetched in parallel before the
 * content is revealed.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.BaseNestedFragment;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.network.DrabetroApiService;
import drabetro.support.Analytics;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.prefs.TokenStore;
import vc.k908.drabetro.ui.BaseFragment;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;
import vc.k908.drabetro.ui.landing.CatalogLayout;
import vc.k908.drabetro.ui.landing.IntroLayout;
import vc.k908.drabetro.ui.main.MainActivity;
import vc.k908.drabetro.ui.main.MainCatalogCategoryFragment;

public class FragmentLanding extends BaseFragment {
    /**
     * Subscribed in onStart through LandingTitleMapper and LandingStringConsumer, and unsubscribed
     * in onStop.
     */
    Observable<String> queryObservable;

    TokenStore settings;

    @Bind(R.id.catalog_view_stub)
    ViewStub catalogViewStub;
    @Bind(R.id.intro_stub)
    ViewStub introViewStub;

    private CatalogLayout catalogLayout;
    private IntroLayout introLayout;
    /**
     * Created once in onCreate and reused across view recreation, so it outlives catalogLayout. It
     * is built on the child fragment manager.
     */
    private CategoryPagerAdapter pagerAdapter;

    private rx.Subscription subscription3;

    public static Fragment newInstance() {
        return new FragmentLanding();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component supplies both the token store and the string observable, and both must be
        // set before onCreateView calls updateScreen.
        AccessTokenComponent component = DrabetroApp.getInstance(getContext()).getAppComponent();

        settings = component.getApiConfig();
        queryObservable = component.getStringObservable();

        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), getResources());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_landing, container, false);

        // Binding has to come first because updateScreen inflates one of the bound stubs.
        ButterKnife.bind(this, view);

        updateScreen();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next onCreateView inflates fresh layouts from the new stubs instead
        // of reusing views from the destroyed hierarchy.
        introLayout = null;
        catalogLayout = null;
    }

    private void updateScreen() {
        // A null or empty token shows the intro, and any other value shows the catalog.
        boolean hasToken = !TextUtils.isEmpty(settings.getAccessToken());
        if (hasToken) {
            showCatalog();
            MainActivity activity = (MainActivity) getActivity();
            // The cast requires the host activity to be a MainActivity.
            activity.showLanding();
        } else {
            showIntro();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        subscription3 = queryObservable
                .filter(LandingTitleMapper.create())
                .subscribe(LandingStringConsumer.create(this));
        // Runs again on every start, so a token change made while the fragment was stopped is
        // reflected. On the first start this repeats the call from onCreateView, which then only
        // toggles visibility and sends the screen name again.
        updateScreen();
    }

    /**
     * Boxed form of !TextUtils.isEmpty: it returns false for null or "" and true for any other
     * string.
     */
    static Boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * The emitted string is ignored; each emission only reruns the token check.
     */
    final void refresh(String s) {
        updateScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        subscription3.unsubscribe();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (catalogLayout != null) {
            // After a restore, setPrimaryItem may not have run yet, so the current fragment is
            // looked up by the pager's current position among the restored child fragments.
            final int currentItem = catalogLayout.pager.getCurrentItem();
            pagerAdapter.findCategoryFragment(currentItem);
        }
    }

    private void showIntro() {
        // The screen name is sent on every call, including the repeated calls from onStart.
        Analytics.sendScreen("Экран лэндинга");
        if (catalogLayout != null) {
            catalogLayout.setVisibility(View.GONE);
        }
        if (introLayout == null) {
            // A ViewStub can be inflated only once, so later calls only change visibility and the
            // reference is kept until onDestroyView.
            introLayout = (IntroLayout) introViewStub.inflate();
        } else {
            introLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showCatalog() {
        Analytics.sendScreen("Каталог");
        if (introLayout != null) {
            introLayout.setVisibility(View.GONE);
        }

        if (catalogLayout == null) {
            catalogLayout = (CatalogLayout) catalogViewStub.inflate();
            catalogLayout.pager.setAdapter(pagerAdapter);

            // Pager and tabs are linked in both directions: swiping moves the selected tab, and
            // the tab listener below moves the pager when a tab is tapped.
            catalogLayout.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(catalogLayout.tabLayout));
            catalogLayout.pager.addOnPageChangeListener(new LandingPageListener(this));

            catalogLayout.tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(catalogLayout.pager));
            String[] categoryTitles = pagerAdapter.getTitles();

            // One tab is added per adapter title, in the adapter's order, so tab index i matches
            // page i.
            for (String title : categoryTitles) {
                TabLayout.Tab tab = catalogLayout.tabLayout.newTab();
                catalogLayout.tabLayout.addTab(tab);

                tab.setCustomView(R.layout.tab_title).setText(title);
            }

            // Runs only when the catalog is first inflated, not when an existing catalog is shown
            // again.
            loadCounts();
        }
        catalogLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Collects only the stale loads, at most three, and zips them so the content appears once all
     * of them have emitted. When only regions are stale, the list holds just loadCountries and the
     * zip fires after its first emission. With nothing stale, the content is shown at once.
     */
    private void loadCounts() {
        final DrabetroApiService instance = DrabetroApiService.getInstance();

        List<Observable<?>> observables = new ArrayList<>(4);
        boolean filtersStale = AppPrefs.isFiltersStale();
        if (filtersStale) {
            Observable<?> filtersObservable = instance.loadFilters();
            observables.add(filtersObservable);
        }

        boolean regionsStale = AppPrefs.isRegionsStale();
        if (regionsStale) {
            Observable<?> regionsObservable = instance.loadCountries();
            observables.add(regionsObservable);
        }

        boolean categoriesStale = AppPrefs.isMobileCategoriesStale();
        if (categoriesStale) {
            Observable<?> mobileCategoriesObservable = instance.refreshCategories();
            observables.add(mobileCategoriesObservable);
        }

        final boolean noNeedToLoad = !filtersStale && !regionsStale && !categoriesStale;

        if (!noNeedToLoad) {
            showLoading();
            // Results and errors reach LandingLoadTask on the main thread. The timeout raises an
            // error if no combined value arrives within 5 seconds, and the chain is cut when the
            // view is destroyed.
            Observable
                    .zip(observables, LandingArrayMapper.create())
                    .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                    .timeout(5L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LandingLoadTask(this));
        } else {
            showCatalogContent();
        }
    }

    // the combined result of the loads is not used
    static Void noOp(Object[] objects) {
        return null;
    }

    /**
     * Forwards the bundle to the fragment the adapter currently tracks, which must be a
     * BaseCatalogCategoryFragment; the catalog must already be inflated. A null fragment is only
     * logged.
     */
    public void onFiltersChanged(FiltersBundle bundle) {
        CategoryPagerAdapter adapter = (CategoryPagerAdapter) catalogLayout.pager.getAdapter();
        Fragment fragment = adapter.getCurrentFragment();
        if (fragment != null) {
            BaseCatalogCategoryFragment fragmentItems = (BaseCatalogCategoryFragment) fragment;
            fragmentItems.onFiltersChanged(bundle);
        } else {
            timber.log.Timber.e(new IllegalArgumentException("Fragment from pager is null"), "");
        }
    }

    final void showCatalogContent() {
        catalogLayout.showContent();
    }

    private void showLoading() {
        catalogLayout.showProgress();
    }

    @Override
    protected boolean isAnalyticsEnabled() {
        return false;
    }

    /**
     * State pager adapter that builds one MainCatalogCategoryFragment per category from two
     * parallel resource arrays, titles and ids, and records the current page's fragment. getCount
     * follows the titles array, so the ids array needs at least as many entries.
     */
    private static class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        final String[] categoryTitles;
        final int[] categoryIds;
        private final FragmentManager fragmentManager;
        private Fragment currentFragment;

        public CategoryPagerAdapter(FragmentManager supportFragmentManager, Resources resources) {
            super(supportFragmentManager);

            fragmentManager = supportFragmentManager;
            categoryTitles = resources.getStringArray(R.array.main_categories);
            categoryIds = resources.getIntArray(R.array.main_categories_ids);
        }

        public String[] getTitles() {
            return categoryTitles;
        }

        /**
         * Takes the first BaseNestedFragment whose reported position equals the argument. A null
         * fragment list, or no match, leaves currentFragment unchanged.
         */
        public void findCategoryFragment(int position) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseNestedFragment) {
                        final BaseNestedFragment nestedFragment = (BaseNestedFragment) fragment;
                        int fragmentPosition = nestedFragment.getPosition();
                        if (fragmentPosition == position) {
                            currentFragment = fragment;
                            break;
                        }
                    }
                }
            }
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this with the visible page's object, so currentFragment follows
            // swipes; super still runs for the adapter's own bookkeeping.
            final Fragment curFragment = getCurrentFragment();
            if (curFragment != object) {
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The position is passed along with the category id; findCategoryFragment matches
            // fragments by the position they report.
            return MainCatalogCategoryFragment.newInstance(categoryIds[position], position);
        }

        @Override
        public int getCount() {
            return categoryTitles.length;
        }
    }
}

/*
 * Shows one shop category's child categories as tabs over a ViewPager, one
 * CatalogExtendedCatalogCategoryFragment per page. onCreate reads the category by id from the
 * content provider, and the pager adapter reads its children; with no children there is a single
 * page for the category itself. onActivityCreated sets up the toolbar and calls loadCategories.
 * That method refreshes regions and filters from the network when either is stale, switching among
 * the progress, error-retry and content states. applyFilters forwards filters to the page the
 * adapter records as current.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.CatalogCategory;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.shopcategory.ShopCategoryCursor;
import vc.k908.drabetro.provider.shopcategory.ShopCategorySelection;
import drabetro.support.Analytics;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;
import vc.k908.drabetro.ui.catalog_extended.CatalogExtendedActivity;
import vc.k908.drabetro.ui.catalog_extended.CatalogExtendedCatalogCategoryFragment;

/**
 * Class for displaying several catalogs
 */
public class FragmentCatalogExtended extends BaseToolbarFragment
{

  @Bind(R.id.tab_layout)
  TabLayout mTabLayout;
  @Bind(R.id.view_pager)
  ViewPager mPager;
  @Bind(R.id.progress)
  View mProgress;
  @Bind(R.id.button_retry)
  TextView mButtonRetry;

  private CatalogPagerAdapter pagerAdapter;
  private CatalogCategory category;

  /**
   * The id travels in the arguments, so it survives the fragment being recreated; onCreate reads
   * it under the same "categoryId" key.
   */
  public static Fragment newInstance(int categoryId)
  {
    FragmentCatalogExtended fragment = new FragmentCatalogExtended();
    Bundle bundle = new Bundle();
    bundle.putInt("categoryId", categoryId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    int categoryId = getArguments().getInt("categoryId");
    ShopCategoryCursor shopCategoryCursor = new ShopCategorySelection()
        .whereCategoryId(categoryId)
        .queryAll(getActivity().getContentResolver());

    // category is assigned only when the provider returns a row for the id; the adapter, toolbar
    // title and getPageTitle all read it.
    if (shopCategoryCursor.moveToFirst())
    {
      category = new CatalogCategory(shopCategoryCursor.getName(),
          shopCategoryCursor.getCategoryId());
    }
    shopCategoryCursor.close();

    // The child fragment manager makes the page fragments belong to this fragment, and the adapter
    // also uses it in updateCurrentFragment.
    pagerAdapter = new CatalogPagerAdapter(getChildFragmentManager(), category);
  }

  @Override public void initPresenter()
  {

  }

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container)
  {
    View view = inflater.inflate(R.layout.fragment_catalog_extended, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    mPager.setAdapter(pagerAdapter);
    // Setting up tabs and tab layout
    mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mPager.addOnPageChangeListener(new CatalogPageListener(this));
    // getItem builds a new page fragment on each call, so the fragment passed to analytics is a
    // fresh instance for position 0.
    Analytics.sendFragmentScreen(((CatalogPagerAdapter) mPager.getAdapter()).getItem(0));
    mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mPager));

    ArrayList<CatalogCategory> catalogCategories = pagerAdapter.getCategories();
    // With no child categories the tab strip is hidden, and the adapter supplies the single page
    // for the category itself.
    if (catalogCategories.size() == 0)
    {
      mTabLayout.setVisibility(View.GONE);
    }
    else
    {
      for (CatalogCategory catalogCategory : catalogCategories)
      {
        // Tabs are added by hand, one per child category, in the same order as the adapter's
        // pages.
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_title).setText(catalogCategory.name));
      }
    }

  }

  @Override public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    getToolbar().setTitle(category.name);
    getToolbar().inflateMenu(R.menu.catalog);
    getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    getToolbar().setNavigationOnClickListener(this::onCustomViewClick);
    getToolbar().setOnMenuItemClickListener(this::onMenuItemClick);
    android.support.v4.view.ViewCompat.setElevation(getToolbar(), 0.0F);

    loadCategories();
  }

  void onCustomViewClick(View view)
  {
    // Proxy click to activity
    getActivity().onBackPressed();
  }

  boolean onMenuItemClick(MenuItem item)
  {
    // Proxy item click to activity
    CatalogExtendedActivity activity = (CatalogExtendedActivity) getActivity();
    activity.getPresenter().showSearch();
    // Returning false reports the menu click as not consumed.
    return false;
  }

  @Override public void onViewStateRestored(Bundle savedInstanceState)
  {
    super.onViewStateRestored(savedInstanceState);
    // Restored page fragments can exist before the pager calls setPrimaryItem, so the current
    // fragment is looked up from the child fragment manager for the restored position.
    pagerAdapter.updateCurrentFragment(mPager.getCurrentItem());
  }

  /**
   * Loads regions and shop filters when needed, then displays the pager.
   */
  private void loadCategories()
  {
    // The network is skipped only when both regions and filters are fresh; if either one is stale,
    // both are loaded again.
    boolean isProfileLoaded = !AppPrefs.isRegionsStale() && !AppPrefs.isFiltersStale();

    if (!isProfileLoaded)
    {
      showLoading();

      DrabetroApiService apiService = DrabetroApiService.getInstance();

      // Load both regions list and shop filters
      Observable.zip(
          apiService.loadCountries(),
          apiService.loadFilters(),
          FragmentCatalogExtended::combineVoids
      )
          .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              FragmentCatalogExtended::consume,
              this::onLoadError,
              // On completed
              this::showContent
          );
    }
    else
    {
      // Just display the content (categories are added in adapter instantiation)
      showContent();
    }
  }

  /**
   * zip requires a combiner, but both sources emit Void, so there is nothing to merge and null is
   * returned.
   */
  static Object combineVoids(Void voiz, Void voids)
  {
    return null;
  }

  static void consume(Object o)
  {
  }

  void onLoadError(Throwable error)
  {
    // The error is logged with an empty message before the retry button shows the network error
    // text.
    timber.log.Timber.e(error, "");
    showError(getString(R.string.error_network_connection));
  }

  @Override protected int getToolbarBackground() {return R.color.hint_of_red;}

  @Override protected boolean usesActionBar() {return false;}

  @Override protected boolean isShadowVisible() {return false;}

  /**
   * Filters triggers updates in child fragment
   */
  public void applyFilters(FiltersBundle filtersBundle)
  {
    // Get currently active fragment from pager adapter and update
    Fragment fragment = ((CatalogPagerAdapter) mPager.getAdapter()).getCurrentFragment();
    if (fragment != null)
    {
      ((BaseCatalogCategoryFragment) fragment).onFiltersChanged(filtersBundle);
    }
    else
    {
      timber.log.Timber
          .e(new IllegalArgumentException("Fragment from pager is null"), "");
    }
  }

  /**
   * The tabs are shown only when there is more than one page. For example, one child category or
   * none gives a count of 1, so they stay GONE even after onViewCreated added a tab.
   */
  final void showContent()
  {
    mButtonRetry.setVisibility(View.GONE);
    mProgress.setVisibility(View.GONE);
    mPager.setVisibility(View.VISIBLE);
    mTabLayout.setVisibility(mPager.getAdapter().getCount() > 1 ? View.VISIBLE : View.GONE);
  }

  /**
   * The error message is shown as the retry button's own text, so tapping the message runs
   * onRetry.
   */
  private void showError(String message)
  {
    mButtonRetry.setText(message);
    mButtonRetry.setVisibility(View.VISIBLE);
    mProgress.setVisibility(View.GONE);
    mTabLayout.setVisibility(View.GONE);
    mPager.setVisibility(View.GONE);
  }

  private void showLoading()
  {
    mButtonRetry.setVisibility(View.GONE);
    mProgress.setVisibility(View.VISIBLE);
    mTabLayout.setVisibility(View.GONE);
    mPager.setVisibility(View.GONE);
  }

  /**
   * loadCategories checks staleness again, so if the data became fresh meanwhile, a retry just
   * shows the content.
   */
  @OnClick(R.id.button_retry)
  public void onRetry()
  {
    loadCategories();
  }

  private static class CatalogPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
  {
    /**
     * currentFragment follows the page the pager marks as primary, and applyFilters reads it.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    ArrayList<CatalogCategory> categories;
    private CatalogCategory defaultCategory;
    /**
     * True when the category has no children; the page count is then 1, and that page uses
     * defaultCategory.
     */
    boolean isEmpty;

    // Loads the child categories of the given category
    public CatalogPagerAdapter(FragmentManager fm, CatalogCategory defaultCategory)
    {
      super(fm);
      this.fragmentManager = fm;
      this.defaultCategory = defaultCategory;
      ShopCategorySelection childSelection = new ShopCategorySelection();
      // Only direct children of the given category are read, one page per row.
      childSelection.whereParentId(defaultCategory.id);
      ShopCategoryCursor childCursor = childSelection
          .queryAll(DrabetroApp.getAppContext().getContentResolver());
      int count = childCursor.getCount();
      categories = new ArrayList<>(count);

      if (childCursor.getCount() > 0)
      {
        // A new cursor starts before its first row, so moveToNext visits every row from the first
        // onward.
        while (childCursor.moveToNext())
        {
          CatalogCategory catalogCategory = new CatalogCategory(
              childCursor.getName(),
              childCursor.getCategoryId()
          );
          categories.add(catalogCategory);
        }
      }
      else
      {
        isEmpty = true;
      }
      childCursor.close();
    }

    public ArrayList<CatalogCategory> getCategories()
    {
      return categories;
    }

    public Fragment getCurrentFragment()
    {
      return currentFragment;
    }

    /**
     * Given position 0 it takes index 0 of the child manager's fragment list; any other position
     * takes index 1. An empty or null list leaves currentFragment unchanged.
     */
    public void updateCurrentFragment(int currentItem)
    {
      List<Fragment> fragments = fragmentManager.getFragments();
      if (fragments != null && fragments.size() > 0)
      {
        if (currentItem == 0)
        {
          currentFragment = fragments.get(0);
        }
        else if (currentItem == (getCount() - 1))
        {
          currentFragment = fragments.get(1);
        }
        else
        {
          currentFragment = fragments.get(1);
        }
      }
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
      // The pager calls this for the page being shown, which keeps currentFragment on the visible
      // page.
      if (getCurrentFragment() != object)
      {
        currentFragment = ((Fragment) object);
      }
      super.setPrimaryItem(container, position, object);
    }

    @Override public CharSequence getPageTitle(int position)
    {
      return isEmpty ? defaultCategory.name : categories.get(position).name;
    }

    @Override public Fragment getItem(int position)
    {
      // For example, with three children position 2 yields a page for categories.get(2).id; with
      // none, position 0 yields a page for defaultCategory.id.
      return CatalogExtendedCatalogCategoryFragment
          .newInstance(isEmpty ? defaultCategory.id : categories.get(position).id);
    }

    @Override public int getCount()
    {
      return isEmpty ? 1 : categories.size();
    }
  }
}

/*
 * Pages one MainCatalogCategoryFragment per category and tracks which fragment is on screen.
 * titles and categoryIds are package fields assigned after construction and must be parallel
 * arrays. getCount uses titles.length, so a shorter categoryIds makes getItem throw.
 */
package vc.k908.drabetro.ui.landing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import vc.k908.drabetro.ui.main.MainCatalogCategoryFragment;

public class CatalogPagerAdapter extends FragmentStatePagerAdapter {
  String[] titles;
  int[] categoryIds;
  /**
   * Null until setPrimaryItem first runs; CatalogLayout.setFilters reads it through
   * getCurrentFragment.
   */
  private Fragment currentFragment;

  public Fragment getCurrentFragment() {
    return currentFragment;
  }

  // Remembers the fragment the pager is currently showing
  @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
    if (getCurrentFragment() != object) {
      currentFragment = (Fragment) object;
    }
    super.setPrimaryItem(container, position, object);
  }

  @Override public CharSequence getPageTitle(int position) {
    return titles[position];
  }

  @Override public Fragment getItem(int position) {
    // The page position is passed to the fragment alongside its category id.
    return MainCatalogCategoryFragment.newInstance(categoryIds[position], position);
  }

  @Override public int getCount() {
    return titles.length;
  }

  protected CatalogPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }
}

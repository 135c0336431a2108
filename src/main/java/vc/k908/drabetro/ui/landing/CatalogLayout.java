/*
 * Shows the catalog screen: a tab strip over a pager of category fragments, plus a progress area
 * and retry button that take turns with the pager. The constructor injects the presenter, and
 * onFinishInflate binds the child views, so the view fields stay null until inflation ends.
 * setFilters reaches the fragment on screen through the pager's CatalogPagerAdapter.
 */
package vc.k908.drabetro.ui.landing;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;
import vc.k908.drabetro.ui.main.MainPresenter;
import vc.k908.drabetro.ui.main.MainScreenInjector;

public class CatalogLayout extends LinearLayout {
  @Inject MainPresenter presenter;

  @Bind(R.id.button_retry) TextView buttonRetry;

  @Bind(R.id.search_box_background) View searchBoxBackground;

  @Bind(R.id.progress_container) View progressContainer;
  @Bind(R.id.tab_layout) public TabLayout tabLayout;
  @Bind(R.id.view_pager) public ViewPager pager;
  @Bind(R.id.progress) View progress;

  public CatalogLayout(Context context, AttributeSet attrs) {
    // For injection to work, the context must resolve to a component that implements
    // MainScreenInjector; otherwise the cast throws.
    super(context, attrs);
    ((MainScreenInjector) ComponentResolver.resolveComponent(getContext())).inject(this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Child views only exist once inflation has finished, which is why binding happens here and
    // not in the constructor.
    ButterKnife.bind(this);
  }

  /**
   * Filters go only to the fragment currently on screen. The pager's adapter must be a
   * CatalogPagerAdapter and its fragments BaseCatalogCategoryFragment, or the casts throw.
   */
  public void setFilters(FiltersBundle filters) {
    BaseCatalogCategoryFragment fragment =
        (BaseCatalogCategoryFragment) ((CatalogPagerAdapter) pager.getAdapter()).getCurrentFragment();
    // The current fragment is null until the pager has set a primary item. In that case the
    // filters are dropped and an error is logged.
    if (fragment != null) {
      fragment.onFiltersChanged(filters);
    } else {
      timber.log.Timber.e(new IllegalArgumentException("Fragment from pager is null"), "");
    }
  }

  public void showContent() {
    progressContainer.setVisibility(GONE);
    buttonRetry.setVisibility(GONE);
    progress.setVisibility(GONE);
    pager.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the pager and retry button and shows the spinner with its container; showContent
   * reverses this, except that it also hides the container.
   */
  public void showProgress() {
    progressContainer.setVisibility(VISIBLE);
    buttonRetry.setVisibility(GONE);
    progress.setVisibility(VISIBLE);
    pager.setVisibility(GONE);
  }

  @OnClick(R.id.button_retry) public void onRetry() {
  }
}

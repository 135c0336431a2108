/*
 * Builds the current-profile screen layout: it injects its presenter in the constructor, then
 * after inflation binds child views, styles the toolbar and tabs, and links four tabs to a pager
 * whose pages are child fragments of the presenter's fragment. Tab changes and page swipes drive
 * each other through a pair of listeners.
 */
package vc.k908.drabetro.ui.current_profile;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.ui.current_profile.items.ItemsFragment;
import vc.k908.drabetro.ui.current_profile.profile.ProfileFragment;
import vc.k908.drabetro.ui.current_profile.stats.StatsFragment;
import vc.k908.drabetro.ui.misc.StateLayout;

public class CurrentProfileView extends LinearLayout implements MvpView {

  @Inject
  CurrentProfilePresenter presenter;

  @Bind(R.id.tab_layout)
  TabLayout tabLayout;
  @Bind(R.id.view_pager)
  ViewPager viewPager;
  @Bind(R.id.toolbar)
  Toolbar toolbar;
  @Bind(R.id.state_layout)
  StateLayout stateLayout;

  public CurrentProfileView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ((CurrentProfileComponent) ComponentResolver.resolveComponent(context)).inject(this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding must precede every use of tabLayout, viewPager, toolbar and stateLayout below, which
    // would otherwise still be null.
    ButterKnife.bind(this);

    toolbar.setTitle(getContext().getString(R.string.shop));
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

    toolbar.setNavigationOnClickListener(CurrentProfileViewClickListener.create(this));

    // The same colour is given for normal and selected text, so selected tabs differ only by the
    // indicator.
    tabLayout.setTabTextColors(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));
    tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"));
    // scrollable tabs
    tabLayout.setTabMode(0);

    // Tab order must match the adapter positions: index 0 pairs with
    // ItemsFragment.newInstance(true), 1 with ProfileFragment, 2 with StatsFragment and 3 with
    // ItemsFragment.newInstance(false).
    tabLayout.addTab(tabLayout.newTab().setText("товары"));
    tabLayout.addTab(tabLayout.newTab().setText("профиль"));
    tabLayout.addTab(tabLayout.newTab().setText("статистика"));
    tabLayout.addTab(tabLayout.newTab().setText("проданные и скрытые"));

    stateLayout.showContent();
    // Uses the child fragment manager of the presenter's fragment, so the pages are nested inside
    // that fragment and follow its lifecycle.
    viewPager.setAdapter(new ProfilePagerAdapter(presenter.getFragment().getChildFragmentManager()));
    // Swiping the pager updates the selected tab, and the tab listener on the next line moves the
    // pager when a tab is tapped; both are needed to keep the two in step.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
  }

  final void onNavigationClick(View v) {
    // The back action is delegated to the presenter rather than finishing anything here.
    presenter.goBack();
  }

  /**
   * An empty Fragment subclass with no views of its own.
   */
  public static class Dummy extends Fragment {

  }

  /**
   * Serves exactly four pages; FragmentStatePagerAdapter keeps saved state instead of live
   * instances for pages that leave the pager's retained range.
   */
  private static class ProfilePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    public ProfilePagerAdapter(android.support.v4.app.FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      switch (position) {
        case 0:
          return ItemsFragment.newInstance(true);
        case 1:
          return new ProfileFragment();
        case 2:
          return new StatsFragment();
        case 3:
          return ItemsFragment.newInstance(false);
      }
      // Only reached for a position outside 0 to 3, which getCount keeps the pager from
      // requesting.
      throw new IllegalStateException("There should be only 4 tabs in current profile");
    }

    @Override
    public int getCount() {
      return 4;
    }
  }
}

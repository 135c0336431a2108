/*
 * Binds the tab layout, pager, toolbar and state layout of a CurrentProfileView to its fields by
 * resource id, and clears those fields again on unbind.
 */
package vc.k908.drabetro.ui.current_profile;

import android.view.View;

public class CurrentProfileView$$ViewBinder<T extends CurrentProfileView> implements butterknife.ButterKnife.ViewBinder<T> {

	@Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every one of
    // these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.tab_layout, "field 'tabLayout'");
    // castView converts the found view to the field's declared type, failing with the same
    // description if the types differ.
    target.tabLayout = finder.castView(view, vc.k908.drabetro.R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, vc.k908.drabetro.R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, vc.k908.drabetro.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, vc.k908.drabetro.R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(final T target) {
    // Only the field references are cleared; the views themselves are left untouched.
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.stateLayout = null;
  }
}

/*
 * Connects a SideMenuView to its inflated layout. bind looks up five views by resource id, casts
 * each one to its field's type and stores it, then attaches a click listener to the header view.
 * unbind clears those five fields but leaves the header listener in place.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class SideMenuView$$ViewBinder<T extends SideMenuView> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source,
    // so every bound view must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'mName'");
    target.mName = finder.castView(view, R.id.title, "field 'mName'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.icon, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.side_menu_items, "field 'mSideMenuItems'");
    target.mSideMenuItems = finder.castView(view, R.id.side_menu_items, "field 'mSideMenuItems'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    // The header is looked up only to attach the listener, and no field keeps the view.
    view = finder.findRequiredView(source, R.id.side_menu_header, "method 'onHeaderClick'");
    view.setOnClickListener(new SideMenuHeaderClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mCity = null;
    target.mAvatar = null;
    target.mSideMenuItems = null;
    target.stateLayout = null;
  }
}

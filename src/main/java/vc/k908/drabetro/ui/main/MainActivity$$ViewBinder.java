/*
 * Wires the activity's drawer layout and persistent search view fields from its view hierarchy by
 * id, and clears both fields again on unbind.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class MainActivity$$ViewBinder<T extends vc.k908.drabetro.ui.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing either id fails here with the quoted field
    // name.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.persistence_search_view, "field 'mPersistentSearchView'");
    target.mPersistentSearchView = finder.castView(view, R.id.persistence_search_view, "field 'mPersistentSearchView'");
  }

  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mPersistentSearchView = null;
  }
}

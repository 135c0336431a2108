/*
 * Binds the MainView's FAB, persistent search view and side menu from its children by id, and
 * nulls all three fields on unbind.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class MainView$$ViewBinder<T extends vc.k908.drabetro.ui.main.MainView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a missing id fails at bind time with the quoted field name; the
    // search view id is the same one MainActivity binds.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.persistence_search_view, "field 'persistentSearchView'");
    target.persistentSearchView = finder.castView(view, R.id.persistence_search_view, "field 'persistentSearchView'");
    view = finder.findRequiredView(source, R.id.side_menu_view, "field 'sideMenuView'");
    target.sideMenuView = finder.castView(view, R.id.side_menu_view, "field 'sideMenuView'");
  }

  @Override public void unbind(T target) {
    target.fab = null;
    target.persistentSearchView = null;
    target.sideMenuView = null;
  }
}

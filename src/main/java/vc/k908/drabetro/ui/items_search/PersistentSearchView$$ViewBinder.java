/*
 * Binds PersistentSearchView's dim background and SearchBox from its inflated layout, failing with
 * the field name if either id is missing. unbind clears both fields.
 */
package vc.k908.drabetro.ui.items_search;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class PersistentSearchView$$ViewBinder<T extends PersistentSearchView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dim_background, "field 'dimBackground'");
    // The field is a plain View, so no cast is needed.
    target.dimBackground = view;
    view = finder.findRequiredView(source, R.id.search_box, "field 'searchBox'");
    target.searchBox = finder.castView(view, R.id.search_box, "field 'searchBox'");
  }

  @Override
  public void unbind(T target) {
    target.dimBackground = null;
    target.searchBox = null;
  }
}

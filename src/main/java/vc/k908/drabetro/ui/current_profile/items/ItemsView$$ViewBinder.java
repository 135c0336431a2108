/*
 * Binds ItemsView's recyclerView to the child with id android.R.id.list, failing through
 * findRequiredView if that child is missing. unbind clears the field again.
 */
package vc.k908.drabetro.ui.current_profile.items;

import android.view.View;

import butterknife.ButterKnife;

public class ItemsView$$ViewBinder<T extends vc.k908.drabetro.ui.current_profile.items.ItemsView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, android.R.id.list, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}

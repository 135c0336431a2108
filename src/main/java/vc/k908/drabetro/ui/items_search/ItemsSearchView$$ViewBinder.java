/*
 * Connects ItemsSearchView fields to views in its inflated layout. It looks up the filter button,
 * the grid and the state layout by id, and each lookup fails with the quoted field description if
 * that view is missing. Filter clicks are routed to showFilters. unbind sets the three fields back
 * to null so the target no longer refers to the views.
 */
package vc.k908.drabetro.ui.items_search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vc.k908.drabetro.R;

public class ItemsSearchView$$ViewBinder<T extends ItemsSearchView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_filter, "field 'buttonFilter' and method 'showFilters'");
    target.buttonFilter = finder.castView(view, R.id.button_filter, "field 'buttonFilter'");
    // The debouncing listener ignores rapid repeated clicks, so showFilters is not called twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilters();
      }
    });
    view = finder.findRequiredView(source, R.id.useds_grid, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.useds_grid, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.buttonFilter = null;
    target.recyclerView = null;
    target.stateLayout = null;
  }
}

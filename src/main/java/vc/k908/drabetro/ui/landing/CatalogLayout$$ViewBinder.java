/*
 * Looks up the six views a CatalogLayout needs by resource id, casts the typed ones to their field
 * types and stores them on the target, then attaches the retry click listener. unbind clears the
 * same six fields. Each lookup is required, so a layout missing any of these ids fails at bind
 * time, and the quoted description names the field.
 */
package vc.k908.drabetro.ui.landing;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class CatalogLayout$$ViewBinder<T extends vc.k908.drabetro.ui.landing.CatalogLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.view_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    // The retry button gets both a field and a click listener, and the listener forwards to the
    // layout's onRetry.
    view = finder.findRequiredView(source, R.id.button_retry, "field 'buttonRetry' and method 'onRetry'");
    target.buttonRetry = finder.castView(view, R.id.button_retry, "field 'buttonRetry'");
    view.setOnClickListener(
      new vc.k908.drabetro.ui.landing.CatalogRetryClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.search_box_background, "field 'searchBoxBackground'");
    target.searchBoxBackground = view;
    view = finder.findRequiredView(source, R.id.progress_container, "field 'progressContainer'");
    target.progressContainer = view;
  }

  /**
   * Clears every view reference that bind set; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.pager = null;
    target.progress = null;
    target.buttonRetry = null;
    target.searchBoxBackground = null;
    target.progressContainer = null;
  }
}

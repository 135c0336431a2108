/*
 * Sends clicks on the catalog retry button to CatalogLayout.onRetry through ButterKnife's
 * debouncing listener, which drops a click that arrives while an earlier one is still being
 * debounced.
 */
package vc.k908.drabetro.ui.landing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CatalogRetryClickListener extends DebouncingOnClickListener {
  final vc.k908.drabetro.ui.landing.CatalogLayout$$ViewBinder binder;
  final vc.k908.drabetro.ui.landing.CatalogLayout layout;

  CatalogRetryClickListener(vc.k908.drabetro.ui.landing.CatalogLayout$$ViewBinder binder, vc.k908.drabetro.ui.landing.CatalogLayout layout) {
    super();
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    this.layout.onRetry();
  }
}

/*
 * Forwards each accepted click to DealView.onPackageNameClick; butterknife's
 * DebouncingOnClickListener drops rapid repeat clicks and calls doClick for the rest.
 */
package vc.k908.drabetro.ui.deal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PackageNameClickListener extends DebouncingOnClickListener {
  final vc.k908.drabetro.ui.deal.DealView$$ViewBinder binder;
  final vc.k908.drabetro.ui.deal.DealView view;
  PackageNameClickListener(vc.k908.drabetro.ui.deal.DealView$$ViewBinder binder, vc.k908.drabetro.ui.deal.DealView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public void doClick(View clickedView) {
    view.onPackageNameClick();
  }
}

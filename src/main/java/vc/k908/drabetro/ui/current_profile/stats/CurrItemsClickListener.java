/*
 * Click handler that calls onCurrWeakClickItems on the held StatsView once the debouncing base
 * class lets the click through; the binder is stored but never read here.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CurrItemsClickListener extends DebouncingOnClickListener {
  final StatsView target;
  final StatsView$$ViewBinder binder;

  CurrItemsClickListener(StatsView$$ViewBinder binder, StatsView target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onCurrWeakClickItems();
  }
}

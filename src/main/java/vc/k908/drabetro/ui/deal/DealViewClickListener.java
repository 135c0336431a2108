package vc.k908.drabetro.ui.deal;

import android.view.View;

/**
 * Toolbar navigation click of the deal screen; passes the click to DealView.onNavigationClick.
 */
final class DealViewClickListener implements View.OnClickListener {
  private final DealView view;

  private DealViewClickListener(DealView view) {
    this.view = view;
  }

  public static View.OnClickListener create(DealView view) {
    return new DealViewClickListener(view);
  }

  @Override
  public void onClick(View clicked) {
    view.onNavigationClick(clicked);
  }
}

/*
 * Click listener that forwards each click, with its View, to MainView.onFabClick. The constructor
 * is private, so instances come only from create.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

final class MainViewFabClickListener implements View.OnClickListener {
  private final MainView mainView;

  private MainViewFabClickListener(MainView mainView) {
    this.mainView = mainView;
  }

  @Override
  public void onClick(View view) {
    mainView.onFabClick(view);
  }

  public static View.OnClickListener create(MainView mainView) {
    return new MainViewFabClickListener(mainView);
  }
}

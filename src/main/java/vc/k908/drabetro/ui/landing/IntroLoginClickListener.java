/*
 * Forwards a click on the intro login button to IntroLayout.trackLoginClick with the clicked view;
 * the constructor is private, so instances come only from create.
 */
package vc.k908.drabetro.ui.landing;

import android.view.View;

final class IntroLoginClickListener implements View.OnClickListener {
  private final IntroLayout layout;

  private IntroLoginClickListener(IntroLayout layout) {
    this.layout = layout;
  }

  public static View.OnClickListener create(IntroLayout layout) {
    return new IntroLoginClickListener(layout);
  }

  @Override public void onClick(View view) {
    layout.trackLoginClick(view);
  }
}

/*
 * Forwards a click on the intro sign-in button to IntroLayout.trackSignInClick with the clicked
 * view; create is the only way to build an instance.
 */
package vc.k908.drabetro.ui.landing;

import android.view.View;

final class IntroSignInClickListener implements View.OnClickListener {
  private final IntroLayout layout;

  private IntroSignInClickListener(IntroLayout layout) {
    this.layout = layout;
  }

  public static View.OnClickListener create(IntroLayout layout) {
    return new IntroSignInClickListener(layout);
  }

  @Override public void onClick(View view) {
    layout.trackSignInClick(view);
  }
}

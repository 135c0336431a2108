/*
 * Forwards every frame update of a ValueAnimator to MainActivity.updateStatusBarColor. It passes
 * the animator itself so the activity can read the current animated value, and it holds the
 * activity strongly.
 */
package vc.k908.drabetro.ui.main;

import android.animation.ValueAnimator;

final class MainActivityAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  private final MainActivity activity;

  private MainActivityAnimationListener(MainActivity activity) {
    this.activity = activity;
  }

  public static ValueAnimator.AnimatorUpdateListener create(MainActivity activity) {
    return new MainActivityAnimationListener(activity);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    activity.updateStatusBarColor(animator);
  }
}

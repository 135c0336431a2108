/*
 * Hands every ValueAnimator frame to ProfileActivity.updateStatusBarColor, passing the animator
 * itself so the activity reads the current animated value on each update.
 */
package vc.k908.drabetro.ui.profile;

import android.animation.ValueAnimator;

final class ProfileActivityAnimatorListener
    implements ValueAnimator.AnimatorUpdateListener {
  private final ProfileActivity activity;

  private ProfileActivityAnimatorListener(ProfileActivity activity) {
    this.activity = activity;
  }

  public static ValueAnimator.AnimatorUpdateListener create(ProfileActivity activity) {
    return new ProfileActivityAnimatorListener(activity);
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    activity.updateStatusBarColor(animation);
  }
}

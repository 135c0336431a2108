/*
 * Sets the top padding of IntroLayout's centered container once, just before the first draw, when
 * its height is known; large screens keep their padding. Low-density small screens get a fixed 192
 * dp; other screens get the container height minus 104 dp, capped at 280 dp.
 */
package vc.k908.drabetro.ui.landing;

import android.view.ViewTreeObserver;

import vc.k908.drabetro.support.util.DeviceUtils;

class IntroPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final IntroLayout layout;

  IntroPreDrawListener(IntroLayout layout) {
    this.layout = layout;
  }

  // Runs once, when the container height is known, to set its top padding
  @Override public boolean onPreDraw() {
    // Removed first so that later frames don't apply the padding again.
    layout.getViewTreeObserver().removeOnPreDrawListener(this);

    if (!DeviceUtils.isLargeScreen()) {
      if (DeviceUtils.isLowDensitySmallScreen()) {
        layout.centeredContainer.setPadding(
            layout.centeredContainer.getPaddingLeft(),
            DeviceUtils.dpToPx(192.0F),
            layout.centeredContainer.getPaddingRight(),
            layout.centeredContainer.getPaddingBottom()
        );
      } else {
        int bottomMaximum = DeviceUtils.dpToPx(280.0F);
        int margin = DeviceUtils.dpToPx(104.0F);
        int containerHeight = layout.centeredContainer.getHeight();
        // With one pixel per dp, a 500-pixel container gets min(280, 396) = 280, and a 300-pixel
        // one gets 196.
        layout.centeredContainer.setPadding(
            layout.centeredContainer.getPaddingLeft(),
            Math.min(bottomMaximum, containerHeight - margin),
            layout.centeredContainer.getPaddingRight(),
            layout.centeredContainer.getPaddingBottom()
        );
      }
    }
    // Returning true lets this frame draw.
    return true;
  }
}

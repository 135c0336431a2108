/*
 * Connects FavouritesTutorialView's annotated fields and click handlers to views found under the
 * given source. bind looks up each required id, casts the view into the target's field, and
 * attaches click listeners that call onImageClick and onNext. unbind drops the field references.
 */
package vc.k908.drabetro.ui.misc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vc.k908.drabetro.R;

public class FavouritesTutorialView$$ViewBinder<T extends vc.k908.drabetro.ui.misc.FavouritesTutorialView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing, so each bound
    // id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    // image_container serves both as mAnimator1 and as the tap area for onImageClick.
    view = finder.findRequiredView(source, R.id.image_container, "field 'mAnimator1' and method 'onImageClick'");
    target.mAnimator1 = finder.castView(view, R.id.image_container, "field 'mAnimator1'");
    // DebouncingOnClickListener drops further clicks until the next frame after one is handled, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onImageClick();
        }
      });
    view = finder.findRequiredView(source, R.id.animator2, "field 'mAnimator2'");
    target.mAnimator2 = finder.castView(view, R.id.animator2, "field 'mAnimator2'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onNext'");
    target.mButtonNext = finder.castView(view, R.id.button_next, "field 'mButtonNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNext();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mIndicator = null;
    target.mAnimator1 = null;
    target.mAnimator2 = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mButtonNext = null;
  }
}

/*
 * ButterKnife binder that fills SliderImageView.imageView from the view with id image and clears
 * it on unbind.
 */
package vc.k908.drabetro.ui.misc;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class SliderImageView$$ViewBinder<T extends vc.k908.drabetro.ui.misc.SliderImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the source.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}

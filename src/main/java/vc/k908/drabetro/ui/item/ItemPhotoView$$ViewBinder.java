/*
 * Binds ItemPhotoView's progress view and image view by id, failing if either is missing, and
 * clears both fields in unbind.
 */
package vc.k908.drabetro.ui.item;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class ItemPhotoView$$ViewBinder<T extends ItemPhotoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    // Stored directly because the field is a plain View.
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mProgress = null;
    target.mImageView = null;
  }
}

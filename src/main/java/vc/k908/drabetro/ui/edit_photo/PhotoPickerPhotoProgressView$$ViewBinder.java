/*
 * Binds the seven views of PhotoPickerPhotoProgressView by id into its fields and attaches click
 * handlers to the two crop buttons. unbind clears the same fields so the view stops referencing
 * those children.
 */
package vc.k908.drabetro.ui.edit_photo;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.ui.PhotoCropView;
import vc.k908.drabetro.customs.ui.PhotoRotateView;
import vc.k908.drabetro.ui.misc.DrabetroCheckBox;

public class PhotoPickerPhotoProgressView$$ViewBinder<T extends PhotoPickerPhotoProgressView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.photo_rotate_view, "field 'photoRotateView'");
    // castView checks the found view against the field's type, here PhotoRotateView.
    target.photoRotateView = finder.castView(view, R.id.photo_rotate_view, "field 'photoRotateView'");
    view = finder.findRequiredView(source, R.id.photo_crop_view, "field 'photoCropView'");
    target.photoCropView = finder.castView(view, R.id.photo_crop_view, "field 'photoCropView'");
    view = finder.findRequiredView(source, R.id.button_cancel_crop, "field 'buttonCancelCrop' and method 'onCancelCrop'");
    // Assigned without a cast because the field is declared as a plain View.
    target.buttonCancelCrop = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables it, so a fast double tap calls onCancelCrop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelCrop();
      }
    });
    view = finder.findRequiredView(source, R.id.button_apply_crop, "field 'buttonApply' and method 'onApplyCrop'");
    target.buttonApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyCrop();
      }
    });
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.photoRotateView = null;
    target.photoCropView = null;
    target.buttonCancelCrop = null;
    target.buttonApply = null;
    target.progress = null;
    target.toolbar = null;
    target.checkBox = null;
  }
}

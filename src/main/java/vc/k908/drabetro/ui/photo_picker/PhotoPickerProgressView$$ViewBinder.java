/*
 * ButterKnife binder that looks up the three picker pages and the bottom sheet by id in the source
 * and assigns them to the progress view's fields. unbind clears those four fields again.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class PhotoPickerProgressView$$ViewBinder<T extends PhotoPickerProgressView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent. A layout
    // missing any of these ids therefore fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.albums, "field 'albumsView'");
    target.albumsView = finder.castView(view, R.id.albums, "field 'albumsView'");
    view = finder.findRequiredView(source, R.id.album, "field 'albumPhotosView'");
    target.albumPhotosView = finder.castView(view, R.id.album, "field 'albumPhotosView'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.photo_picker_bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.photo_picker_bottom_sheet, "field 'bottomSheet'");
  }

  @Override public void unbind(T target) {
    // Clearing the references lets the bound views be released while the target object lives on.
    target.albumsView = null;
    target.albumPhotosView = null;
    target.photoView = null;
    target.bottomSheet = null;
  }
}

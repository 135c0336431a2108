/*
 * Binds the profile view's widgets and click handlers by id: bind looks up each required view in
 * the source, casts it into the matching field of the target, and attaches debounced listeners
 * that call onPhotoClick and onSave, while unbind clears the fields again. ButterKnife.bind
 * locates this class by its name.
 */
package vc.k908.drabetro.ui.edit_profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.ui.UserDataCell;
import vc.k908.drabetro.customs.ui.UserStaticDataCell;
import vc.k908.drabetro.ui.misc.StateLayout;

public class EditProfileProgressView$$ViewBinder<T extends EditProfileProgressView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id; the quoted text names the field in that
    // error.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts to the field's declared type, so a wrong widget type in the layout fails
    // here rather than later.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = (View) finder.findRequiredView(source, R.id.data_cell_username, "field 'usernameCell'");
    target.usernameCell = finder.castView(view, R.id.data_cell_username, "field 'usernameCell'");
    view = (View) finder.findRequiredView(source, R.id.data_cell_phone, "field 'phoneCell'");
    target.phoneCell = finder.castView(view, R.id.data_cell_phone, "field 'phoneCell'");
    view = (View) finder.findRequiredView(source, R.id.data_cell_city, "field 'cityCell'");
    target.cityCell = finder.castView(view, R.id.data_cell_city, "field 'cityCell'");
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'progress'");
    // progress is declared as a plain View, so no cast is needed.
    target.progress = view;
    view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = (View) finder.findRequiredView(source, R.id.photo_container, "method 'onPhotoClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on the
    // photo area opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.button_save, "method 'onSave'");
    // The same debouncing keeps a double tap on save from issuing two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  /**
   * Only the seven fields are cleared; the click listeners stay attached to their views and keep a
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.profileImage = null;
    target.usernameCell = null;
    target.phoneCell = null;
    target.cityCell = null;
    target.progress = null;
    target.stateLayout = null;
  }
}

/*
 * Custom layout that shows one photo in either a rotate view or a crop view, with a toolbar, a
 * selection check box and apply and cancel buttons for cropping. During construction it has a
 * PhotoPickerPresenter injected from the PhotoPickerComponent resolved for its context. After
 * inflation it binds its views and wires the toolbar and check box. The toolbar, check box and
 * crop buttons forward user actions to that presenter, and EditPhotoPresenter calls back into
 * showRotateMode and getPhotoCropView. The two mode methods swap which photo view is visible and
 * animate the toolbar and buttons in opposite directions.
 */
package vc.k908.drabetro.ui.edit_photo;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BaseView;
import vc.k908.drabetro.customs.HideViewRunnable;
import vc.k908.drabetro.customs.ShowViewRunnable;
import vc.k908.drabetro.customs.ui.PhotoCropView;
import vc.k908.drabetro.customs.ui.PhotoRotateView;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.misc.DrabetroCheckBox;
import vc.k908.drabetro.ui.photo_picker.MediaController;
import vc.k908.drabetro.ui.photo_picker.PhotoPickerComponent;
import vc.k908.drabetro.ui.photo_picker.PhotoPickerPresenter;

public class PhotoPickerPhotoProgressView extends RelativeLayout implements BaseView {

    /**
     * Bound fields are package-private so that the view binder in this package can assign them.
     */
    @Bind(R.id.photo_rotate_view)
    PhotoRotateView photoRotateView;
    @Bind(R.id.photo_crop_view)
    PhotoCropView photoCropView;
    @Bind(R.id.button_cancel_crop)
    View buttonCancelCrop;
    @Bind(R.id.button_apply_crop)
    View buttonApply;
    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.check_box)
    public DrabetroCheckBox checkBox;

    /**
     * Set in the constructor through component injection, so it is already in place when
     * onFinishInflate reads maxCount.
     */
    @Inject
    PhotoPickerPresenter photoPicker;

    /**
     * Shared by the mode animations; a factor of 1.5 makes the ease-out steeper than the default
     * factor of 1.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public PhotoPickerPhotoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((PhotoPickerComponent) ComponentResolver.resolveComponent(context)).inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the setup below, which reads the bound fields.
        ButterKnife.bind(this);

        // The check box works only when more than one photo may be picked. With maxCount of 1 or
        // less it is hidden and gets no callback.
        if (photoPicker.maxCount > 1) {
            checkBox.setCallbacks(this::onCheckedChanged);
        } else {
            checkBox.setVisibility(GONE);
        }

        // A null title leaves only the navigation icon and the menu in the toolbar.
        toolbar.setTitle(null);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.inflateMenu(R.menu.edit_photo);
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
    }

    private void onCheckedChanged(View view, boolean checked) {
        // When the presenter rejects the change, the box is reset to unchecked.
        if (!photoPicker.setCurrentSelected(checked)) {
            checkBox.setChecked(false, false);
        }
    }

    private void onNavigationClick(View view) {
        photoPicker.handleBackPress();
    }

    /**
     * Returns true for every item, including ids that match neither case.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_crop:
                photoPicker.applyCrop();
                break;
            case R.id.action_rotate:
                if (photoRotateView.canRotate()) {
                    photoRotateView.rotate();
                }
                break;
        }
        return true;
    }

    @OnClick(R.id.button_cancel_crop)
    /* default */ void onCancelCrop() {
        photoPicker.reloadPhoto();
    }

    @OnClick(R.id.button_apply_crop)
    /* default */ void onApplyCrop() {
        photoPicker.applyRotation();
    }

    public PhotoRotateView getPhotoRotateView() {
        return photoRotateView;
    }

    public PhotoCropView getPhotoCropView() {
        return photoCropView;
    }

    /**
     * Loading is handed to the presenter, while the check state is set here directly.
     */
    public void setPhotoEntry(MediaController.PhotoEntry photoEntry, boolean is_selected) {
        photoPicker.loadPhoto(photoEntry);
        checkBox.setChecked(is_selected, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing both photo views on detach drops their image references once the view leaves
        // the window.
        super.onDetachedFromWindow();
        photoRotateView.setBitmap(null);
        photoCropView.setImageToCrop(null, false);
    }

    /**
     * Reverses showCropMode. The toolbar slides back to its resting position over 150 ms, while
     * both crop buttons fade out after a 150 ms delay and HideViewRunnable hides each one when its
     * fade ends.
     */
    public void showRotateMode() {
        photoCropView.setVisibility(GONE);
        photoRotateView.setVisibility(VISIBLE);
        ViewCompat.animate(toolbar)
                .translationY(0f)
                .setDuration(150)
                .setInterpolator(interpolator)
                .start();
        ViewCompat.animate(buttonApply).alpha(0f)
                .setDuration(150)
                .setStartDelay(150)
                .setInterpolator(interpolator)
                .withLayer()
                .withEndAction(new HideViewRunnable(buttonApply))
                .start();
        ViewCompat.animate(buttonCancelCrop).alpha(0f)
                .setDuration(150)
                .setStartDelay(150)
                .setInterpolator(interpolator)
                .withLayer()
                .withEndAction(new HideViewRunnable(buttonCancelCrop))
                .start();
    }

    public View getProgressView() {
        return progress;
    }

    /**
     * The toolbar moves up by its own height, so a 56 px toolbar gets translationY -56 and slides
     * off the top. Before layout its height is 0 and it stays put. Each button is shown at the
     * start of its animation, then fades to full opacity after a 150 ms delay.
     */
    public void showCropMode() {
        photoRotateView.setVisibility(GONE);
        photoCropView.setVisibility(VISIBLE);
        ViewCompat.animate(toolbar)
                .translationY(-toolbar.getHeight())
                .setDuration(150)
                .start();
        ViewCompat.animate(buttonApply).alpha(1f)
                .setDuration(150)
                .setStartDelay(150)
                .setInterpolator(interpolator)
                .withLayer()
                .withStartAction(new ShowViewRunnable(buttonApply))
                .start();
        ViewCompat.animate(buttonCancelCrop).alpha(1f)
                .setDuration(150)
                .setStartDelay(150)
                .setInterpolator(interpolator)
                .withLayer()
                .withStartAction(new ShowViewRunnable(buttonCancelCrop))
                .start();
    }

    public void hideCheckBox(Uri uri) {
        checkBox.setVisibility(GONE);
    }
}

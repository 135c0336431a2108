/*
 * Adapts a View.OnTouchListener to PhotoCropView: every touch is passed to cropView.handleTouch,
 * and its return value tells the framework whether the event was consumed.
 */
package vc.k908.drabetro.customs.ui;

import android.view.MotionEvent;
import android.view.View;

final class PhotoCropTouchListener implements View.OnTouchListener {

    private final PhotoCropView cropView;


    private PhotoCropTouchListener(PhotoCropView cropView) {
        this.cropView = cropView;
    }

    public static View.OnTouchListener create(PhotoCropView cropView) {
        return new PhotoCropTouchListener(cropView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return cropView.handleTouch(v, event);
    }
}

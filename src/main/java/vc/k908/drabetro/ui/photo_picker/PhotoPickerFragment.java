/*
 * Inflates the picker layout and relays camera and permission callbacks from its base class to the
 * presenter. initPresenter injects the fragment from the context's PhotoPickerInjector, the same
 * component the picker's child views resolve. A taken photo's Uri goes to loadPhotoFromUri, and a
 * cancelled capture finishes the activity.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class PhotoPickerFragment extends BasePresenterFragment<PhotoPickerPresenter> {

    @Override
    public void initPresenter() {
        PhotoPickerInjector injector = (PhotoPickerInjector) ComponentResolver.resolveComponent(getContext());
        injector.inject(this);
    }

    public static Fragment newInstance() {
        return new PhotoPickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.photo_picker_layout, container, false);
    }

    @Override
    protected void onPhotoTaken(Uri uri) {
        getPresenter().loadPhotoFromUri(uri);
    }

    @Override
    protected void onCancelled() {
        getPresenter().finishActivity();
    }

    @Override
    protected void onPermissionGranted(final int requestCode, final String permission, final int position) {
        // The base class handles the grant first. Then the request code, permission and position
        // are forwarded to the presenter's onEventReceived.
        super.onPermissionGranted(requestCode, permission, position);

        getPresenter().onEventReceived(requestCode, permission, position);
    }

    @Override
    protected void onPermissionDenied(final int requestCode, final String permission, final int position) {
        // The base class handles the denial first. Then the same three values go to the
        // presenter's onEventSent.
        super.onPermissionDenied(requestCode, permission, position);

        getPresenter().onEventSent(requestCode, permission, position);
    }

}

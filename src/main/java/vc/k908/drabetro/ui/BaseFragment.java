package vc.k908.drabetro.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewTreeObserver;

import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import drabetro.support.Analytics;
import drabetro.support.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.NetworkType;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.models.ShareTarget;
import vc.k908.drabetro.support.util.AppStoreHelper;
import vc.k908.drabetro.ui.photo_picker.PhotoPickerActivity;

/**
 * Base of the app's fragments: lifecycle binding (from RxFragment), the photo picker entry and
 * the item share sheet.
 */
public class BaseFragment extends RxFragment {

    private static final int REQUEST_CREATE_PHOTO = 24572;
    private static final int REQUEST_FROM_GALLERY = 23242;
    private static final int REQUEST_PERMISSION_SETTINGS = 23243;

    /**
     * File the camera writes to; kept across recreation.
     */
    private String photoPath;

    private ProgressDialog progressDialog;

    private String settingsPermission;
    private int settingsRequestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    /**
     * Screens with a filters button answer true.
     */
    protected boolean allowsFilters() {
        return true;
    }

    /**
     * Opens the camera; onPhotoTaken gets the photo, onCancelled a cancel. False when no camera
     * app can take it.
     */
    public boolean takePhoto() {
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            return false;
        }
        photoPath = dir.getPath() + "/photo_" + System.currentTimeMillis() + ".jpg";
        Intent intent = AppStoreHelper.createCameraIntent(photoPath);
        if (!AppStoreHelper.canHandleIntent(getActivity(), intent)) {
            return false;
        }
        startActivityForResult(intent, REQUEST_CREATE_PHOTO);
        return true;
    }

    /**
     * Opens the gallery; onPhotoPicked gets the image, onCancelled a cancel.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(intent, REQUEST_FROM_GALLERY);
    }

    protected void onPhotoTaken(Uri uri) {
    }

    protected void onPhotoPicked(Uri uri) {
    }

    protected void onCancelled() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_PHOTO) {
            if (resultCode == Activity.RESULT_OK && photoPath != null) {
                onPhotoTaken(Uri.fromFile(new File(photoPath)));
            } else {
                onCancelled();
            }
        } else if (requestCode == REQUEST_PERMISSION_SETTINGS && settingsPermission != null) {
            String permission = settingsPermission;
            settingsPermission = null;
            if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(settingsRequestCode, permission, PackageManager.PERMISSION_GRANTED);
            } else {
                onPermissionDenied(settingsRequestCode, permission, 3);
            }
        } else if (requestCode == REQUEST_FROM_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                onPhotoPicked(data.getData());
            } else {
                onCancelled();
            }
        }
    }

    /**
     * An already granted permission reaches onPermissionGranted at once with PERMISSION_GRANTED;
     * otherwise the answer comes through onRequestPermissionsResult. requestCode must stay below
     * 0x80, the bit that carries the rationale flag.
     */
    public void requestPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode, permission, PackageManager.PERMISSION_GRANTED);
        } else {
            int rationaleFlag = shouldShowRequestPermissionRationale(permission) ? 0x80 : 0;
            requestPermissions(new String[]{permission}, requestCode | rationaleFlag);
        }
    }

    /**
     * Opens the app's system settings, where a permission denied for good can be turned on. On
     * return the permission is checked again and reported under requestCode.
     */
    public void openPermissionSettings(String permission, int requestCode) {
        settingsPermission = permission;
        settingsRequestCode = requestCode;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivityForResult(intent, REQUEST_PERMISSION_SETTINGS);
    }

    /**
     * result: 1 first request, 2 after a rationale (or PERMISSION_GRANTED when already granted).
     */
    protected void onPermissionGranted(int requestCode, String permission, int result) {
    }

    /**
     * result: 1 first request, 2 after a rationale, 3 denied for good (only the settings help).
     */
    protected void onPermissionDenied(int requestCode, String permission, int result) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int baseRequestCode = requestCode & ~0x80;
        boolean isRationaleRequest = (requestCode & 0x80) == 0x80;
        for (int i = 0; i < permissions.length; i++) {
            boolean showRationale = shouldShowRequestPermissionRationale(permissions[i]);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(baseRequestCode, permissions[i], isRationaleRequest ? 2 : 1);
            } else if (!showRationale) {
                onPermissionDenied(baseRequestCode, permissions[i], 3);
            } else {
                onPermissionDenied(baseRequestCode, permissions[i], isRationaleRequest ? 2 : 1);
            }
        }
    }

    /**
     * Runs action once, just before the view is next drawn.
     */
    public void onNextPreDraw(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }

    /**
     * Shows a blocking progress dialog with the message.
     */
    public void showProgress(String message) {
        hideProgress(null);
        progressDialog = ProgressDialog.show(getActivity(), null, message, true, false);
    }

    /**
     * Closes the progress dialog; a non-null message is then shown as a toast.
     */
    public void hideProgress(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (message != null) {
            ToastHelper.showToast(message);
        }
    }

    /**
     * Screens that report themselves to analytics on resume; subclasses turn it off.
     */
    protected boolean isAnalyticsEnabled() {
        return true;
    }

    /**
     * Called on every start with the current network state, and again when it changes while the
     * fragment is started: true when a connection is available.
     */
    protected void onLoadingStateChanged(boolean connected) {
    }

    @Override
    public void onStart() {
        super.onStart();
        DrabetroApp.getInstance(getContext()).getAppComponent().getAuthManager().getConnectivity()
                .map(type -> type != NetworkType.NO_CONNECTION)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(this::onLoadingStateChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAnalyticsEnabled()) {
            Analytics.sendFragmentScreen(this);
        }
    }

    /**
     * With withCamera the user first picks camera (picker mode 0) or gallery (mode 1); otherwise
     * the gallery opens at once. The result reaches onActivityResult under requestCode.
     */
    public void showPhotoPickerDialog(boolean withCamera, final PhotoPickerActivity.Options options, final int requestCode) {
        if (!withCamera) {
            PhotoPickerActivity.start(getActivity(), 1, options, requestCode);
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.photo_picker_title)
                .setItems(R.array.photo_picker_sources,
                        (dialog, which) -> PhotoPickerActivity.start(getActivity(), which == 0 ? 0 : 1, options, requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Shows the share sheet for the item's link: row 0 copies the link, the other rows are the
     * apps that take plain text.
     */
    public void shareItem(ApiItem item, boolean mine, String method) {
        final PackageManager pm = getActivity().getPackageManager();
        final String copyLabel = getString(R.string.copy_link);
        Observable.fromCallable(() -> loadShareTargets(pm, copyLabel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<ShareTarget>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ShareDialogSubscriber(this, item.link, mine, method,
                        item.itemId != null ? item.itemId : 0, item.itemName));
    }

    private static List<ShareTarget> loadShareTargets(PackageManager pm, String copyLabel) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        List<ShareTarget> targets = new ArrayList<>();
        targets.add(new ShareTarget(copyLabel, R.drawable.ic_content_copy));
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            targets.add(new ShareTarget(info));
        }
        return targets;
    }
}

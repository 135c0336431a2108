/*
 * Gets an image from the camera or the gallery, passes it through an external crop app, and
 * returns the cropped file's path to the caller as the "photo" extra with RESULT_OK. The "action"
 * extra picks the source: 1 opens the camera, and 2 opens the gallery once READ_EXTERNAL_STORAGE
 * is granted. Any other value finishes at once. Control then moves through onActivityResult: a
 * gallery or camera result leads to startCrop, and the crop result leads to setResult. photoPath
 * and cropPath are kept in the saved state, so a result that arrives after the activity is
 * recreated still finds its files.
 */
package vc.k908.drabetro.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;

import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.util.AppStoreHelper;
import vc.k908.drabetro.support.util.UriUtils;

public class ImagePickupActivity extends Activity {

    /**
     * The three request codes are distinct so onActivityResult can tell which sub-activity
     * returned. None of them uses bit 0x80, which the permission request code reserves.
     */
    private static final int REQUEST_FROM_GALLERY = 23242;
    private static final int REQUEST_CREATE_PHOTO = 24572;
    private static final int REQUEST_CROP_IMAGE = 34562;
    /**
     * Target file given to the camera intent. It is read back when the camera reports RESULT_OK.
     */
    private String photoPath;
    private android.support.v4.util.ArrayMap<Integer, String> pendingRequests = new android.support.v4.util.ArrayMap<Integer, String>();

    /**
     * Destination file for the crop app's output. This path is what the caller finally receives.
     */
    private String cropPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the paths are restored and nothing is relaunched, because the camera or
        // crop activity started earlier will still deliver its result here.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            cropPath = savedInstanceState.getString("cropPath");
        } else if (photoPath == null) {
            int mAction = getIntent().getIntExtra("action", -1);
            switch (mAction) {
                case 1:
                    photoPath = createPhotoPath();
                    startActivityForResult(AppStoreHelper.createCameraIntent(photoPath), REQUEST_CREATE_PHOTO);
                    break;

                case 2:
                    if (Build.VERSION.SDK_INT >= 16) {
                        // 10 is the base request code. requestPermission may OR bit 0x80 onto it.
                        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 10);
                    }
                    break;

                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
        outState.putString("cropPath", cropPath);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FROM_GALLERY
                && resultCode == RESULT_OK) {
            //noinspection ConstantConditions
            startCrop(data.getData());
        } else if (requestCode == REQUEST_CROP_IMAGE
                && resultCode == RESULT_OK) {
            // The crop app was given cropPath as its output file, so the path is returned rather
            // than anything from data.
            Intent result = new Intent();
            result.putExtra("photo", cropPath);
            setResult(RESULT_OK, result);
            finish();
        } else if (requestCode == REQUEST_CREATE_PHOTO
                && resultCode == RESULT_OK) {
            // A null path here means neither onCreate nor the saved state supplied one. In that
            // case an error is logged, the user is told, and the activity closes.
            if (photoPath != null) {
                startCrop(Uri.parse(photoPath));
            } else {
                timber.log.Timber.e(new IllegalStateException("Не удалось загрузить фото. Попробуйте другое!"), "");
                ToastHelper.showToast("Не удалось загрузить фото. Попробуйте другое!");
                finish();
            }
        } else {
            // Any other case, including a cancelled picker, camera or crop, finishes without
            // setResult, so the caller receives RESULT_CANCELED.
            finish();
        }
    }

    /**
     * If the permission is already held, onPermissionGranted runs immediately in the same call.
     * Otherwise the system prompt is shown, and the answer arrives later in
     * onRequestPermissionsResult. For example, code 10 with a rationale due is sent as 10 | 0x80 =
     * 138.
     */
    public void requestPermission(String permission, int requestCode) {
        int permissionCheckResult = ContextCompat.checkSelfPermission(this, permission);
        if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
            // Already granted
            onPermissionGranted(requestCode, permission, PackageManager.PERMISSION_GRANTED);
        } else {
            // Check if rationale needs to be shown.
            int rationaleFlag = 0;
            boolean showRationale = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (showRationale) {
                rationaleFlag = 0x80;
            }

            // The rationale flag is carried in the request code and read back in onRequestPermissionsResult.
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode | rationaleFlag);
        }
    }

    protected void onPermissionGranted(int requestCode, String permission, int grantResult) {
        // The arguments are not read: every grant opens the gallery picker under
        // REQUEST_FROM_GALLERY.
        AppStoreHelper.startImagePicker(this, REQUEST_FROM_GALLERY, true);
    }

    protected void onPermissionDenied(int requestCode, String permission, int grantResult) {
        // Every denial, whichever code is passed, shows the toast and closes the picker.
        ToastHelper.showToast("Нет разрешения на доступ к фото");
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This undoes the packing done in requestPermission. For 138, the mask gives back 10, and
        // the bit test yields true.
        int baseRequestCode = requestCode & ~0x80;
        boolean isRationaleRequest = (requestCode & 0x80) == 0x80;
        // These values are passed where the grant result would go. They tell a first request, a
        // request made after a rationale, and a permanent denial apart.
        int firstRequest = 1;
        int rationale = 2;
        int denied = 3;

        // index walks grantResults in step with permissions, since the two arrays are parallel.
        int index = 0;
        for (String permission : permissions) {
            // Check if user has blocked future requests.
            boolean showPermissionRationale = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {

                // Check that we indicated we need to show a rationale for this permission.
                if (isRationaleRequest) {
                    onPermissionGranted(baseRequestCode, permission, rationale);
                } else {
                    onPermissionGranted(baseRequestCode, permission, firstRequest);
                }
            } else {

                // Denied by user and don't want to be asked again. Need to go to application settings.
                if ((isRationaleRequest && !showPermissionRationale) ||
                        (!isRationaleRequest && !showPermissionRationale)) {
                    onPermissionDenied(baseRequestCode, permission, denied);
                } else {
                    // Denied, but the user can still be asked again.
                    if (isRationaleRequest) {
                        onPermissionDenied(baseRequestCode, permission, rationale);
                    } else {
                        onPermissionDenied(baseRequestCode, permission, firstRequest);
                    }
                }
            }
            index++;
        }
    }

    /**
     * The URI is resolved to a file path, and a fresh output path is created. The crop app then
     * gets both files. Without a crop app only a log entry and a toast follow, and no result is
     * set here.
     */
    private void startCrop(Uri photoUri) {
        String path = UriUtils.getPath(this, photoUri);
        File photoFile = new File(path);
        if (AppStoreHelper.hasCropApplication(this)) {
            // Each crop gets a new timestamped file, so a repeated crop never writes over an
            // earlier output.
            cropPath = createPhotoPath();
            startActivityForResult(AppStoreHelper.createCropIntent(this, photoFile, new File(cropPath)),
                    REQUEST_CROP_IMAGE);
        } else {
            timber.log.Timber.e(new IllegalStateException("No application for cropping image"), "");
            ToastHelper.showToast("Установите приложения для редактирования фото");
        }
    }

    private String createPhotoPath() {
        // The path sits in the app's own external DCIM folder. A clock reading of 12345 ms, for
        // example, gives ".../photo_12345.jpg".
        return getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/photo_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path goes through here. Passing 0, 0 right after finishing suppresses the
        // closing animation.
        overridePendingTransition(0, 0);
    }
}

/*
 * Builds intents that hand work to other apps for dialing, texting, and taking, picking and
 * cropping photos. canHandleIntent tells callers whether any app takes an intent, since starting
 * one with no handler throws ActivityNotFoundException.
 */
package vc.k908.drabetro.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Intents for the phone, SMS, camera, gallery and crop applications.
 */
public class AppStoreHelper {
    private static final String ACTION_CROP = "com.android.camera.action.CROP";

    public static Intent createCallIntent(String phone) {
        // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    public static Intent createSmsIntent(Context context, String phone, String text) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)).putExtra("sms_body", text);
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static Intent createCameraIntent(String photoPath) {
        // The camera app writes the full-size photo to this file instead of returning a thumbnail.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
    }

    public static void startImagePicker(Activity activity, int requestCode, boolean localOnly) {
        // The result arrives in the activity's onActivityResult under requestCode, with the picked
        // image's URI as the intent data.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_LOCAL_ONLY, localOnly);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean hasCropApplication(Context context) {
        // Few apps handle this action, so callers test for one before they use createCropIntent.
        return canHandleIntent(context, new Intent(ACTION_CROP).setType("image/*"));
    }

    public static Intent createCropIntent(Context context, File photo, File output) {
        return new Intent(ACTION_CROP)
                .setDataAndType(Uri.fromFile(photo), "image/*")
                .putExtra("crop", "true")
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
    }
}

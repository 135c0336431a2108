/*
 * Turns a received broadcast into an image pick for FragmentBroadcastDetailed: the which extra
 * chooses the action extra, and ImagePickupActivity is started for result from the fragment with
 * request code 908, so the fragment receives the outcome.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vc.k908.drabetro.ui.activities.ImagePickupActivity;

class ImagePickReceiver extends BroadcastReceiver {
    final FragmentBroadcastDetailed detailedFragment;

    ImagePickReceiver(final FragmentBroadcastDetailed broadcastDetailed) {
        detailedFragment = broadcastDetailed;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Intent pickIntent = new Intent(detailedFragment.getActivity(), ImagePickupActivity.class);
        // Any other value, including the default -1 used when the extra is missing, starts the
        // activity with no action extra.
        switch (intent.getIntExtra("which", -1)) {
            case 1:
                pickIntent.putExtra("action", 1);
                break;
            case 0:
                pickIntent.putExtra("action", 2);
                break;
        }
        detailedFragment.startActivityForResult(pickIntent, 908);
    }
}

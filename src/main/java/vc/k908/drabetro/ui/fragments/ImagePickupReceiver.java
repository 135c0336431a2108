/*
 * Broadcast receiver that opens ImagePickupActivity for a result with request code 908, choosing
 * the activity's action extra from the broadcast's which extra.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vc.k908.drabetro.ui.activities.ImagePickupActivity;

class ImagePickupReceiver extends BroadcastReceiver {
    final BaseChatFragment fragment;

    ImagePickupReceiver(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent imagePickupActivity = new Intent(fragment.getActivity(), ImagePickupActivity.class);
        // A which of 0 gives action 2, and 1 gives action 1. A missing extra (-1) or any other
        // value adds no action extra, but the activity still starts.
        switch (intent.getIntExtra("which", -1)) {
            case 0:
                imagePickupActivity.putExtra("action", 2);
                break;
            case 1:
                imagePickupActivity.putExtra("action", 1);
                break;
        }
        fragment.getActivity().startActivityForResult(imagePickupActivity, 908);
    }
}

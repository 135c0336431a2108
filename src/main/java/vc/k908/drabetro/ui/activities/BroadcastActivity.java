/*
 * Opens a broadcast chat. startBroadcast packs the broadcast details into intent extras. onCreate
 * hands those extras unchanged to FragmentBroadcastChat, unless a fragment already fills the
 * content view.
 */
package vc.k908.drabetro.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentBroadcastChat;

public class BroadcastActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null)
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, FragmentBroadcastChat.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    protected Object createPresenter(AccessTokenComponent accessTokenComponent)
    {
        return null;
    }

    public static void startBroadcast(Context context, String name, String broadcastId, String broadcastKey, String broadcastImage, Integer broadcastSubscribersCount)
    {
        Intent intent = new Intent(context, BroadcastActivity.class);
        intent.putExtra("broadcast_name", name);
        intent.putExtra("broadcast_id", broadcastId);
        // broadcastKey is stored under the "broadcast_group" key, not under a key named after the
        // parameter.
        intent.putExtra("broadcast_group", broadcastKey);
        intent.putExtra("broadcast_image", broadcastImage);
        // The boxed Integer resolves to the Serializable overload of putExtra, so a null count is
        // stored without being unboxed.
        intent.putExtra("broadcast_subscribers_count", broadcastSubscribersCount);
        context.startActivity(intent);
    }
}

/*
 * Screen that stores the "broadcast_type" and "broadcast_id" extras in fields and turns off the
 * custom view in the action bar. It builds no presenter, and addContentFragment only checks
 * whether a content fragment already exists.
 */
package vc.k908.drabetro.ui.activities;

import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class NewBroadcastActivity extends BaseActivity {

    private String broadcastType;
    private String broadcastId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentFragment();
        getSupportActionBar().setDisplayShowCustomEnabled(false);
        // The extras are read after the base onCreate and addContentFragment have run. A missing
        // key leaves its field null.
        broadcastType = getIntent().getStringExtra("broadcast_type");
        broadcastId = getIntent().getStringExtra("broadcast_id");
    }

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        return null;
    }

    protected void addContentFragment() {
        if (this.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
        }
    }
}

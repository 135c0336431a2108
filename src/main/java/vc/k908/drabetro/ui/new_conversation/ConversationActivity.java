/*
 * Hosts one ConversationFragment in the window's content view and supplies no presenter to
 * BaseActivity.
 */
package vc.k908.drabetro.ui.new_conversation;

import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class ConversationActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the earlier fragment itself, so this
        // check keeps a second copy from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content,
                            ConversationFragment.newInstance())
                    .commit();

        }
    }

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        return null;
    }

}

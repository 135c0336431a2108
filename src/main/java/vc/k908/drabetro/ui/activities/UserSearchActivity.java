/*
 * Screen that hosts a FragmentUserSearch in its content container and builds no presenter of its
 * own.
 */
package vc.k908.drabetro.ui.activities;

import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentUserSearch;

public class UserSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentFragment();
    }

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        return null;
    }

    protected void addContentFragment() {

        // The fragment is created only when the container is empty, so after recreation the
        // restored search fragment is kept.
        if (this.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, new FragmentUserSearch())
                    .commit();
        }
    }
}

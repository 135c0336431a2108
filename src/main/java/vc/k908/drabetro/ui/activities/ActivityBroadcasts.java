/*
 * Hosts FragmentBroadcasts as the whole content view and creates no presenter.
 */
package vc.k908.drabetro.ui.activities;

import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentBroadcasts;

public class ActivityBroadcasts extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        showFragment();
    }

    @Override
    protected Object createPresenter(AccessTokenComponent accessTokenComponent)
    {
        return null;
    }

    protected void showFragment()
    {
        // On recreation the fragment manager restores the earlier fragment into
        // android.R.id.content, so this null check keeps a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null)
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, FragmentBroadcasts.newInstance())
                    .commit();
        }
    }
}

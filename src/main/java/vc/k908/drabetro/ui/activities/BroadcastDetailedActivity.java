/*
 * Shows FragmentBroadcastDetailed, using the launching intent's extras as its arguments, and
 * closes on the action bar's Up button.
 */
package vc.k908.drabetro.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentBroadcastDetailed;

public class BroadcastDetailedActivity extends BaseActivity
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                {
                    // Up simply finishes this activity. Returning true consumes the event so it is
                    // not passed on to the base class.
                    finish();
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showFragment()
    {
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null)
        {
            Fragment fragment = new FragmentBroadcastDetailed();
            fragment.setArguments(getIntent().getExtras());
            // replace is used here instead of add. Behind the null check above, both leave exactly
            // one fragment, and the check still stops a duplicate after recreation.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}

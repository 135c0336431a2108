/*
 * Hosts the publishers feed screen: it builds the screen's dependency component from the
 * access-token component and puts a single PublishersFeedFragment in the content view.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.main.MainActivity;

public class PublishersFeedActivity extends BaseActivity {
    @Override
    protected PublishersFeedInjector createPresenter(AccessTokenComponent component) {
        return buildComponent(component);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only add the fragment when none is attached yet, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PublishersFeedFragment.newInstance())
                    .commit();
        }

    }

    protected PublishersFeedInjector buildComponent(AccessTokenComponent component) {
        return PublishersFeedComponent.builder()
                .appComponent(component)
                .build();
    }

    public static void start(MainActivity activity) {
        activity.startActivity(new Intent(activity, PublishersFeedActivity.class));
    }
}

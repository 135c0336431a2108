/*
 * Hosts the opinions screen. start puts a user id into the intent extras through
 * OpinionsFragment.createArguments, and onCreate passes those extras unchanged to a fragment
 * placed in the content view.
 */
package vc.k908.drabetro.ui.opinions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class OpinionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadFragment();
    }

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        // Returns no presenter; loading is driven by the fragment's own OpinionsLoader instead.
        return null;
    }

    private void loadFragment() {
        // Adds the fragment only when none is present, so after recreation the fragment the
        // manager restored is kept and no duplicate is stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, OpinionsFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    public static void start(Context context, long userId) {

        Intent intent = new Intent(context, OpinionsActivity.class);

        intent.putExtras(OpinionsFragment.createArguments(userId));

        context.startActivity(intent);
    }
}

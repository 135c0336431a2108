/*
 * Region chooser opened for a result. It hosts FragmentRegions in the content container. When a
 * region is picked, returnRegion puts it in the "region" extra, sets RESULT_OK and closes the
 * screen.
 */
package vc.k908.drabetro.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.data.api.entities.Region;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentRegions;

public class RegionsActivity extends BaseActivity {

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
        // The check keeps a recreated activity from adding a second FragmentRegions over the
        // restored one.
        if (this.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, FragmentRegions.newInstance())
                    .commit();
        }
    }

    public static void returnRegion(RegionsActivity activity, Region region) {
        Intent data = new Intent();
        data.putExtra("region", region);
        // The result has to be set before finish, so that the caller's onActivityResult receives
        // the region.
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }
}

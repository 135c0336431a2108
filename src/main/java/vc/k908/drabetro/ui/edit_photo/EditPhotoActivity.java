/*
 * Hosts the edit-photo screen. The base activity's createPresenter hook receives the parent
 * component and gets back a newly built EditPhotoComponent. onCreate then puts EditPhotoFragment
 * into the content container, passing the intent extras as its arguments.
 */
package vc.k908.drabetro.ui.edit_photo;

import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class EditPhotoActivity extends BaseActivity{
    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        return buildComponent(component);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs.
        setStatusBarColorRes(android.R.color.black);
        super.onCreate(savedInstanceState);
        showFragment();
    }

    protected EditPhotoComponent buildComponent(AccessTokenComponent appComponent){
        return DaggerEditPhotoComponent.builder().appComponent(appComponent).build();
    }


    protected void showFragment() {
        // Skips the add when a fragment already occupies the content container, as after
        // recreation restores it, so no second fragment is stacked on top.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, EditPhotoFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}

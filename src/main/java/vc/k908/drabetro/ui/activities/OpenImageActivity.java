/*
 * Full-screen image viewer. start() puts an "images" string and a "position" into the intent.
 * onCreate then hosts an ImagePagerFragment built from all of the intent's extras, with the status
 * bar set to black. No presenter is created.
 */
package vc.k908.drabetro.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.ImagePagerFragment;

public class OpenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, unlike the rest of this method.
        setStatusBarColorRes(android.R.color.black);
        super.onCreate(savedInstanceState);
        addContentFragment();
    }

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        return null;
    }

    protected void addContentFragment() {
        // The fragment is added only when the content container is empty. After recreation the
        // restored pager is kept, and a second one is not stacked on top.
        if (this.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            // The whole extras bundle is handed over, so the fragment reads "images" and
            // "position" itself.
            ImagePagerFragment fragment = ImagePagerFragment.newInstance(getIntent().getExtras());
            this.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    public static void start(Context caller, String images, Integer position) {
        Intent intent = new Intent(caller, OpenImageActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        caller.startActivity(intent);
    }
}

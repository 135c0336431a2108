/*
 * Opens Google sign-in as a screen that returns a result. start puts the caller's entry point in
 * the FROM extra and launches with request code 910. showFragment passes the whole extras bundle
 * to GoogleAuthFragment, which reads FROM and, on a successful login, sets RESULT_OK and finishes
 * this activity.
 */
package vc.k908.drabetro.ui.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.R;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class GoogleAuthActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.red_google_plus_18);
        super.onCreate(savedInstanceState);

        showFragment();
    }

    protected void showFragment() {
        // Skips the add when a restored fragment already fills the content view; the tag is the
        // fragment's simple class name.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content,
                            GoogleAuthFragment.newInstance(getIntent().getExtras()),
                            GoogleAuthFragment.class.getSimpleName())
                    .commit();

        }
    }

    public static void start(Activity activity, String entryPoint) {
        Intent intent = new Intent(activity, GoogleAuthActivity.class);
        intent.putExtra("FROM", entryPoint);
        // Callers match request code 910 in their own onActivityResult.
        activity.startActivityForResult(intent, 910);
    }

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        return null;
    }

}

package vc.k908.drabetro.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.base.ComponentHolder;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.auth_screen.AuthActivity;
import vc.k908.drabetro.ui.oauth.GoogleAuthActivity;

/**
 * Base of every screen: reads the intent extras, builds the screen's component from the app
 * component (handed out through ComponentHolder), and holds the fragment and status bar helpers.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ComponentHolder<Object> {

    private Object component;

    /**
     * Set by setStatusBarColorRes; 0 leaves the theme's colour.
     */
    private int statusBarColorRes;

    /**
     * Returns the screen's component, or null when the screen has none.
     */
    protected abstract Object createPresenter(AccessTokenComponent component);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras come first, because createPresenter may build its modules from them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleExtras(extras);
        }
        component = createPresenter(DrabetroApp.getInstance(this).getAppComponent());
        super.onCreate(savedInstanceState);
        if (statusBarColorRes != 0) {
            setStatusBarColor2(statusBarColorRes, false);
        }
    }

    protected void handleExtras(Bundle extras) {
    }

    /**
     * Screens start other activities through their host activity (getActivity()), so results of
     * requests the activity made are handed on to its fragments as well. Requests a fragment
     * made itself (request code with the fragment bits set) already went to that fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public Object getComponent() {
        return component;
    }

    public int getContainerId() {
        return android.R.id.content;
    }

    /**
     * Replaces the container's fragment, tagged with its simple class name, and keeps the old one
     * on the back stack.
     */
    public void replaceFragment(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Adds the fragment over the container's current one; back removes it again.
     */
    public void addFragment(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .add(getContainerId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Kept and applied in onCreate, so it may be called before super.onCreate.
     */
    public void setStatusBarColorRes(int colorRes) {
        statusBarColorRes = colorRes;
    }

    /**
     * The status bar colour can only be set from API 21; below that this does nothing. The
     * animated flag is used by screens that override this.
     */
    public void setStatusBarColor2(int colorRes, boolean animated) {
        applyStatusBarColor(getResources().getColor(colorRes));
    }

    public void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Opens the login screen; its result comes back under request code 910.
     */
    public void showAuth(String from) {
        AuthActivity.start(this, from);
    }

    /**
     * Opens the Google sign-in screen; its result comes back under request code 910.
     */
    public void showGoogleAuth(String from) {
        GoogleAuthActivity.start(this, from);
    }
}

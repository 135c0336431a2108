/*
 * Screen that shows another user's profile by hosting ProfileFragment in the content container. It
 * builds the profile component from the AccessTokenComponent and the "user_id" extra, and can
 * animate the status bar colour on API 21 and above. start() is the entry point; it routes the
 * signed-in user's own id to CurrentProfileActivity instead.
 */
package vc.k908.drabetro.ui.profile;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.DecelerateInterpolator;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.current_profile.CurrentProfileActivity;

public class ProfileActivity extends BaseActivity {

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        // Returns the profile injector built below rather than a presenter object.
        return createComponent(component);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProfileFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected ProfileInjector createComponent(AccessTokenComponent component) {
        return DaggerProfileComponent.builder()
                .accessTokenComponent(component)
                .profileModule(new ProfileModule(getIntent().getLongExtra("user_id", 0)))
                .build();
    }

    protected void showProfileFragment() {
        // The fragment is added only when the content container is empty. After recreation, the
        // fragment manager has already restored the fragment, so a second copy is not stacked on
        // top.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, ProfileFragment.newInstance());
            ft.commit();
        }
    }

    @Override
    public void setStatusBarColor2(int colorRes, boolean animated) {
        // Status bar colour calls are only made on API 21 and above; on older versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   // Api21+
            int newColor = getResources().getColor(colorRes);
            int oldColor = getWindow().getStatusBarColor();
            // When the colour already matches, nothing happens, so repeated calls do not restart
            // an animation.
            if (oldColor != newColor) {
                if (animated) {
                    // ofArgb blends each colour channel separately over 200 ms, decelerating
                    // toward the new colour. Each frame is applied by updateStatusBarColor.
                    ValueAnimator windowColorAnimator = ValueAnimator.ofArgb(oldColor, newColor);
                    windowColorAnimator.setDuration(200);
                    windowColorAnimator.setInterpolator(new DecelerateInterpolator());
                    windowColorAnimator.addUpdateListener(this::updateStatusBarColor);
                    windowColorAnimator.start();
                } else {
                    getWindow().setStatusBarColor(newColor);
                }
            }
        }
    }

    void updateStatusBarColor(ValueAnimator animation) {
        // ofArgb produces Integer values, so the cast matches what the animator emits.
        getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
    }

    /**
     * Start activity
     *
     * @param context - current context
     * @param userId  - user id to show
     */
    public static void start(Context context, long userId) {
        // Opening your own id goes to CurrentProfileActivity; any other id opens this activity
        // with the id in the "user_id" extra.
        if (AppPrefs.getMyId() == userId) {
            CurrentProfileActivity.start(context);
        } else {
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("user_id", userId);
            context.startActivity(intent);
        }
    }

}

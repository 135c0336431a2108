/*
 * Optionally wraps subclass content under a toolbar that becomes the activity's support action
 * bar, and can replace the title with a custom view picked by getToolbarType: photo, photo with a
 * two-line title, or expandable. Overridable hooks control whether there is a toolbar, whether it
 * acts as the action bar, whether content sits below it, the shadow and the background. Title,
 * subtitle and icon setters write into the custom view when one is set, otherwise into the action
 * bar, and do nothing when there is no action bar.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.ui.BaseActivity;

public abstract class BaseToolbarFragment extends BasePresenterFragment {

    private ActionBar actionBar;

    private Toolbar toolbar;

    private View toolbarShadow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The Up arrow behaves exactly like Back.
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = null;
        if (hasToolbar()) {
            // When hasToolbar is true, the host activity must be a BaseActivity.
            BaseActivity baseActivity = (BaseActivity) getActivity();

            RelativeLayout fragmentLayout = (RelativeLayout) inflater.inflate(R.layout.base_fragment_toolbar, container, false);
            toolbarShadow = fragmentLayout.findViewById(R.id.toolbar_shadow);

            toolbar = (Toolbar) fragmentLayout.findViewById(R.id.toolbar);

            if (usesActionBar()) {
                // Each fragment that uses the action bar installs its own toolbar as the
                // activity's action bar.
                baseActivity.setSupportActionBar(toolbar);
                actionBar = baseActivity.getSupportActionBar();
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            // With the toolbar hidden, content is not placed below it and fills the layout from
            // the top.
            if (!isToolbarHidden()) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar);
            } else {
                toolbarShadow.setVisibility(View.GONE);
            }

            if (!isShadowVisible()) {
                toolbarShadow.setVisibility(View.GONE);
            }
            View contentView = createContentView(inflater, container);
            contentView.setBackgroundResource(getToolbarBackground());

            // Index 0 puts content first, so the toolbar and its shadow draw on top of it.
            fragmentLayout.addView(contentView,
                    0, layoutParams);
            // A clickable root consumes touches, so they do not reach views beneath the fragment.
            contentView.setClickable(true);
            result = fragmentLayout;
        } else {
            result = createContentView(inflater, container);
            result.setBackgroundResource(getToolbarBackground());
            result.setClickable(true);
        }
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Custom views apply only when the toolbar is the action bar. Type 1, or any other
        // unlisted value, leaves customView null, and setCustomToolbarView then only enables the
        // Up arrow.
        if (hasToolbar() && usesActionBar()) {
            final ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
            View customView = null;

            switch (getToolbarType()) {
                case 2:
                    customView = getActivity().getLayoutInflater().inflate(R.layout.toolbar_custom_layout_with_photo, null);
                    break;

                // Same layout as type 2, but the title may wrap to two lines.
                case 4:
                    customView = getActivity().getLayoutInflater().inflate(R.layout.toolbar_custom_layout_with_photo, null);
                    TextView textView = (TextView) customView.findViewById(R.id.toolbar_title);
                    textView.setSingleLine(false);
                    textView.setMaxLines(2);
                    break;

                case 5:
                    customView = View.inflate(getActivity(), R.layout.toolbar_expandable, null);
                    break;
            }
            layoutParams.gravity = Gravity.START;
            setCustomToolbarView(customView, layoutParams);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup parent);

    protected int getToolbarBackground() {
        return android.R.color.transparent;
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean isToolbarHidden() {
        return false;
    }

    protected boolean usesActionBar() {
        return true;
    }

    protected boolean isShadowVisible() {
        return true;
    }

    /**
     * Needs actionBar, which is set only when hasToolbar and usesActionBar are both true, the same
     * condition onViewCreated checks.
     */
    protected void setCustomToolbarView(View view, ActionBar.LayoutParams params) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (view != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setCustomView(view, params);
            // A tap anywhere on the custom view goes to onToolbarClicked.
            view.setOnClickListener(this::onCustomViewClick);
        }
    }

    private void onCustomViewClick(View v) {
        onToolbarClicked();
    }

    protected void onToolbarClicked() {

    }

    /**
     * 1 - Default
     * 2 - Custom view with photo
     * 4 - Custom view with photo and multiline title
     * 5 - Expandable toolbar
     */
    protected int getToolbarType() {
        return 1;
    }

    public void setToolbarTitle(String title) {
        if (actionBar != null) {
            // Custom layouts must contain toolbar_title.
            if (actionBar.getCustomView() != null) {
                ((TextView) actionBar.getCustomView().findViewById(R.id.toolbar_title)).setText(title);
            } else {
                actionBar.setTitle(title);
            }
        }
    }

    public void setToolbarSubtitle(String title) {
        // An empty subtitle is ignored, so any earlier subtitle stays shown.
        if (actionBar != null && !TextUtils.isEmpty(title)) {
            if (actionBar.getCustomView() != null) {
                TextView subtitle = ((TextView) actionBar.getCustomView().findViewById(R.id.toolbar_subtitle));
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(title);
            } else {
                actionBar.setSubtitle(title);
            }
        }
    }

    public void setToolbarIcon(int resId, String uri) {
        if (actionBar != null) {
            // Reads toolbar_icon from the custom view, so a custom view must be set. With a uri,
            // Glide loads it with resId as the placeholder, sized to a square of avatarSize, and
            // caches the resized result on disk. Without a uri, resId is shown directly.
            ImageView imageStatus = ((ImageView) actionBar.getCustomView().findViewById(R.id.toolbar_icon));
            if (!TextUtils.isEmpty(uri)) {
                Glide
                        .with(getActivity())
                        .load(uri)
                        .placeholder(resId)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                        .override(Dimens.avatarSize, Dimens.avatarSize)
                        .into(imageStatus);
            } else {
                imageStatus.setImageResource(resId);
            }
        }
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected ActionBar getActionBarCompat() {
        return actionBar;
    }
}

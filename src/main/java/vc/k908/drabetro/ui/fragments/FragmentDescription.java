/*
 * Shows a description string, rendered as HTML, under the layout's own toolbar. That toolbar
 * becomes the activity's support action bar, with a fixed title and with its title and navigation
 * icon tinted grey. Analytics are turned off for this screen.
 */
package vc.k908.drabetro.ui.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class FragmentDescription extends BasePresenterFragment {

    public static Fragment newInstance(String description) {
        FragmentDescription fragment = new FragmentDescription();
        Bundle args = new Bundle();
        // Read back under the same key in onCreateView.
        args.putString("description", description);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_used_description, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        // The host must be an AppCompatActivity.
        activity.setSupportActionBar(toolbar);
        toolbar.setTitle("Описание");
        toolbar.setTitleTextColor(getResources().getColor(R.color.icons_gray));
        // The toolbar in the layout must have a navigation icon, or getNavigationIcon returns null
        // here.
        toolbar.getNavigationIcon().setColorFilter(getResources()
                .getColor(R.color.icons_gray), PorterDuff.Mode.SRC_ATOP);

        TextView textView = (TextView) view.findViewById(R.id.description);
        // Html.fromHtml turns the markup into styled text.
        textView.setText(Html.fromHtml(getArguments().getString("description")));

        return view;
    }

    @Override
    public void initPresenter() {}

    @Override
    protected boolean isAnalyticsEnabled() {
        return false;
    }
}

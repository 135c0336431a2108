/*
 * Shows a full-screen pager of images. The arguments carry a comma-separated images string, which
 * is split into the adapter's entries, and a position that selects the first page shown. The pager
 * is built in code, and the toolbar gets a shadow gradient, an up arrow and no title.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.ImagePagerAdapter;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.misc.DrabetroViewPager;

public class ImagePagerFragment extends BaseToolbarFragment {

    private ImagePagerAdapter pagerAdapter;
    private DrabetroViewPager pager;

    public static ImagePagerFragment newInstance(final Bundle args) {
        final ImagePagerFragment fragment = new ImagePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String images = getArguments().getString("images");
        // images must be present in the arguments. A value without commas yields a single page.
        pagerAdapter = new ImagePagerAdapter(getChildFragmentManager(), images.split(","));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        pager = new DrabetroViewPager(getActivity());
        // A view built in code has no id, so one is generated. The pager fills its parent in both
        // directions, since -1 is MATCH_PARENT.
        pager.setId(DeviceUtils.generateViewId());
        pager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        final Integer position = getArguments().getInt("position");
        pager.setAdapter(pagerAdapter);
        // false jumps straight to the page without a scroll animation. A missing position reads as
        // 0.
        pager.setCurrentItem(position, false);
        return pager;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getToolbar().setBackgroundResource(R.drawable.shadow_gradient_toolbar);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected int getToolbarType() {
        return 0;
    }

    @Override
    protected int getToolbarBackground() {
        return android.R.color.black;
    }

    @Override
    protected boolean isToolbarHidden() {
        return true;
    }
}

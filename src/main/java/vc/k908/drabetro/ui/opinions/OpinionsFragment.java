/*
 * Shows a user's opinions in a RecyclerView that pages in more as the user scrolls. onCreate reads
 * user_id and builds the OpinionsLoader and adapter, onCreateView binds views and wraps the list
 * in an EndlessRecyclerWrapper, and onActivityCreated starts the first load at offset 0. The
 * loader then calls back into showProgress, showOpinions, setLoadMoreEnabled, showError and
 * showFooterError, while mViewAnimator switches the visible area among progress, list and error
 * text.
 */
package vc.k908.drabetro.ui.opinions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.recyclerview.endless.EndlessRecyclerWrapper;

import java.util.List;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.customs.SpacingItemDecoration;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;
import vc.k908.drabetro.ui.misc.ProgressItemView;
import vc.k908.drabetro.ui.profile.ProfileActivity;

public class OpinionsFragment extends BasePresenterFragment {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.view_animator)
    BetterViewAnimator mViewAnimator;

    @Bind(android.R.id.list)
    RecyclerView mOpinionsList;

    @Bind(R.id.empty_text)
    TextView mEmptyText;

    @Bind(R.id.error_text)
    TextView mErrorText;

    @Bind(R.id.progress)
    ProgressBar mProgress;

    /**
     * Progress row handed to the endless wrapper as its footer.
     */
    private ProgressItemView footer;

    private EndlessRecyclerWrapper endlessScroll;
    private OpinionsRecyclerAdapter adapter;

    private OpinionsLoader presenter3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the key written by createArguments; a missing key reads as 0.
        long userId = getArguments().getLong("user_id");

        presenter3 = new OpinionsLoader(this, userId);

        // Built in onCreate rather than onCreateView, so loaded opinions stay in the adapter when
        // the view is destroyed and rebuilt while the fragment lives.
        adapter = new OpinionsRecyclerAdapter(getContext());
        // Stable ids come from each Opinion's opinionId through the adapter's getItemId.
        adapter.setHasStableIds(true);
        adapter.setListener(this::openProfile);
    }

    private void openProfile(Opinion opinion) {
        // Opens the author's profile; row taps reach here through the adapter listener set in
        // onCreate.
        ProfileActivity.start(getContext(), opinion.authorId);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onLoadingStateChanged(boolean isRefreshing) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_opinions, container, false);
        ButterKnife.bind(this, rootView);

        mToolbar.setTitle("Отзывы");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(this::onBackClick);

        mOpinionsList.addItemDecoration(new SpacingItemDecoration());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // A new wrapper is made each time the view is created, around the same adapter, so items
        // already loaded reappear in the rebuilt list.
        endlessScroll = new EndlessRecyclerWrapper(
                mOpinionsList,
                layoutManager,
                adapter
        );

        footer = new ProgressItemView(getContext());
        endlessScroll.setFooter(footer);
        // The wrapper calls loadNextPage when it needs more items.
        endlessScroll.setLoadMoreListener(this::loadNextPage, 10);

        return rootView;
    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    final void loadNextPage() {
        // Uses the current item count as the offset, e.g. after two full pages of 20 the next
        // request starts at 40.
        presenter3.load(adapter.getItemCount());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads page 0 only when the adapter is empty, so a view rebuilt over retained items does
        // not fetch them again.
        if (adapter.getItemCount() == 0) {
            presenter3.load(0);
        }
    }

    public void showOpinions(List<Opinion> opinions) {
        adapter.addOpinions(opinions);
        mOpinionsList.requestLayout();
    }

    public void showProgress(boolean isVisible) {
        // false shows the list even when no opinions arrived.
        mViewAnimator.setDisplayedChild(isVisible ? mProgress : mOpinionsList);
    }

    public void setLoadMoreEnabled(boolean isEnabled) {
        endlessScroll.setLoadMoreEnabled(isEnabled);
    }

    /**
     * Replaces the whole list area with the error text; the loader uses this only for a failed
     * first page.
     */
    public void showError(String message) {
        mErrorText.setText(message);
        mViewAnimator.setDisplayedChild(mErrorText);
    }

    /**
     * A failed later page keeps the list on screen and shows the message as the wrapper's loading
     * text.
     */
    public void showFooterError(String message) {
        endlessScroll.setLoadingText(message);
    }

    /**
     * OpinionsActivity.start and onCreate both depend on the key user_id, so the two must stay in
     * step.
     */
    public static Bundle createArguments(long userId) {

        final Bundle args = new Bundle();

        args.putLong("user_id", userId);

        return args;
    }

    /**
     * Takes the bundle built by createArguments; OpinionsActivity passes its intent extras here
     * unchanged.
     */
    public static Fragment newInstance(Bundle args) {

        final Fragment fragment = new OpinionsFragment();

        fragment.setArguments(args);

        return fragment;
    }
}

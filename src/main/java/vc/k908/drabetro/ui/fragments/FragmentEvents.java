/*
 * Shows a list of notification events read from a content provider, with a load-more row that
 * fetches further pages from the network. On the first visit, as flagged in AppPrefs, it shows
 * progress and fetches from offset 0. On later visits it shows the list at once and starts a
 * CursorLoader sorted newest first. Loaded cursors go into eventsAdapter, and pendingAdapter wraps
 * it and decides whether a loading row is added. A BetterViewAnimator switches between the
 * progress, list, empty and error views, and tapping a row opens a screen chosen by the event's
 * type.
 */
package vc.k908.drabetro.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.EventCursorAdapter;
import vc.k908.drabetro.adapters.LoadMoreAdapter;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.event.EventContract;
import vc.k908.drabetro.provider.event.EventCursor;
import drabetro.support.ChatNotifier;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.activities.DetailedEventActivity;
import vc.k908.drabetro.ui.deal.DealActivity;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;
import vc.k908.drabetro.ui.profile.ProfileActivity;

public class FragmentEvents extends BasePresenterFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * A single id shared by initLoader, onCreateLoader and the id checks in onCursorLoaded and
     * onLoaderReset; callbacks for any other id are ignored.
     */
    private final int loaderId = 2000;
    @Bind(android.R.id.list) ListView mListView;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.empty_text) TextView mEmptyText;
    @Bind(R.id.error_text) TextView mErrorText;
    @Bind(R.id.progress) View mProgress;
    @Bind(R.id.view_animator) BetterViewAnimator mViewAnimator;
    /**
     * The ListView is given this wrapper, not eventsAdapter, so list positions and clicks pass
     * through it.
     */
    LoadMoreAdapter pendingAdapter;
    private EventCursorAdapter eventsAdapter;

    public static FragmentEvents newInstance() {
        return new FragmentEvents();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters are built in onCreate, before onCreateView hands pendingAdapter to the
        // list, so they survive the view being rebuilt.
        eventsAdapter = new EventCursorAdapter(getActivity());
        pendingAdapter = new LoadMoreAdapter(getActivity(), eventsAdapter, R.layout.pending_item);
        pendingAdapter.setListener(EventsPageListener.create(this));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress_list, container, false);

        // Must run before any bound field is touched; the toolbar and list setup below depend on
        // it.
        ButterKnife.bind(this, view);
        mToolbar.setTitle("Уведомления");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(EventsClickListener.create(this));
        mListView.setAdapter(pendingAdapter);
        mListView.setOnItemClickListener(EventsItemClickListener.create(this));

        return view;
    }

    void goBack(View view) {
        getActivity().onBackPressed();
    }

    final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row is read through the ListView, so the position goes through pendingAdapter, and
        // the row is cast to a Cursor and wrapped.
        EventCursor eventCursor = new EventCursor((Cursor) mListView.getItemAtPosition(position));
        final String type = eventCursor.getType();
        // A type matching none of the three cases does nothing; a null type makes the string
        // switch throw NullPointerException.
        switch (type) {
            case "deal":
                DealActivity.start(getActivity(), eventCursor.getExternalId());
                break;
            case "social":
                ProfileActivity.start(getActivity(),
                        Long.valueOf(eventCursor.getExternalId()));
                break;
            case "favourites": {
                DetailedEventActivity.startDetailedEvent(getActivity(), type,
                        eventCursor.getExternalId(),
                        eventCursor.getFavouritesName(),
                        eventCursor.getIcon(),
                        eventCursor.getFavouritesPrice(),
                        eventCursor.getFavouritesLink());
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs on every activity creation, before either load path starts.
        resetNotificationCounter();
        // The first-time branch shows progress and fetches from the network without starting the
        // loader here; the other branch shows the list and loads the stored rows through loader
        // 2000.
        if (AppPrefs.isNotificationsFirstTime()) {
            setLoading(true);
            loadNotifications(0);
        } else {
            setLoading(false);
            getLoaderManager().initLoader(loaderId, null, this);
        }
    }

    @Override
    protected void onLoadingStateChanged(boolean loading) {
        // Retries only when loading turns on while the error view is shown or the adapter reports
        // an error; the offset is the current row count, so with 20 cached events it fetches from
        // offset 20.
        if (loading && (mErrorText.getVisibility() == View.VISIBLE
                || pendingAdapter.hasError())) {
            loadNotifications(eventsAdapter.getCount());
        }
    }

    void loadNotifications(final int offset) {
        // Offset 0 is a full load that swaps to the progress view; any other offset shows the
        // adapter's loading row and notifies the list so that row is redrawn.
        if (offset == 0) {
            setLoading(true);
        } else {
            pendingAdapter.startLoading();
            pendingAdapter.notifyDataSetChanged();
        }
        // The request is bound to DESTROY_VIEW so that no result arrives after the views are gone;
        // it runs on the io scheduler and is handled on the main thread by EventsLoadCallback,
        // which receives the offset.
        DrabetroApiService.getInstance()
                .loadNotifications(offset)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventsLoadCallback(this, "get notifications feed", offset));
    }

    public void setLoading(boolean loading) {
        // Toggles only between progress and list; the empty and error views are shown through
        // showEmpty and showError.
        mViewAnimator.setDisplayedChild(loading ? mProgress : mListView);
    }

    public void showEmpty(String text) {
        mEmptyText.setText(text);
        mViewAnimator.setDisplayedChild(mEmptyText);
    }

    public void showError(String text) {
        mErrorText.setText(text);
        mViewAnimator.setDisplayedChild(mErrorText);
    }

    private void resetNotificationCounter() {
        final PrefsStore prefsStore = PrefsStore.getInstance();
        final int altCount = prefsStore.getAltCount();
        // Does nothing for a zero or negative count. Otherwise it clears chat notifications and
        // zeroes the stored count before the sync request, and passes the previous count to
        // EventsFailureCallback along with the store.
        if (altCount > 0) {
            ChatNotifier.getInstance().clearAll();
            prefsStore.setAltCount(0);
            DrabetroApiService.getInstance().syncUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EventsFailureCallback(this, "drop notification counter", prefsStore, altCount));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Rows are ordered by "date DESC", newest first; any id other than loaderId gets null.
        return id == loaderId ? new CursorLoader(getActivity(),
                EventContract.CONTENT_URI, EventContract.PROJECTION, null, null, "date DESC") : null;

    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        onCursorLoaded(loader, data);
    }

    public void onCursorLoaded(final Loader<Cursor> loader, final Cursor data) {
        if (loader.getId() == loaderId) {
            // a full page of 20 may have more items behind it
            boolean append = AppPrefs.isNotificationsNeedAppend() && (data.getCount() >= 20);
            pendingAdapter.setLoading(append);
            eventsAdapter.changeCursor(data);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (loader.getId() == loaderId) {
            // Drops the adapter's cursor while the loader's data is being reset.
            eventsAdapter.changeCursor(null);
        }
    }
}

/*
 * Shows the user's message threads in a list and opens a chat when one is tapped. When AppPrefs
 * reports a first visit, it shows the progress view and fetches page 0 from the API. Otherwise it
 * starts a cursor loader over local threads with status above zero, newest first. Loaded cursors
 * go into ThreadCursorAdapter, which is wrapped by a LoadMoreAdapter whose page requests reach the
 * fragment through ThreadsPositionListener. Threads can be marked read through the API or deleted
 * locally along with their messages.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.ContentResolver;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.LoadMoreAdapter;
import vc.k908.drabetro.adapters.ThreadCursorAdapter;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.customs.SwipeRevealTouchListener;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.chatmessage.MessageSelection;
import vc.k908.drabetro.provider.thread.ThreadColumns;
import vc.k908.drabetro.provider.thread.ThreadCursor;
import vc.k908.drabetro.provider.thread.ThreadSelection;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;

public class FragmentThreads extends BasePresenterFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(android.R.id.list)
    ListView mListView;

    @Bind(R.id.view_animator)
    BetterViewAnimator mViewAnimator;

    @Bind(R.id.progress)
    ProgressBar mProgress;

    @Bind(R.id.empty_text)
    TextView mEmptyText;

    @Bind(R.id.error_text)
    TextView mErrorText;

    private final int loaderId = 2001;
    private ThreadCursorAdapter threadsAdapter;
    LoadMoreAdapter pendingAdapter;
    /**
     * Guards the empty-state message so that only the first finished load can show it; later empty
     * loads do not switch to it.
     */
    private AtomicBoolean firstLoad;

    public static FragmentThreads newInstance() {
        return new FragmentThreads();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = new AtomicBoolean(true);

        threadsAdapter = new ThreadCursorAdapter(getActivity(),
                ThreadsDeleteRowListener.create(this));
        // The LoadMoreAdapter wraps the thread adapter and adds a pending_item row. The list is
        // given this wrapper, not threadsAdapter.
        pendingAdapter = new LoadMoreAdapter(getActivity(), threadsAdapter,
                R.layout.pending_item);
        pendingAdapter.setListener(ThreadsPositionListener.create(this));
    }

    void onThreadViewClick(final View view) {
        // getPositionForView maps a view inside a row back to its list position, so a click on a
        // child view still finds that row's thread.
        final ThreadCursor threadCursor = (ThreadCursor) mListView.getItemAtPosition(
                mListView.getPositionForView(view));
        hideThread(threadCursor.getThreadId());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_progress_list, null);
        ButterKnife.bind(this, contentView);
        final SwipeRevealTouchListener listener = new SwipeRevealTouchListener(mListView);
        mListView.setOnTouchListener(listener);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(pendingAdapter);
        return contentView;
    }

    void loadStartupAction(final int page) {
        // The request is dropped when the view is destroyed. It runs on the IO scheduler and
        // delivers on the main thread to ActiveChatsCallback, which is given the page number that
        // was requested.
        DrabetroApiService.getInstance()
                .loadMessageThreads(page)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ActiveChatsCallback(this, "startup action", page));
    }

    private void hideThread(final long threadId) {
        DrabetroApiService.getInstance()
                .markAsRead(threadId)
                .doOnTerminate(ThreadsDelayedAction.create(this, threadId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ActionSubscriber("hide thread"));
    }

    void deleteThread(final long threadId) {
        // The thread's preferences are reset first. Then the thread row, followed by every local
        // message with the same thread id, is removed through the content resolver.
        AppPrefs.setChatEnabled(threadId, true);
        AppPrefs.setChatFirstTime(threadId, true);
        final ContentResolver resolver = getActivity().getContentResolver();
        new ThreadSelection()
                .whereThreadIdIn(new long[]{threadId})
                .delete(resolver);
        new MessageSelection()
                .whereThreadId(new Long[]{threadId})
                .delete(resolver);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mToolbar.setTitle("Сообщения");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(ThreadsClickListener.create(this));
        // On a first visit the progress view is shown and the network is queried. Later visits
        // show the list at once and read cached threads through the loader.
        if (AppPrefs.isThreadsFirstTime()) {
            showProgress(true);
            loadStartupAction(0);
        } else {
            showProgress(false);
            getLoaderManager().initLoader(loaderId, null, this);
        }
    }

    void onNavigateUp(final View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is destroyed with the fragment, so it stops delivering cursors after
        // onDestroy.
        getLoaderManager().destroyLoader(loaderId);
    }

    public void showProgress(final boolean show) {
        mViewAnimator.setDisplayedChild(show ? mProgress : mListView);
    }

    public void showEmptyMessage(final String message) {
        mEmptyText.setText(message);
        mViewAnimator.setDisplayedChild(mEmptyText);
    }

    public void showErrorMessage(final String message) {
        mErrorText.setText(message);
        mViewAnimator.setDisplayedChild(mErrorText);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Only loaderId is served. Rows with status 0 or lower are excluded, and the newest date
        // comes first.
        return id == loaderId
                ? new CursorLoader(getActivity(),
                ThreadColumns.CONTENT_URI,
                ThreadColumns.PROJECTION,
                "status > 0",
                null,
                "date DESC")
                : null;
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (loader.getId() == loaderId) {
            // The load-more row appears only when the preference asks for more and the current
            // data is non-empty; for example, 0 rows never shows it.
            final boolean needAppend = AppPrefs.isThreadsNeedAppend()
                    && data.getCount() != 0;
            pendingAdapter.setLoading(needAppend);
            threadsAdapter.changeCursor(data);
            // getAndSet clears the flag on the first delivery even when that delivery has rows, so
            // an empty result later does not show the empty message.
            if (firstLoad.getAndSet(false) && threadsAdapter.getCount() == 0) {
                showEmptyMessage(getString(R.string.lack_of_messages));
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader loader) {
        if (loader.getId() == loaderId) {
            threadsAdapter.changeCursor(null);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        final ThreadCursor threadCursor = (ThreadCursor) mListView.getItemAtPosition(
                position);
        // The item at the tapped position is cast to ThreadCursor, and its user id starts the
        // chat.
        ChatActivity.startChatForUserId(getActivity(), threadCursor.getUserId());
    }
}

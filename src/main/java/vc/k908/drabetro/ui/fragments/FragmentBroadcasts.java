/*
 * Shows a grid of broadcasts read from the content provider, with an optional one-time tutorial
 * and a network refresh. onCreate builds the grid adapter. onCreateView binds the views and, when
 * the tutorial is pending, shows it in place of the grid. onActivityCreated then either starts a
 * network refresh, when one is due, or starts the cursor loader whose callbacks hand cursors to
 * the adapter. A BetterViewAnimator shows one child at a time, switching among progress, grid,
 * empty text, error text and tutorial.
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
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.BroadcastGridAdapter;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.broadcast.BroadcastColumns;
import vc.k908.drabetro.provider.broadcast.BroadcastCursor;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.prefs.TutorialPrefs;
import vc.k908.drabetro.ui.activities.BroadcastActivity;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;

public class FragmentBroadcasts extends BasePresenterFragment implements
    LoaderManager.LoaderCallbacks<Cursor>
{

  /**
   * These views are assigned directly by FragmentBroadcasts$$ViewBinder during ButterKnife.bind in
   * onCreateView, so they stay non-private.
   */
  @Bind(R.id.toolbar)
  Toolbar mToolbar;
  @Bind(R.id.empty_text)
  TextView mEmptyText;
  @Bind(R.id.error_text)
  TextView mErrorText;
  @Bind(R.id.progress)
  View mProgress;
  @Bind(R.id.view_animator)
  BetterViewAnimator mViewAnimator;
  @Bind(R.id.stub)
  ViewStub mTutorialStub;
  @Bind(android.R.id.list)
  GridView mGridView;
  /**
   * The adapter is created in onCreate, before any view exists, and is reattached to each new grid
   * in onCreateView.
   */
  private BroadcastGridAdapter adapter;
  private TutorialPrefs tutorialPrefs;
  /**
   * Every loader callback compares against this id, so callbacks for any other loader are ignored.
   */
  private final int loaderId = 2002;

  public static FragmentBroadcasts newInstance()
  {
    return new FragmentBroadcasts();
  }

  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    tutorialPrefs = TutorialPrefs.getInstance();
    // Grid item clicks are routed to openBroadcast.
    adapter = new BroadcastGridAdapter(getActivity(),
        this::openBroadcast);
  }

  @Override public void initPresenter()
  {

  }

  void openBroadcast(View view)
  {
    // The clicked view is mapped back to its adapter position, and the item at that position is
    // cast to BroadcastCursor so its row fields can be read.
    int position = mGridView.getPositionForView(view);
    BroadcastCursor broadcast = (BroadcastCursor) adapter.getItem(position);
    BroadcastActivity.startBroadcast(getActivity(),
        broadcast.getBroadcastName(),
        broadcast.getBroadcastId(),
        broadcast.getBroadcastType(),
        broadcast.getBroadcastImage(),
        broadcast.getSubscribersCount()
    );
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState)
  {
    // Passing false leaves attaching the view to the container to the fragment manager.
    View view = inflater.inflate(R.layout.fragment_broadcasts, container, false);

    // Inject on view
    ButterKnife.bind(this, view);

    mGridView.setAdapter(adapter);

    mToolbar.setTitle(R.string.broadcasts);
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    mToolbar.setNavigationOnClickListener(this::onBackClick);

    // While the tutorial is pending, the stub is inflated and the animator shows it instead of the
    // grid; nothing is loaded until the finish button is pressed.
    if (tutorialPrefs.isBroadcastsTutorialPending())
    {
      View tutorial = mTutorialStub.inflate();
      mViewAnimator.setDisplayedChild(tutorial);
      tutorial.findViewById(R.id.button_finish_tutorial)
          .setOnClickListener(this::onTutorialFinishClick);
    }

    return view;
  }

  void onBackClick(View view)
  {
    getActivity().onBackPressed();
  }

  void onTutorialFinishClick(View view)
  {
    // Mark tutorial as read
    tutorialPrefs.clearBroadcastsTutorial();
    // onActivityCreated skipped loading while the tutorial was pending, so loading starts from
    // here once the flag is cleared.
    loadBroadcasts();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // With the tutorial pending, neither the refresh nor the loader starts here;
    // onTutorialFinishClick starts the load later.
    if (!tutorialPrefs.isBroadcastsTutorialPending())
    {
      if (AppPrefs.isBroadcastsRefreshDue())
      {
        loadBroadcasts();
      }
      else
      {
        // When no refresh is due, the grid is shown at once and the rows already stored are read
        // through the loader.
        showLoading(false);
        getLoaderManager().initLoader(loaderId, null, this);
      }
    }
  }

  protected void loadBroadcasts()
  {
    // The progress view stays displayed until the request callback changes the animator's child.
    showLoading(true);

    // The subscription ends when the view is destroyed, so the callback never reaches released
    // views; the request runs on the io scheduler and its results are delivered on the main
    // thread.
    DrabetroApiService.getInstance().refreshBroadcasts()
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BroadcastsRequestCallback(this, "get broadcasts")
        );
  }

  /**
   * False does not just hide progress: it displays the grid as the animator's current child.
   */
  void showLoading(boolean progress)
  {
    if (progress)
    {
      mViewAnimator.setDisplayedChild(mProgress);
    }
    else
    {
      mViewAnimator.setDisplayedChild(mGridView);
    }
  }

  void showEmpty(String message)
  {
    mEmptyText.setText(message);
    mViewAnimator.setDisplayedChild(mEmptyText);
  }

  final void showError(String message)
  {
    mErrorText.setText(message);
    mViewAnimator.setDisplayedChild(mErrorText);
  }

  /**
   * A retry happens only when loading starts while the error text is visible; in every other case
   * this does nothing.
   */
  @Override protected void onLoadingStateChanged(boolean isLoading)
  {
    if (isLoading)
    {
      if (mErrorText.getVisibility() == View.VISIBLE)
      {
        loadBroadcasts();
      }
    }
  }

  @Override public void onDestroy()
  {
    super.onDestroy();
    // Dropping the loader in onDestroy stops further cursor deliveries to this fragment.
    getLoaderManager().destroyLoader(loaderId);
  }

  /*********************************************************
   * Broadcast Cursor Loading
   ********************************************************/

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args)
  {
    // Any id other than loaderId yields a null loader.
    Loader<Cursor> loader = null;
    if (id == loaderId)
    {
      // The loader queries every broadcast row with the provider's projection and no selection.
      loader = new CursorLoader(getActivity());
      ((CursorLoader) loader).setUri(BroadcastColumns.CONTENT_URI);
      ((CursorLoader) loader)
          .setProjection(BroadcastColumns.PROJECTION);
    }
    return loader;
  }


  @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data)
  {
    swapCursor(loader, data);
  }

  /**
   * Both onLoadFinished and this method pass through the id check, so only this fragment's loader
   * can replace the adapter's cursor.
   */
  public void swapCursor(Loader<Cursor> loader, Cursor c)
  {
    if (loader.getId() == loaderId)
    {
      adapter.changeCursor(c);
    }
  }

  @Override public void onLoaderReset(Loader<Cursor> loader)
  {
    if (loader.getId() == loaderId)
    {
      // On reset the adapter's cursor is set to null, so it stops using the cursor the loader is
      // releasing.
      adapter.changeCursor(null);
    }
  }
}

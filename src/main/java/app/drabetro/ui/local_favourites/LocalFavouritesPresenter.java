/*
 * Drives the favourites screen. On activity creation it decides whether to show the tutorial, load
 * from scratch or restore a saved item list, and it loads further pages through the repository. It
 * flips favourite flags in the list before the repository call completes. The items live in the
 * view's adapter and are saved into a ScreenState parcel under one bundle key. Rx subscriptions
 * are bound to the fragment until its view is destroyed.
 */
package app.drabetro.ui.local_favourites;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;

import javax.inject.Inject;

import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.support.prefs.TutorialPrefs;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.ui.item.ItemActivity;

public class LocalFavouritesPresenter extends Presenter<LocalFavouritesProgressView, LocalFavouritesFragment> {

  private LocalFavouritesRepository repository;
  private ScreenState screenState;
  private TutorialPrefs connectionState;

  @Inject
  public LocalFavouritesPresenter(LocalFavouritesRepository repository) {
    this.repository = repository;
    connectionState = TutorialPrefs.getInstance();
  }

  @Override protected void onSaveState(Bundle outState) {
    super.onSaveState(outState);

    // Snapshots the adapter's items so onRestoreState can put them back. The key must match the
    // one read there.
    ScreenState screenState = new ScreenState(getView().adapter.getItems2());
    outState.putParcelable("screen_state", screenState);
  }

  @Override protected void onRestoreState(Bundle savedState) {
    super.onRestoreState(savedState);

    screenState = savedState.getParcelable("screen_state");
  }

  @Override protected void onActivityCreated(Bundle savedState) {
    super.onActivityCreated(savedState);

    // Runs on every activity creation, before any branch, restores included.
    repository.clearLocalFavourites();

    // The tutorial takes priority: while it is pending, neither the saved items nor a fresh load
    // are shown.
    if (connectionState.isFavouritesTutorialPending()) {
      getView().showTutorial();
    }
    else if (null == screenState) {
      loadFavourites();
    }
    else {
      getView().adapter.setItems(screenState.items);
      getView().showGrid();
      getView().getDepot().setLoadMoreEnabled(true);
    }
  }

  public void openItem(ApiItem item) {
    ItemActivity.start(getActivity(), item.userId, item.itemId, item.itemName);
  }

  public void toggleFavourite(ApiItem item, int position) {
    if (AndroidUtils.checkNetworkConnection(true)) {
      // cached holds the flag before the tap. The item is flipped and redrawn at once, and cached
      // tells the repository and the callback which way the change went; for example, true selects
      // the removal label.
      final boolean cached = item.isFavourite;

      item.isFavourite = !cached;
      getView().adapter.notifyItemChanged(position);

      // Work runs on the io scheduler and results come back on the main thread, bound so they stop
      // at DESTROY_VIEW.
      repository.setFavourite(item, cached)
          .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribeOn(rx.schedulers.Schedulers.io())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new FavouriteUpdateCallback(this,
              cached ? "Удаление из избранных" : "Добавление в избранное",
              item,
              cached,
              position));
    }
  }

  public void loadFavourites() {
    // The adapter's current item count is passed as the page value. At 0 the full-screen progress
    // shows; at, say, 20 the appending row shows and loadPage(20) is called.
    int page = getView().adapter.getItemCount();
    if (0 == page) {
      getView().showProgress();
    }
    else {
      getView().showAppendingProgress();
    }

    repository.loadPage(page)
        .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new LoadItemsSubscriber(this));
  }

  public static class ScreenState implements Parcelable {
    public ArrayList<ApiItem> items;

    public ScreenState(ArrayList<ApiItem> items) {
      this.items = items;
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeTypedList(items);
    }

    protected ScreenState(Parcel in) {
      this.items = in.createTypedArrayList(ApiItem.CREATOR);
    }

    public static final Parcelable.Creator<ScreenState> CREATOR = new Parcelable.Creator<ScreenState>() {
      @Override public ScreenState createFromParcel(Parcel source) {
        return new ScreenState(source);
      }
      @Override public ScreenState[] newArray(int size) {
        return new ScreenState[size];
      }
    };
  }

}

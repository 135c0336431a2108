/*
 * Drives the publishers feed. On first show it loads the latest feed and keeps the loaded items as
 * a parcelable screen state; after recreation it restores that state instead of loading again.
 * Paging, favourite toggling and opening an item or a profile all index into that same list by
 * adapter position. Every request is bound to the fragment until its view is destroyed, so results
 * that arrive later are dropped.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;

import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.ui.item.ItemActivity;
import vc.k908.drabetro.ui.profile.ProfileActivity;

public class PublishersFeedPresenter extends Presenter<PublishersFeedView, PublishersFeedFragment> {
    private PublishersFeedRepository feedRepository;
    private FavoriteRepository favouriteRepository;
    private IntPref paginator;
    private PublishersFeedViewEntity screenState;

    public PublishersFeedPresenter(PublishersFeedRepository repository, FavoriteRepository favouriteRepository, IntPref paginator) {
        this.feedRepository = repository;
        this.favouriteRepository = favouriteRepository;
        this.paginator = paginator;
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // The key must match the one written in onSaveState; the state stays null when nothing was
        // saved, which makes onActivityCreated load afresh.
        screenState = savedInstanceState.getParcelable("screen_state");
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putParcelable("screen_state", screenState);
    }

    @Override
    protected void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        paginator.setValue(0);

        if (screenState == null) {
            // With no saved state, the loading view is shown until the feed request answers.
            getView().stateLayout.showLoading();

            loadFeed();
        } else {
            // For the paging flag below, 40 items give true and 35 give false. An empty list
            // gives false.
            getView().stateLayout.showContent();
            getView().adapter.setItems(screenState.items);
            // a full page of 20 means more items may follow
            getView().endlessAdapter.setLoadMoreEnabled(!screenState.items.isEmpty() && screenState.items.size() % 20 == 0);
        }
    }

    private void loadFeed() {
        feedRepository.loadLatestFeed()
                .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map(ToViewEntityFunction.getInstance())
                .doOnNext(ApplyEntityAction.create(this))
                .subscribe(new FeedEntitySubscriber(this));
    }

    void setState(PublishersFeedViewEntity state) {
        this.screenState = state;
    }

    public void loadMore() {
        // Pages are keyed by the last loaded item's id, so the state must hold at least one item;
        // with none this get fails, and the view only enables load-more for a non-empty list.
        PublishersFeedItem lastItem = screenState.items.get(screenState.items.size() - 1);

        feedRepository.loadFeed(lastItem.item.itemId)
                .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new FeedItemsSubscriber(this));
    }

    public void openItem(int position) {
        ApiItem item = screenState.items.get(position).item;

        ItemActivity.start(getContext(), item.userId, item.itemId, item.itemName);
    }

    public void toggleFavourite(int position) {
        ApiItem item = screenState.items.get(position).item;
        // the value handed on is the state from before the toggle
        boolean favorite = !(item.isFavourite = !item.isFavourite);

        // The toggle shows at once: the "fav" payload makes the adapter redraw only that row's
        // favourite button, before the request is sent.
        getView().adapter.notifyItemChanged(position, "fav");

        favouriteRepository.setFavorite(item, favorite)
                .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new FavoriteSubscriber(this, item, favorite, position));
    }


    public void openProfile(int position) {
        ApiUser user = screenState.items.get(position).user;

        ProfileActivity.start(getContext(), user.userId);
    }

    public static class PublishersFeedViewEntity implements Parcelable {
        public static final Creator<PublishersFeedViewEntity> CREATOR = new ViewEntityCreator();
        ArrayList<PublishersFeedItem> items;

        public PublishersFeedViewEntity(ArrayList<PublishersFeedItem> items) {
            this.items = items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written with writeTypedList and read back with createTypedArrayList using
            // PublishersFeedItem.CREATOR, so the two must stay paired.
            dest.writeTypedList(items);
        }

        protected PublishersFeedViewEntity(Parcel in) {
            this.items = in.createTypedArrayList(PublishersFeedItem.CREATOR);
        }
    }

    public void refresh() {
        // Load-more is switched off while the feed reloads from the start.
        getView().endlessAdapter.setLoadMoreEnabled(false);

        loadFeed();
    }
}

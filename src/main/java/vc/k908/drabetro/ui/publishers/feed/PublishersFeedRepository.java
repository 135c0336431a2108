package vc.k908.drabetro.ui.publishers.feed;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.response.PublishersFeedResponse;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.support.prefs.AppPrefs;

/**
 * Repository for loading information about additional items in the Publishers Feed
 */
public class PublishersFeedRepository {
  private UsedItemsApi api;

  public PublishersFeedRepository(UsedItemsApi api) {
    this.api = api;
  }

  /**
   * Load items from Publishers Feed
   * @param idFrom Last item seen
   * @return {@link Observable} with {@link ArrayList} of {@link PublishersFeedItem}
   */
  public Observable<ArrayList<PublishersFeedItem>> loadFeed(Long idFrom) {
    // The mapper keeps idFrom so toItems can tell a latest load from a next page. The request runs
    // on the io scheduler and results arrive on the main thread, where subscribers touch views.
    return api.getPublishersFeed(1, idFrom).map(ItemsMapper.create(idFrom))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Load latest items from Publishers Feed
   * @return {@link Observable} with {@link ArrayList} of {@link PublishersFeedItem}
   */
  public Observable<ArrayList<PublishersFeedItem>> loadLatestFeed() {
    // A null idFrom asks for the newest items.
    return loadFeed(null);
  }

  /**
   * Saves the id of the first item when the latest items are loaded and converts
   * {@link PublishersFeedResponse} to a new {@link ArrayList} of {@link PublishersFeedItem}
   * @param idFrom Last item seen, {@code null} for the latest items
   * @param response Response from the API with the items and their users
   */
  static ArrayList<PublishersFeedItem> toItems(Long idFrom, PublishersFeedResponse response) {
    // Only a latest load with at least one item stores the first item's id; paging and empty
    // responses leave the stored id unchanged.
    if (idFrom == null && response.items.size() > 0) {
      AppPrefs.setPublishersFeedFirstItemId(response.items.get(0).itemId);
    }
    ArrayList<PublishersFeedItem> res = new ArrayList<>(response.items.size());
    for (int i = 0, len = response.items.size(); i < len; i++) {
      ApiItem item = response.items.get(i);
      // Each item is paired with its user by userId; the result keeps the response order and has
      // one entry per item.
      ApiUser user = response.users.get(item.userId);
      res.add(new PublishersFeedItem(item, user));
    }
    return res;
  }
}

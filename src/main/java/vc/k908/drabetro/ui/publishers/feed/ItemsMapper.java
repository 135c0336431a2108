/*
 * Maps a PublishersFeedResponse to a list of feed items through PublishersFeedRepository.toItems.
 */
package vc.k908.drabetro.ui.publishers.feed;

import rx.functions.Func1;
import vc.k908.drabetro.data.api.response.PublishersFeedResponse;

final class ItemsMapper implements Func1 {
  /**
   * Null means the latest page, for which toItems also saves the first item's id.
   */
  private final Long id;

  private ItemsMapper(Long id) {
    this.id = id;
  }

  public static Func1 create(Long id) {
    return new ItemsMapper(id);
  }

  @Override
  public Object call(Object response) {
    return PublishersFeedRepository.toItems(id, (PublishersFeedResponse) response);
  }
}

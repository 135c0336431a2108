package vc.k908.drabetro.models.response;

import vc.k908.drabetro.models.list.ItemsResponse;

/**
 * A page of used items: "items" and "count", read like {@link ItemsResponse}.
 */
public class UsedItemsResponse extends ItemsResponse {
}

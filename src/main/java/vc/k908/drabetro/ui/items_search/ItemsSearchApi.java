/*
 * Retrofit endpoint that fetches search suggestions for a term, passing the mobile flag as a query
 * parameter.
 */
package vc.k908.drabetro.ui.items_search;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ItemsSearchApi {

	@GET("get-search-suggestions")
	Observable<SearchResponse> getSearchSuggestions(@Query("term") String query, @Query("is_mobile") int isMobile);
}

/*
 * Supplies the deal screen's data layer to the injector: a NotificationApi built by Retrofit, and
 * an ItemRepository combining the application, that service, the CacheStore and the memory cache
 * bound under "deal_memory_cache".
 */
package vc.k908.drabetro.ui.deal;

import android.app.Application;
import android.support.v4.util.LruCache;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.NotificationApi;
import vc.k908.drabetro.data.mapping.CacheStore;
import vc.k908.drabetro.data.repository.ItemRepository;
import vc.k908.drabetro.models.ItemFilter;

@Module
public class DealModule {
	@Provides
	NotificationApi provideDealService(Retrofit retrofit) {
		// Retrofit.create builds a proxy whose method calls map to the HTTP endpoints declared on
		// the NotificationApi interface.
		return retrofit.create(NotificationApi.class);
	}

	@Provides
	ItemRepository provideDealRepository(Application application,
			NotificationApi dealService,
			CacheStore localSource,
			@Named("deal_memory_cache") LruCache<String, ItemFilter> cache) {
		return new ItemRepository(application, dealService, localSource, cache);
	}
}

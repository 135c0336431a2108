/*
 * Turns DealModule.provideDealRepository into a Factory the injector can call: the module and four
 * providers are stored once, and each get() pulls the application, NotificationApi, CacheStore and
 * named LruCache from their providers and passes them to the module method in that order. The
 * result is checked, so a null repository stops with a NullPointerException carrying a fixed
 * message instead of spreading.
 */
package vc.k908.drabetro.ui.deal;

import android.app.Application;
import android.support.v4.util.LruCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.api.service.NotificationApi;
import vc.k908.drabetro.data.mapping.CacheStore;
import vc.k908.drabetro.data.repository.ItemRepository;
import vc.k908.drabetro.models.ItemFilter;

public final class ProvideDealRepositoryFactory implements Factory<ItemRepository> {
  private final DealModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NotificationApi> dealServiceProvider;

  private final Provider<CacheStore> localSourceProvider;

  private final Provider<LruCache<String, ItemFilter>> cacheProvider;

  public ProvideDealRepositoryFactory(
      DealModule module,
      Provider<Application> applicationProvider,
      Provider<NotificationApi> dealServiceProvider,
      Provider<CacheStore> localSourceProvider,
      Provider<LruCache<String, ItemFilter>> cacheProvider) {
    // Without assertions enabled, a null argument is stored as is and fails only later, when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert dealServiceProvider != null;
    this.dealServiceProvider = dealServiceProvider;
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ItemRepository get() {
    return Preconditions.checkNotNull(
        module.provideDealRepository(
            applicationProvider.get(),
            dealServiceProvider.get(),
            localSourceProvider.get(),
            cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, taking the same five arguments in the same
   * order.
   */
  public static Factory<ItemRepository> create(
      DealModule module,
      Provider<Application> applicationProvider,
      Provider<NotificationApi> dealServiceProvider,
      Provider<CacheStore> localSourceProvider,
      Provider<LruCache<String, ItemFilter>> cacheProvider) {
    return new ProvideDealRepositoryFactory(
        module, applicationProvider, dealServiceProvider, localSourceProvider, cacheProvider);
  }
}

package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;
import rx.g_2;
import vc.k908.drabetro.data.repository.UserRepository;
import drabetro.support.Initializer;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;

/**
 * Builds the MainPresenter through MainModule.provideMainPresenter. Every get() resolves eleven
 * providers and calls the module again; nothing is cached here.
 */
public final class ItemsListPresenterFactory implements b_2<MainPresenter> {
  private final MainModule module;
  private final Provider<UserRepository> listArgsProvider;
  private final Provider<ItemsSearchRepository> searchProvider;
  private final Provider<g_2<String>> queryProvider;
  private final Provider<g_2<Long>> sinceIdProvider;
  private final Provider<LongPref> errorHandlerProvider;
  private final Provider<g_2<Integer>> pageProvider;
  private final Provider<IntPref> pageStoreProvider;
  private final Provider<g_2<Integer>> limitProvider;
  private final Provider<IntPref> limitStoreProvider;
  private final Provider<g_2<Integer>> offsetProvider;
  private final Provider<IntPref> offsetStoreProvider;
  private final Provider<Initializer> trackerProvider;

  /**
   * Three parameters share the type Provider<g_2<Integer>> and three share Provider<IntPref>.
   * Swapping the page, limit or offset arguments therefore still compiles, so keep this order
   * identical in create and the module method.
   */
  public ItemsListPresenterFactory(MainModule module,
      Provider<UserRepository> listArgsProvider,
      Provider<ItemsSearchRepository> searchProvider,
      Provider<g_2<String>> queryProvider,
      Provider<g_2<Long>> sinceIdProvider,
      Provider<LongPref> errorHandlerProvider,
      Provider<g_2<Integer>> pageProvider,
      Provider<IntPref> pageStoreProvider,
      Provider<g_2<Integer>> limitProvider,
      Provider<IntPref> limitStoreProvider,
      Provider<g_2<Integer>> offsetProvider,
      Provider<IntPref> offsetStoreProvider,
      Provider<Initializer> trackerProvider) {  
    // These asserts run only when assertions are enabled. Otherwise null providers surface later,
    // at get().
    assert module != null;
    this.module = module;
    assert listArgsProvider != null;
    this.listArgsProvider = listArgsProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
    assert queryProvider != null;
    this.queryProvider = queryProvider;
    assert sinceIdProvider != null;
    this.sinceIdProvider = sinceIdProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert pageProvider != null;
    this.pageProvider = pageProvider;
    assert pageStoreProvider != null;
    this.pageStoreProvider = pageStoreProvider;
    assert limitProvider != null;
    this.limitProvider = limitProvider;
    assert limitStoreProvider != null;
    this.limitStoreProvider = limitStoreProvider;
    assert offsetProvider != null;
    this.offsetProvider = offsetProvider;
    assert offsetStoreProvider != null;
    this.offsetStoreProvider = offsetStoreProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override public MainPresenter get() {  
    // listArgsProvider is the only provider not resolved with get(); it is passed through
    // a.a.a_2.a instead. Arguments are positional and must match provideMainPresenter's parameter
    // order.
    return d_2.a(module.provideMainPresenter(a.a.a_2.a(listArgsProvider), searchProvider.get(), queryProvider.get(), sinceIdProvider.get(), errorHandlerProvider.get(), pageProvider.get(), pageStoreProvider.get(), limitProvider.get(), limitStoreProvider.get(), offsetProvider.get(), offsetStoreProvider.get(), trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<MainPresenter> create(MainModule module,
      Provider<UserRepository> listArgsProvider,
      Provider<ItemsSearchRepository> searchProvider,
      Provider<g_2<String>> queryProvider,
      Provider<g_2<Long>> sinceIdProvider,
      Provider<LongPref> errorHandlerProvider,
      Provider<g_2<Integer>> pageProvider,
      Provider<IntPref> pageStoreProvider,
      Provider<g_2<Integer>> limitProvider,
      Provider<IntPref> limitStoreProvider,
      Provider<g_2<Integer>> offsetProvider,
      Provider<IntPref> offsetStoreProvider,
      Provider<Initializer> trackerProvider) {  
    return new ItemsListPresenterFactory(module, listArgsProvider, searchProvider, queryProvider, sinceIdProvider, errorHandlerProvider, pageProvider, pageStoreProvider, limitProvider, limitStoreProvider, offsetProvider, offsetStoreProvider, trackerProvider);
  }
}

/*
 * Assembles a MainPresenter by resolving twelve providers and passing their values, in a fixed
 * positional order, to MainModule.provideMainPresenter. Eleven providers are resolved on each
 * get(). The UserRepository provider is instead wrapped in a Lazy, so a repository is built only
 * when the presenter first asks for one, and that Lazy then reuses it. The factory keeps no
 * presenter, so each get() makes a new module call with freshly resolved arguments.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Observable;
import vc.k908.drabetro.data.repository.UserRepository;
import drabetro.support.Initializer;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;

public final class ItemsListPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;
  /**
   * Handed over as a Lazy rather than as a value, so building the presenter does not force a
   * UserRepository into existence.
   */
  private final Provider<UserRepository> listArgsProvider;
  private final Provider<ItemsSearchRepository> searchProvider;
  private final Provider<Observable<String>> queryProvider;
  private final Provider<Observable<Long>> sinceIdProvider;
  /**
   * Holds a LongPref provider. Its value goes fifth, between the sinceId stream and the page
   * stream.
   */
  private final Provider<LongPref> errorHandlerProvider;
  /**
   * The next six fields form three Observable<Integer> and IntPref pairs, page then limit then
   * offset. They reach the module in exactly this alternating stream-then-store order, and only
   * position tells them apart.
   */
  private final Provider<Observable<Integer>> pageProvider;
  private final Provider<IntPref> pageStoreProvider;
  private final Provider<Observable<Integer>> limitProvider;
  private final Provider<IntPref> limitStoreProvider;
  private final Provider<Observable<Integer>> offsetProvider;
  private final Provider<IntPref> offsetStoreProvider;
  /**
   * Resolved last and passed as the final argument to provideMainPresenter.
   */
  private final Provider<Initializer> trackerProvider;

  /**
   * Three parameters share the type Provider<Observable<Integer>> and three share Provider<IntPref>.
   * Swapping the page, limit or offset arguments therefore still compiles, so keep this order
   * identical in create and the module method.
   */
  public ItemsListPresenterFactory(MainModule module,
      Provider<UserRepository> listArgsProvider,
      Provider<ItemsSearchRepository> searchProvider,
      Provider<Observable<String>> queryProvider,
      Provider<Observable<Long>> sinceIdProvider,
      Provider<LongPref> errorHandlerProvider,
      Provider<Observable<Integer>> pageProvider,
      Provider<IntPref> pageStoreProvider,
      Provider<Observable<Integer>> limitProvider,
      Provider<IntPref> limitStoreProvider,
      Provider<Observable<Integer>> offsetProvider,
      Provider<IntPref> offsetStoreProvider,
      Provider<Initializer> trackerProvider) {  
    // Each assert runs only when the JVM has assertions enabled. Without them a null provider is
    // stored and surfaces later, when get() uses it.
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

  /**
   * Each call builds a new Lazy around the UserRepository provider. Each presenter's Lazy
   * therefore calls that provider separately and gets whatever instance it returns.
   */
  @Override public MainPresenter get() {  
    // listArgsProvider is the only provider not resolved with get(); it is passed through
    // dagger.internal.DoubleCheck.a instead. Arguments are positional and must match provideMainPresenter's parameter
    // order.
    return Preconditions.checkNotNull(module.provideMainPresenter(dagger.internal.DoubleCheck.lazy(listArgsProvider), searchProvider.get(), queryProvider.get(), sinceIdProvider.get(), errorHandlerProvider.get(), pageProvider.get(), pageStoreProvider.get(), limitProvider.get(), limitStoreProvider.get(), offsetProvider.get(), offsetStoreProvider.get(), trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same thirteen-parameter order as the constructor, which it calls
   * without changes.
   */
  public static Factory<MainPresenter> create(MainModule module,
      Provider<UserRepository> listArgsProvider,
      Provider<ItemsSearchRepository> searchProvider,
      Provider<Observable<String>> queryProvider,
      Provider<Observable<Long>> sinceIdProvider,
      Provider<LongPref> errorHandlerProvider,
      Provider<Observable<Integer>> pageProvider,
      Provider<IntPref> pageStoreProvider,
      Provider<Observable<Integer>> limitProvider,
      Provider<IntPref> limitStoreProvider,
      Provider<Observable<Integer>> offsetProvider,
      Provider<IntPref> offsetStoreProvider,
      Provider<Initializer> trackerProvider) {  
    return new ItemsListPresenterFactory(module, listArgsProvider, searchProvider, queryProvider, sinceIdProvider, errorHandlerProvider, pageProvider, pageStoreProvider, limitProvider, limitStoreProvider, offsetProvider, offsetStoreProvider, trackerProvider);
  }
}

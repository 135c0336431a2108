/*
 * Builds a CurrentProfilePresenter by pulling an ApiService, an Integer observable and an IntPref
 * from their providers, passing them to the constructor in that order, and then running the
 * members injector on the new instance. The component passes a no-op injector and wraps this
 * factory in DoubleCheck, so one presenter exists per component and the fragment and view
 * injectors both receive it.
 */
package vc.k908.drabetro.ui.current_profile;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rx.Observable;

import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.support.prefs.IntPref;

public final class CurrentProfilePresenter_Factory implements Factory<CurrentProfilePresenter> {

  /**
   * Applied to each new presenter after construction. MembersInjectors.injectMembers returns that
   * same instance.
   */
  private final MembersInjector<CurrentProfilePresenter> module;

  private final Provider<ApiService> rewardRepositoryProvider;

  private final Provider<Observable<Integer>> userIdObservableProvider;

  private final Provider<IntPref> navigatorProvider;

  public CurrentProfilePresenter_Factory(
      MembersInjector<CurrentProfilePresenter> module,
      Provider<ApiService> rewardRepositoryProvider,
      Provider<Observable<Integer>> userIdObservableProvider,
      Provider<IntPref> navigatorProvider) {
    assert module != null;
    this.module = module;
    assert rewardRepositoryProvider != null;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    assert userIdObservableProvider != null;
    this.userIdObservableProvider = userIdObservableProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CurrentProfilePresenter get() {  
    // All three dependencies are resolved on each call, so without the DoubleCheck wrapper every
    // get would build a separate presenter with freshly fetched inputs.
    return MembersInjectors.injectMembers(module, new CurrentProfilePresenter(rewardRepositoryProvider.get(), userIdObservableProvider.get(), navigatorProvider.get()));
  }

  public static Factory<CurrentProfilePresenter> create(
      MembersInjector<CurrentProfilePresenter> module,
      Provider<ApiService> rewardRepositoryProvider,
      Provider<Observable<Integer>> userIdObservableProvider,
      Provider<IntPref> navigatorProvider) {  
    return new CurrentProfilePresenter_Factory(module, rewardRepositoryProvider, userIdObservableProvider, navigatorProvider);
  }
}

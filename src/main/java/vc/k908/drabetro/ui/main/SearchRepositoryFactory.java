package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;
import vc.k908.drabetro.ui.items_search.PersistentSearchPresenter;

/**
 * Builds a PersistentSearchPresenter, not a repository. Each get() first resolves a MainPresenter
 * from searchStateProvider, then calls providePersistentSearchPresenter.
 */
public final class SearchRepositoryFactory implements b_2<PersistentSearchPresenter> {
  private final MainModule module;
  private final Provider<MainPresenter> searchStateProvider;

  public SearchRepositoryFactory(MainModule module, Provider<MainPresenter> searchStateProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert searchStateProvider != null;
    this.searchStateProvider = searchStateProvider;
  }

  @Override public PersistentSearchPresenter get() {  
    return d_2.a(module.providePersistentSearchPresenter(searchStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<PersistentSearchPresenter> create(MainModule module,
      Provider<MainPresenter> searchStateProvider) {  
    return new SearchRepositoryFactory(module, searchStateProvider);
  }
}

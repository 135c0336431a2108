package vc.k908.drabetro.di;

import android.app.Application;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory<c.aj> {
  private final AppModule2 module;
  private final Provider<Application> applicationProvider;
  private final Provider<List<c.ag>> listProvider;
  private final Provider<List<c.ag>> otherListProvider;

  /**
   * The two lists are passed to the module in this order, listProvider before otherListProvider;
   * swapping the providers swaps the module's arguments.
   */
  public StoreFactory(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<List<c.ag>> listProvider,
      Provider<List<c.ag>> otherListProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert listProvider != null;
    this.listProvider = listProvider;
    assert otherListProvider != null;
    this.otherListProvider = otherListProvider;
  }

  /**
   * Each call builds a new c.aj through the module; nothing is cached here, and a null result
   * throws rather than being returned.
   */
  @Override public c.aj get() {
    return Preconditions.checkNotNull(
        module.provideHttpClient(
            applicationProvider.get(), listProvider.get(), otherListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<c.aj> create(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<List<c.ag>> listProvider,
      Provider<List<c.ag>> otherListProvider) {
    return new StoreFactory(module, applicationProvider, listProvider, otherListProvider);
  }
}

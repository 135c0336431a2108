/*
 * Supplies okhttp3.OkHttpClient to Dagger from CommonModule.provideHttpClient, fetching the
 * application and two interceptor lists from their providers at each get and passing them in that
 * order. Which list is which is fixed by the code that creates this factory, so the two list
 * providers must not be swapped.
 */
package vc.k908.drabetro.di;

import android.app.Application;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final CommonModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<List<okhttp3.Interceptor>> listProvider;
  private final Provider<List<okhttp3.Interceptor>> otherListProvider;

  public HttpClientFactory(
      CommonModule module,
      Provider<Application> applicationProvider,
      Provider<List<okhttp3.Interceptor>> listProvider,
      Provider<List<okhttp3.Interceptor>> otherListProvider) {
    // These checks run only with Java assertions enabled; otherwise a null argument shows up as a
    // NullPointerException at the first get.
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
   * Each call builds a new okhttp3.OkHttpClient through the module; nothing is cached here, and a null result
   * throws rather than being returned.
   */
  @Override public okhttp3.OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideHttpClient(
            applicationProvider.get(), listProvider.get(), otherListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.OkHttpClient> create(
      CommonModule module,
      Provider<Application> applicationProvider,
      Provider<List<okhttp3.Interceptor>> listProvider,
      Provider<List<okhttp3.Interceptor>> otherListProvider) {
    // create and the constructor take the same arguments in the same order.
    return new HttpClientFactory(module, applicationProvider, listProvider, otherListProvider);
  }
}

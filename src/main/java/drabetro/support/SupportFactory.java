/*
 * Dagger factory that builds a ConnectivityObserver from the injected Application. Nothing is
 * cached here: each get call creates a new observer, so any sharing depends on how the component
 * scopes it.
 */
package drabetro.support;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SupportFactory implements Factory<ConnectivityObserver> {
  private final Provider<Application> applicationProvider;

  public SupportFactory(Provider<Application> applicationProvider) {
    // Java asserts run only when assertions are enabled, so a null provider can pass here and fail
    // later inside get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityObserver get() {
    return createMonitor();
  }

    public ConnectivityObserver createMonitor() {
    return new ConnectivityObserver(applicationProvider.get());
  }

  public static Factory<ConnectivityObserver> create(Provider<Application> applicationProvider) {
    return new SupportFactory(applicationProvider);
  }
}

/*
 * Fills AddFundsActivity's apiService and tokenStore from two providers. The component creates it
 * once and calls injectMembers from inject.
 */
package vc.k908.drabetro.ui.payments;

import javax.inject.Provider;

import dagger.MembersInjector;

import vc.k908.drabetro.data.api.service.AuthApi;
import vc.k908.drabetro.support.prefs.TokenStore;

public final class AddFundsMembersInjector implements MembersInjector<AddFundsActivity> {
  private final Provider<AuthApi> apiServiceProvider;
  private final Provider<TokenStore> tokenStoreProvider;

  public AddFundsMembersInjector(Provider<AuthApi> apiServiceProvider, Provider<TokenStore> tokenStoreProvider) {  
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;  
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<AddFundsActivity> create(Provider<AuthApi> apiServiceProvider, Provider<TokenStore> tokenStoreProvider) {  
    return new AddFundsMembersInjector(apiServiceProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(AddFundsActivity instance) {  
    // A null activity is rejected with NullPointerException before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each call asks the providers again. For apiService, DoubleCheck returns the same instance
    // every time, while tokenStore is fetched anew.
    instance.apiService = apiServiceProvider.get();
    instance.tokenStore = tokenStoreProvider.get();  
  }

}

/*
 * Dependency graph for AddFundsActivity. The Builder requires an AccessTokenComponent and supplies
 * a default ApiModule. initialize wires Retrofit and the token store to that component and has
 * ApiModule build AuthApi from Retrofit. inject then fills the activity's fields through
 * AddFundsMembersInjector.
 */
package vc.k908.drabetro.ui.payments;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.AuthApi;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.TokenStore;

public final class AddFundsComponent implements AddFundsInjector {
  private Provider<TokenStore> tokenStoreProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<AuthApi> apiServiceProvider;
  private MembersInjector<AddFundsActivity> membersInjector;

  private AddFundsComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Created first because the AuthApi provider on the next line needs it.
    this.retrofitProvider = new RetrofitFactory(this, builder);  
    // DoubleCheck caches the first AuthApi, so every injection from this component gets the same
    // instance and Retrofit is requested only once.
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.appModule, retrofitProvider));
    // Not cached, so each get asks the access-token component again.
    this.tokenStoreProvider = new TokenStoreFactory(this, builder);  
    this.membersInjector = AddFundsMembersInjector.create(apiServiceProvider, tokenStoreProvider);
  }

  @Override
  public void inject(AddFundsActivity activity) {  
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApiModule appModule;
    AccessTokenComponent appComponent;
    
    private Builder() {  
    }
  
    public AddFundsInjector build() {  
      // The Builder has no setter for appModule, so it is always the default ApiModule.
      if (appModule == null) {
       this.appModule = new ApiModule();
     }
      // The providers read appComponent, so build fails with IllegalStateException when it was
      // never set.
      if (appComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new AddFundsComponent(this);
    }
  
    public Builder appComponent(AccessTokenComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  
  }
}

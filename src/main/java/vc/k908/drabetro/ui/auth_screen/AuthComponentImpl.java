package vc.k908.drabetro.ui.auth_screen;

import android.content.res.Resources;

import javax.inject.Provider;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.AuthApi;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.validation.CompositeValidator;
import vc.k908.drabetro.support.ip.IpAddressValidator;
import vc.k908.drabetro.support.validation.SimpleValidator;

public final class AuthComponentImpl implements AuthComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<AuthApi> apiProvider;

  private Provider<AuthRepository> authServiceProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<IpAddressValidator> prefsProvider;

  private Provider<SimpleValidator> storeProvider;

  private Provider<CompositeValidator> loggerProvider;

  private Provider<AuthValidator> injectorProvider;

  private Provider<AuthInjections.Injector> validFragmentInjectorProvider;
  private a.b_2<ValidAuthFragment>
      validFragmentInjector;

  private Provider<AuthPresenter> presenterProvider;

  private a.b_2<AuthView> authViewInjector;

  private a.b_2<AuthFragment>
      authFragmentInjector;

  /**
   * The assert runs only when assertions are enabled. build() never passes null here.
   */
  private AuthComponentImpl(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters. Each factory receives the provider fields as they stand, so a provider must be
   * assigned before any line that passes it on.
   */
  private void initialize(final Builder builder) {  
      // Reads builder.component once, at construction, not on each get.
      retrofitProvider = new RetrofitProvider(this, builder);    
      this.apiProvider = a.a.e_2.a(AuthApiFactory.create(builder.appModule, retrofitProvider));
      this.authServiceProvider = a.a.e_2.a(AuthRepositoryFactory.create(builder.appModule, apiProvider));    
      resourcesProvider = new ResourcesProvider(this, builder);    
      this.prefsProvider = a.a.e_2.a(SupportRepositoryFactory.create(builder.authModule));
      this.storeProvider = a.a.e_2.a(StoreProviderFactory.create(builder.authModule));
      this.loggerProvider = a.a.e_2.a(AuthInteractorFactory.create(builder.authModule, prefsProvider, storeProvider));
      this.injectorProvider = AuthValidatorFactory.create(resourcesProvider, loggerProvider);
      this.validFragmentInjectorProvider = a.a.e_2.a(AuthNavigatorFactory.create(builder.appModule, authServiceProvider, injectorProvider));    
      this.validFragmentInjector = ValidAuthFragmentMembersInjector.create(validFragmentInjectorProvider);
      // The presenter, the view injector and the fragment injector share presenterProvider.
      // validFragmentInjector has its own chain.
      this.presenterProvider = a.a.e_2.a(AuthPresenterFactory.create(a.a.c_2.a(), authServiceProvider, injectorProvider));    
      this.authViewInjector = AuthViewMembersInjector.create(presenterProvider);
      this.authFragmentInjector = AuthFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectValidAuthFragment(ValidAuthFragment validAuthFragment) {  
    validFragmentInjector.a(validAuthFragment);
  }

  @Override
  public void injectAuthView(AuthView view) {  
    authViewInjector.a(view);
  }

  @Override
  public void injectAuthFragment(AuthFragment authFragment) {  
    authFragmentInjector.a(authFragment);
  }

  /**
   * appModule has no setter, so build() always supplies a new AuthModule2.
   */
  public static final class Builder {
    private AuthModule2 appModule;
    AccessTokenComponent component;
    private AuthModule authModule;
    private Builder() {  
    }

    public AuthComponent build() {  
      if (appModule == null) {
        this.appModule = new AuthModule2();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      // The AccessTokenComponent is the only required input. build() throws IllegalStateException
      // without it, after the defaults are filled.
      if (component == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new AuthComponentImpl(this);
    }

    public Builder authModule(AuthModule authModule) {
        this.authModule = a.a.d_2.a(authModule);
      return this;
    }
    public Builder component(AccessTokenComponent component) {
        this.component = a.a.d_2.a(component);
      return this;
    }
  }
}

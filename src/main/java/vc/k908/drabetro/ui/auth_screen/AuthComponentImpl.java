/*
 * Wires the auth screen's object graph by hand. The builder collects the app-level component and
 * the modules; initialize chains providers from Retrofit through the API and repository to the
 * validators, presenter and injectors; each inject method then applies the matching members
 * injector. Providers wrapped with DoubleCheck create their object once per component and reuse
 * it, so every view and fragment injected by one component shares the same presenter and
 * repository.
 */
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

  private Provider<AuthRepository> repositoryProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<IpAddressValidator> ipAddressValidatorProvider;

  private Provider<SimpleValidator> simpleValidatorProvider;

  private Provider<CompositeValidator> compositeValidatorProvider;

  private Provider<AuthValidator> validatorProvider;

  private Provider<AuthInjections.Injector> validFragmentInjectorProvider;
  private dagger.MembersInjector<ValidAuthFragment>
      validFragmentInjector;

  private Provider<AuthPresenter> presenterProvider;

  private dagger.MembersInjector<AuthView> authViewInjector;

  private dagger.MembersInjector<AuthFragment>
      authFragmentInjector;

  private AuthComponentImpl(Builder builder) {  
    // The assert only runs when assertions are enabled; build() is the only caller and always
    // passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider is built from fields assigned above it, so moving a line earlier
   * would hand a still-null provider to a factory.
   */
  private void initialize(final Builder builder) {  
      // Retrofit and Resources are read from the app-level component held by the builder captured
      // here.
      retrofitProvider = new RetrofitProvider(this, builder);    
      this.apiProvider = dagger.internal.DoubleCheck.provider(AuthApiFactory.create(builder.authDataModule, retrofitProvider));
      this.repositoryProvider = dagger.internal.DoubleCheck.provider(AuthRepositoryFactory.create(builder.authDataModule, apiProvider));    
      resourcesProvider = new ResourcesProvider(this, builder);    
      this.ipAddressValidatorProvider = dagger.internal.DoubleCheck.provider(IpAddressValidatorFactory.create(builder.authModule));
      this.simpleValidatorProvider = dagger.internal.DoubleCheck.provider(SimpleValidatorFactory.create(builder.authModule));
      this.compositeValidatorProvider = dagger.internal.DoubleCheck.provider(CompositeValidatorFactory.create(builder.authModule, ipAddressValidatorProvider, simpleValidatorProvider));
      // Unlike its neighbours this provider gets no DoubleCheck wrapper, so repeated gets are not
      // cached at this level.
      this.validatorProvider = AuthValidatorFactory.create(resourcesProvider, compositeValidatorProvider);
      this.validFragmentInjectorProvider = dagger.internal.DoubleCheck.provider(AuthInjectorFactory.create(builder.authDataModule, repositoryProvider, validatorProvider));    
      this.validFragmentInjector = ValidAuthFragmentMembersInjector.create(validFragmentInjectorProvider);
      // The presenter gets a no-op members injector, so only its constructor arguments are
      // supplied; the single cached presenter is then shared by AuthView and AuthFragment
      // injection.
      this.presenterProvider = dagger.internal.DoubleCheck.provider(AuthPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), repositoryProvider, validatorProvider));    
      this.authViewInjector = AuthViewMembersInjector.create(presenterProvider);
      this.authFragmentInjector = AuthFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectValidAuthFragment(ValidAuthFragment validAuthFragment) {  
    validFragmentInjector.injectMembers(validAuthFragment);
  }

  @Override
  public void injectAuthView(AuthView view) {  
    authViewInjector.injectMembers(view);
  }

  @Override
  public void injectAuthFragment(AuthFragment authFragment) {  
    authFragmentInjector.injectMembers(authFragment);
  }

  /**
   * authDataModule has no setter, so build() always supplies a new AuthDataModule.
   */
  public static final class Builder {
    private AuthDataModule authDataModule;
    AccessTokenComponent component;
    private AuthModule authModule;
    private Builder() {  
    }

    /**
     * Missing modules fall back to defaults, but a missing app-level component fails fast, because
     * Retrofit and Resources are drawn from it.
     */
    public AuthComponent build() {  
      if (authDataModule == null) {
        this.authDataModule = new AuthDataModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (component == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new AuthComponentImpl(this);
    }

    public Builder authModule(AuthModule authModule) {
        // checkNotNull rejects a null module here rather than letting build() swap in a default.
        this.authModule = dagger.internal.Preconditions.checkNotNull(authModule);
      return this;
    }
    public Builder component(AccessTokenComponent component) {
        this.component = dagger.internal.Preconditions.checkNotNull(component);
      return this;
    }
  }
}

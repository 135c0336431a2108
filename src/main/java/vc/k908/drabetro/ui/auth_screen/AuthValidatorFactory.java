/*
 * Dagger factory that builds a new AuthValidator straight from its @Inject constructor on each
 * get(), using the Resources and CompositeValidator from its providers. There is no module here,
 * so no null check is needed.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;
import vc.k908.drabetro.support.validation.CompositeValidator;

public final class AuthValidatorFactory implements Factory<AuthValidator> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<CompositeValidator> validatorProvider;

  public AuthValidatorFactory(Provider<Resources> resourcesProvider,
      Provider<CompositeValidator> validatorProvider) {
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public AuthValidator get() {
    return new AuthValidator(resourcesProvider.get(), validatorProvider.get());
  }

  public static Factory<AuthValidator> create(Provider<Resources> resourcesProvider,
      Provider<CompositeValidator> validatorProvider) {
    return new AuthValidatorFactory(resourcesProvider, validatorProvider);
  }
}

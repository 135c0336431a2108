/*
 * Injects a ValidAuthFragment by assigning its injector field from the provider, which the
 * component wraps in DoubleCheck, so all fragments injected by that component share one injector.
 */
package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

public final class ValidAuthFragmentMembersInjector implements dagger.MembersInjector<ValidAuthFragment> {
  private final Provider<AuthInjections.Injector> injectorProvider;  

  public ValidAuthFragmentMembersInjector(Provider<AuthInjections.Injector> injectorProvider) {  
    assert injectorProvider != null;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public void injectMembers(ValidAuthFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this class assign it directly.
    instance.injector = injectorProvider.get();
  }

  public static dagger.MembersInjector<ValidAuthFragment> create(Provider<AuthInjections.Injector> injectorProvider) {  
    return new ValidAuthFragmentMembersInjector(injectorProvider);
  }
}

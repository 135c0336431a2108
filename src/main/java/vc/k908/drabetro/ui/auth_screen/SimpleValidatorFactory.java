/*
 * Supplies SimpleValidator from AuthModule for injection; get and the static create both lead to
 * provide, which calls the module and rejects a null result.
 */
package vc.k908.drabetro.ui.auth_screen;

import vc.k908.drabetro.support.validation.SimpleValidator;

public final class SimpleValidatorFactory implements dagger.internal.Factory {  
private final AuthModule module;  

  public SimpleValidatorFactory(AuthModule module) {  
      assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {  
    // Because get only forwards to provide, the null check runs on either path.
    return provide();
  }

  /**
   * Calls module.provideSimpleValidator each time, so every call yields a new SimpleValidator.
   */
  public SimpleValidator provide() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideSimpleValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SimpleValidator> create(AuthModule module) {  
    return new SimpleValidatorFactory(module);
  }
}

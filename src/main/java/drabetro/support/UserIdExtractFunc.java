/*
 * One shared, stateless Func1 that casts each argument to NetworkType and returns its isConnected
 * result; getInstance always hands out that instance.
 */
package drabetro.support;

import rx.functions.Func1;
import vc.k908.drabetro.NetworkType;

/**
 * {@code Func1} adaptor for calling {@link NetworkType#isConnected}
 */
final class UserIdExtractFunc implements Func1 {
  private static final UserIdExtractFunc INSTANCE = new UserIdExtractFunc();

  private UserIdExtractFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1) {
    return ((NetworkType) p1).isConnected();
  }
}

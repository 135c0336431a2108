package vc.k908.drabetro.ui.auth_screen;

/**
 * This component inject dependencies to all auth screens.
 */
public interface AuthComponent {
  /**
   * AuthComponentImpl's builder requires an AccessTokenComponent before any of these work.
   */
  void injectValidAuthFragment(ValidAuthFragment validAuthFragment);
  void injectAuthView(AuthView view);
  void injectAuthFragment(AuthFragment authFragment);
}

/*
 * Injection entry points for the profile fragment, header view and progress view.
 */
package vc.k908.drabetro.ui.profile;

public interface ProfileInjector {
  void inject(ProfileFragment fragment);

  void inject(ProfileHeaderView headerView);

  void inject(ProfileProgressView progressView);
}

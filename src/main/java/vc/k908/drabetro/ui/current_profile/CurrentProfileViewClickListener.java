/*
 * Adapts a View.OnClickListener callback to CurrentProfileView.onNavigationClick and forwards the
 * clicked view. Instances come only from create, because the constructor is private.
 */
package vc.k908.drabetro.ui.current_profile;

import android.view.View;

final class CurrentProfileViewClickListener implements View.OnClickListener {
  private final CurrentProfileView view;

  private CurrentProfileViewClickListener(CurrentProfileView view) {  
    this.view = view;
  }

  public static View.OnClickListener create(CurrentProfileView view) {  
    return new CurrentProfileViewClickListener(view);
  }

  @Override
  public void onClick(View view) {  
    this.view.onNavigationClick(view);
  }
}

/*
 * Lists every class that the current-profile component can inject; the fragments, views and dialog
 * cast the resolved component to this type and call the matching inject method, so a new injected
 * class needs its own method here.
 */
package vc.k908.drabetro.ui.current_profile;

import vc.k908.drabetro.ui.current_profile.items.ItemsFragment;
import vc.k908.drabetro.ui.current_profile.items.ItemsView;
import vc.k908.drabetro.ui.current_profile.profile.ProfileFragment;
import vc.k908.drabetro.ui.current_profile.profile.ProfileView;
import vc.k908.drabetro.ui.current_profile.stats.StatsFragment;
import vc.k908.drabetro.ui.current_profile.stats.StatsView;

public interface CurrentProfileComponent {
  /**
   * Overloads are chosen by the static type passed in, so each caller must pass itself with its
   * exact class.
   */
  void inject(CurrentProfileFragment fragment);

  void inject(CurrentProfileView view);
  void inject(ItemsView view);
  void inject(ProfileView view);
  void inject(StatsView view);

  void inject(ItemsFragment fragment);
  void inject(StatsFragment fragment);
  void inject(ProfileFragment fragment);

  void inject(ItemActionsDialogFragment fragment);
}

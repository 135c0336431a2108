/*
 * Fragment that gets its auth injector from the component during onCreate, after the base class's
 * own creation; its view setup adds nothing beyond the base class.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BaseValidFragment;

public class ValidAuthFragment extends BaseValidFragment {

  @Inject AuthInjections.Injector injector;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((AuthComponent) ComponentResolver
        .resolveComponent(getContext()))
        .injectValidAuthFragment(this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}

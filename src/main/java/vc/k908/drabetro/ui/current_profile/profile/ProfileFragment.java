/*
 * Hosts the current-profile screen and forwards each fragment lifecycle step to an injected
 * ProfilePresenter. The presenter is injected and given the fragment in onCreate, before any other
 * presenter call. The inflated layout root is handed over as the presenter's view in onCreateView
 * and dropped again in onDestroyView.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BaseNestedFragment;
import vc.k908.drabetro.ui.current_profile.CurrentProfileComponent;

public class ProfileFragment extends BaseNestedFragment {

	@Inject
	ProfilePresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((CurrentProfileComponent) ComponentResolver.resolveComponent(getContext())).inject(this);
		presenter.takeFragment(this);

		// A null bundle means a first creation, so the presenter starts fresh; otherwise it
		// restores what onSaveState wrote into the saved bundle.
		if (savedInstanceState == null) {
			presenter.onCreate();
		} else {
			presenter.onRestoreState(savedInstanceState);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.current_profile_view, container, false);
		// The layout root must be a ProfileView; any other root type throws ClassCastException
		// here.
		presenter.takeView((ProfileView) v);
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.onStop();
		presenter.dropView();
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.onLoad();
	}

	@Override
	public void onStop() {
		presenter.onStop();
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.onSaveState(outState);
	}
}

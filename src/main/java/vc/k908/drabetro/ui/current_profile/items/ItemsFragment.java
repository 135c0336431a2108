/*
 * Hosts one tab of the current profile's item list, with the active-only filter taken from its
 * arguments, and forwards its lifecycle to the injected ItemsPresenter. onCreate injects the
 * fragment from the component resolved from its context, hands itself to the presenter, then
 * starts fresh or restores state. onCreateView inflates the ItemsView and gives it to the
 * presenter, and onActivityCreated leads to the first page load. Both onStop and onDestroyView
 * stop the presenter.
 */
package vc.k908.drabetro.ui.current_profile.items;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BaseNestedFragment;
import vc.k908.drabetro.ui.current_profile.CurrentProfileComponent;

public class ItemsFragment extends BaseNestedFragment {
	@Inject ItemsPresenter presenter;

	/**
	 * The active_only flag is read back by ItemsPresenter.loadItems through getArguments, so it
	 * must be set here before any load.
	 */
	public static Fragment newInstance(boolean activeOnly) {
		ItemsFragment fragment = new ItemsFragment();
		Bundle args = new Bundle();
		args.putBoolean("active_only", activeOnly);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CurrentProfileComponent profileComponent = ComponentResolver.resolveComponent(getContext());
		profileComponent.inject(this);
		presenter.takeFragment(this);

		// A null bundle means a first creation; otherwise the presenter reads back the item list
		// that onSaveState stored.
		if (savedInstanceState == null) {
			presenter.onCreate();
		}
		else {
			presenter.onRestoreState(savedInstanceState);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Both items tabs share one presenter: the tab that becomes the one shown takes it back.
		if (isVisibleToUser && presenter != null && getView() != null) {
			presenter.takeFragment(this);
			presenter.takeView((ItemsView) getView());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.current_profile_items, container, false);
		// The inflated root must be an ItemsView, or this cast throws.
		presenter.takeView((ItemsView) layout);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.onSaveState(outState);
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
	public void onDestroyView() {
		presenter.onStop();
		super.onDestroyView();
	}
}

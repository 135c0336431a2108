/*
 * Fragment that hosts the statistics screen and relays its lifecycle to a StatsPresenter. onCreate
 * injects the presenter and attaches the fragment, onCreateView inflates the layout and attaches
 * the StatsView, and onActivityCreated starts the presenter's data pipeline. onStart calls onLoad.
 * onDestroyView stops the presenter and detaches the view. The presenter therefore sees the
 * fragment before the view, and the view before any data arrives.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BaseNestedFragment;
import vc.k908.drabetro.ui.current_profile.CurrentProfileComponent;

public class StatsFragment extends BaseNestedFragment {

    @Inject
    StatsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before takeFragment, because the presenter field stays null until
        // component.inject fills it.
        CurrentProfileComponent component = (CurrentProfileComponent) ComponentResolver.resolveComponent(getContext());
        component.inject(this);

        presenter.takeFragment(this);

        // A null bundle means a fresh creation; a non-null bundle means the fragment is being
        // rebuilt, so the presenter restores the state saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            presenter.onCreate();
        } else {
            presenter.onRestoreState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.current_profile_stats_view, container, false);

        // The cast requires the layout's root to be a StatsView; any other root type throws
        // ClassCastException here.
        presenter.takeView((StatsView) view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.onLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        presenter.onSaveState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        presenter.onStop();
        // The view is dropped after onStop, so the presenter stops while it still holds the view.
        presenter.dropView();
    }

    @Override
    public void onStop() {
        // Here the presenter is stopped before super.onStop runs, which is the reverse of the
        // other callbacks, where super comes first.
        presenter.onStop();

        super.onStop();
    }
}

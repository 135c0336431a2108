/*
 * Fragment that injects the profile presenter and builds the profile layout. The header is
 * inflated separately and attached to the list view.
 */
package vc.k908.drabetro.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

/**
 * Profile activity - fragment based implementation
 */
public class ProfileFragment extends BasePresenterFragment<ProfilePresenter> {

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void initPresenter() {
        // The injector comes from the context, so this fragment must run inside an activity whose
        // resolved component is a ProfileInjector; otherwise the cast fails.
        ProfileInjector component = (ProfileInjector) ComponentResolver.resolveComponent(getContext());
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_profile must be a ProfileProgressView, and the root of
        // header_profile a ProfileHeaderView, or these casts throw ClassCastException. Attaching
        // the header right after inflation works because the list wrapper already exists by then.
        final ProfileProgressView view = (ProfileProgressView) inflater.inflate(R.layout.fragment_profile, container, false);
        final ProfileHeaderView headerView = (ProfileHeaderView) inflater.inflate(R.layout.header_profile, container, false);
        view.setProfileHeader(headerView);
        return view;
    }

}

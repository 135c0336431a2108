/*
 * Fragment for the edit-profile screen that inflates its layout and, when asked to set up its
 * presenter, obtains the component from its context and injects itself.
 */
package vc.k908.drabetro.ui.edit_profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class EditProfileFragment extends BasePresenterFragment<EditProfilePresenter> {


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_edit_profile, container, false);
	}

	@Override
	public void initPresenter() {
		// The cast fails with ClassCastException if the context's component is not an
		// EditProfileComponent.
		EditProfileComponent component = (EditProfileComponent) ComponentResolver.resolveComponent(getContext());
		component.inject(this);
	}

	public static Fragment newInstance() {
		return new EditProfileFragment();
	}

}

/*
 * Hosts the used-item form. newInstance stores the arguments bundle, initPresenter injects the
 * presenter through the resolved component, and onCreateView inflates the layout.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class FragmentAddEditUsed extends BasePresenterFragment<AddEditUsedPresenter> {
    public static FragmentAddEditUsed newInstance(Bundle args) {
        FragmentAddEditUsed fragment = new FragmentAddEditUsed();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        ((AddEditUsedInjector) ComponentResolver.resolveComponent(getContext())).injectFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching to the fragment manager, while container
        // still provides the layout parameters.
        return inflater.inflate(R.layout.fragment_edit_used, container, false);
    }
}

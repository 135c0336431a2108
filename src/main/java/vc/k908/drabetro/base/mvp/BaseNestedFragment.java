package vc.k908.drabetro.base.mvp;

import vc.k908.drabetro.ui.BaseFragment;

/**
 * Fragment shown as a page inside another fragment's pager, driven by a NestedPresenter.
 */
public class BaseNestedFragment extends BaseFragment {

    /**
     * The page index the pager adapter put under "position" in the arguments; 0 when absent.
     */
    public int getPosition() {
        return getArguments() != null ? getArguments().getInt("position") : 0;
    }
}

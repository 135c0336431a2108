/*
 * Fragment for the deal screen that inflates fragment_deal and gets its DealPresenter injected
 * through the DealComponent resolved from its context. newInstance stores the ttn in the arguments
 * bundle under "ttn". refresh, updateTtn and requestPackageName each pass on to one presenter
 * call.
 */
package vc.k908.drabetro.ui.deal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class FragmentDeal extends BasePresenterFragment<DealPresenter> {
    @Override
    public void initPresenter() {
        // The fragment's context must resolve to a DealComponent, or no presenter is injected.
        DealComponent component = ComponentResolver.resolveComponent(getContext());
        component.injectFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deal, container, false);
    }

    /**
     * Reads the "ttn" key from whichever bundle is passed in; a null bundle throws
     * NullPointerException.
     */
    public static String getTtn(Bundle savedInstanceState) {
        return savedInstanceState.getString("ttn");
    }

    public static FragmentDeal newInstance(String ttn) {
        FragmentDeal fragment = new FragmentDeal();
        Bundle bundle = new Bundle();
        // Kept in the arguments so it survives fragment recreation; the key matches the one getTtn
        // reads.
        bundle.putString("ttn", ttn);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refresh() {
        getPresenter().hideFeedbackButton();
    }

    public void updateTtn(String ttn) {
        getPresenter().renamePackage(ttn);
    }

    public void requestPackageName() {
        getPresenter().openChat();
    }
}

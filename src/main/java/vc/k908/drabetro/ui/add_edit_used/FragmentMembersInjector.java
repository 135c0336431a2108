/*
 * Fills a FragmentAddEditUsed with its presenter. It passes the fragment and the presenter
 * provider to PresenterInjector.injectPresenter.
 */
package vc.k908.drabetro.ui.add_edit_used;

import dagger.MembersInjector;
import javax.inject.Provider;
import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class FragmentMembersInjector implements MembersInjector<FragmentAddEditUsed> {
    private final Provider<AddEditUsedPresenter> presenterProvider;

    public FragmentMembersInjector(Provider<AddEditUsedPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FragmentAddEditUsed> create(Provider<AddEditUsedPresenter> presenterProvider) {
        return new FragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FragmentAddEditUsed instance) {
        // A null fragment fails here with an explicit message, before PresenterInjector is
        // reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is passed along rather than a presenter instance, so the presenter is
        // obtained inside PresenterInjector.
        PresenterInjector.injectPresenter(instance, this.presenterProvider);
    }
}

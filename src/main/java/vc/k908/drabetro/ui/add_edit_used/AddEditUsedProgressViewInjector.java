/*
 * Supplies the progress view's presenter field from a provider. Each injection asks the provider
 * again, so whether views share one presenter depends on that provider.
 */
package vc.k908.drabetro.ui.add_edit_used;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AddEditUsedProgressViewInjector implements MembersInjector<AddEditUsedProgressView> {
    private final Provider<AddEditUsedPresenter> provider;

    public AddEditUsedProgressViewInjector(Provider<AddEditUsedPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<AddEditUsedProgressView> create(Provider<AddEditUsedPresenter> provider) {
        return new AddEditUsedProgressViewInjector(provider);
    }

    @Override
    public void injectMembers(final AddEditUsedProgressView instance) {
        // A null target is refused with a NullPointerException rather than left unset, so a
        // missing view fails at injection time.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.provider.get();
        }
    }
}

/*
 * Applies one page of broadcast subscribers to FragmentBroadcastDetailed. The users are appended
 * to contactsAdapter, the current search text is applied again as a filter, and the receivers
 * label shows the plural-formatted total. Failures are shown as an error in membersAdapter.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.R;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;

class BroadcastReceiversSubscriber extends ActionSubscriber {
    final FragmentBroadcastDetailed detailedFragment;

    BroadcastReceiversSubscriber(final FragmentBroadcastDetailed fragment, final String tag) {
        super(tag);
        this.detailedFragment = fragment;
    }

    @Override
    public void onNext(final Object o) {
        onNext((FragmentBroadcastDetailed.SubscribersPage) o);
    }

    public void onNext(final FragmentBroadcastDetailed.SubscribersPage subscribers) {
        super.onNext(subscribers);
        // A full page of 100 users keeps the load-more row. For example, a page of 100 means more
        // pages may exist, while a page of 37 stops loading.
        detailedFragment.membersAdapter.setLoading(subscribers.users.size() == 100);
        detailedFragment.contactsAdapter.addUsers(subscribers.users);
        detailedFragment.contactsAdapter.getFilter().filter(detailedFragment.searchView.getText().toString().trim());
        detailedFragment.subscribersView.setText(detailedFragment.getResources().getQuantityString(
                R.plurals.broadcast_receivers, subscribers.total, subscribers.total));
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        detailedFragment.membersAdapter.showError(ErrorMessages.getErrorMessage(e));
    }

}

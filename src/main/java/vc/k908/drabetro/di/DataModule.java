/*
 * Builds the data source, and an Initializer that copies the market-issue preference into a field
 * while subscribed.
 */
package vc.k908.drabetro.di;

import android.app.Application;
import android.content.Context;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import drabetro.support.Initializer;
import vc.k908.drabetro.data.DataSource;
import vc.k908.drabetro.data.DataSourceImpl;

public class DataModule {
    DataSource provideDataSource(Application application) {
        return new DataSourceImpl(application);
    }

    Initializer provideInitializer(Observable<Boolean> marketIssueShowUp) {
        return new MarketIssueInitializer(marketIssueShowUp);
    }

    /**
     * Follows the "market_issue_show_up" flag while the main screen is attached.
     */
    static final class MarketIssueInitializer implements Initializer {
        private final Observable<Boolean> marketIssueShowUp;

        /**
         * Starts as an already-unsubscribed subscription, so the first attach or initialize can
         * call unsubscribe without a null check.
         */
        private Subscription subscription = Subscriptions.unsubscribed();

        /**
         * volatile, so a read on another thread sees the latest value the subscriber wrote.
         */
        volatile boolean showUp;

        MarketIssueInitializer(Observable<Boolean> marketIssueShowUp) {
            this.marketIssueShowUp = marketIssueShowUp;
        }

        @Override
        public void attach(Context context) {
            // Dropping the old subscription first keeps repeated attach calls to one live
            // subscription. A null value counts as false.
            subscription.unsubscribe();
            subscription = marketIssueShowUp.subscribe(value -> showUp = Boolean.TRUE.equals(value));
        }

        @Override
        public void initialize() {
            // Only stops updates; showUp keeps its last value.
            subscription.unsubscribe();
        }
    }
}

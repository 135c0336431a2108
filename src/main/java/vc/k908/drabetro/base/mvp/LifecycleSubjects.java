/*
 * Holds a CompositeSubscription; its two final Bundle methods have empty bodies and cannot be
 * overridden.
 */
package vc.k908.drabetro.base.mvp;

import android.os.Bundle;

public class LifecycleSubjects<V> {
    private final rx.subscriptions.CompositeSubscription subject= new rx.subscriptions.CompositeSubscription();

    public final void restoreState(Bundle savedInstanceState){
    }
    public final void saveState(Bundle saveInstanceState){
    }

}

/*
 * Casts each emitted item to String and calls FragmentLanding.refresh with it, once per item.
 */
package vc.k908.drabetro.ui.fragments;

import rx.functions.Action1;

final class LandingStringConsumer implements Action1 {
    private final FragmentLanding fragment;

    private LandingStringConsumer(FragmentLanding fragmentLanding) {
        this.fragment = fragmentLanding;
    }

    /**
     * Each call builds a new consumer bound to the given fragment.
     */
    public static Action1 create(FragmentLanding fragmentLanding) {
        return new LandingStringConsumer(fragmentLanding);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.fragment.refresh((String) obj);
    }
}

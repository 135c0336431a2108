/*
 * Shared stateless Func1 that casts each item to String and returns what
 * FragmentLanding.isNotEmpty gives for it.
 */
package vc.k908.drabetro.ui.fragments;

import rx.functions.Func1;

final class LandingTitleMapper implements Func1 {
    private static final LandingTitleMapper INSTANCE = new LandingTitleMapper();

    private LandingTitleMapper() {
    }

    public static Func1 create() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return FragmentLanding.isNotEmpty((String) obj);
    }
}

/*
 * Stateless FuncN, shared as one instance, that hands the array of combined source values to
 * FragmentLanding.noOp and emits whatever it returns.
 */
package vc.k908.drabetro.ui.fragments;

import rx.functions.FuncN;

final class LandingArrayMapper implements FuncN {
    private static final LandingArrayMapper INSTANCE = new LandingArrayMapper();

    private LandingArrayMapper() {
    }

    public static FuncN create() {
        return INSTANCE;
    }

    @Override // rx.functions.FuncN
    public Object call(Object... objArr) {
        return FragmentLanding.noOp(objArr);
    }
}

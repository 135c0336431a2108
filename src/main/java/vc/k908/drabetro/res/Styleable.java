package vc.k908.drabetro.res;

import vc.k908.drabetro.R;

/**
 * The attribute arrays of DrabetroCheckBox and SmartView, read by index in the order
 * res/values/coreA.xml declares the attributes.
 */
public final class Styleable {
    public static final int[] DrabetroCheckBox = R.styleable.DrabetroCheckBox;
    public static final int[] SmartView = R.styleable.SmartView;

    private Styleable() {
    }
}

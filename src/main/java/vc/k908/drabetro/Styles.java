package vc.k908.drabetro;

/**
 * The attribute arrays of the app's custom views. The views read them by index, in the order
 * res/values/coreA.xml declares the attributes.
 */
public final class Styles {
    private Styles() {
    }

    public static final class Styleable {
        public static final int[] CardDividerView = R.styleable.CardDividerView;
        public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
        public static final int[] AspectRatioRecyclerView = R.styleable.AspectRatioRecyclerView;
        public static final int[] RoundedImageView = R.styleable.RoundedImageView;
        public static final int[] BaseUserDataCell = R.styleable.BaseUserDataCell;
        public static final int[] UsedDataCell = R.styleable.UsedDataCell;
        public static final int[] Table = R.styleable.Table;
        public static final int[] NotificationBadgeView = R.styleable.NotificationBadgeView;
        public static final int[] DrabetroTimeLine = R.styleable.DrabetroTimeLine;

        private Styleable() {
        }
    }
}

package vc.k908.drabetro.ui.item;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Adapter that calls ItemActivity.applyPrimaryColor whenever this callback fires.
 */
final class ItemActivityRefreshCallback implements android.support.v4.app.w.a_2 {
    private final ItemActivity activity;

    private ItemActivityRefreshCallback(ItemActivity activity) {
        this.activity = activity;
    }

    public static android.support.v4.app.w.a_2 create(ItemActivity activity) {
        return new ItemActivityRefreshCallback(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void a() {
        activity.applyPrimaryColor();
    }
}

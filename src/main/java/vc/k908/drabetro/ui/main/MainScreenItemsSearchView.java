package vc.k908.drabetro.ui.main;

import android.content.Context;
import android.util.AttributeSet;

import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.ui.items_search.ItemsSearchView;

public class MainScreenItemsSearchView extends ItemsSearchView {


    public MainScreenItemsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Injection uses the MainScreenInjector resolved from the context, so this view works only
     * inside a host providing it.
     */
    @Override protected void inject() {
        ((MainScreenInjector) ComponentResolver.resolveComponent(getContext())).inject(this);
    }


}

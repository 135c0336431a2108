package vc.k908.drabetro.ui.main;

import android.content.Context;
import android.util.AttributeSet;

import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.ui.items_search.PersistentSearchView;

public class MainScreenPersistentSearchView extends PersistentSearchView {


    public MainScreenPersistentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Injection uses the MainScreenInjector resolved from the context, so this view only works
     * under a host that provides that component.
     */
    @Override protected void inject() {
        ((MainScreenInjector) ComponentResolver.resolveComponent(getContext())).inject(this);
    }

}

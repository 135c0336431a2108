/*
 * Finds the persistent search bar among the inflated children and hands it to callers through
 * PersistentSearchViewProvider.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.ui.items_search.PersistentSearchView;
import vc.k908.drabetro.ui.items_search.PersistentSearchViewProvider;

/**
 * Root layout of the extended catalog screen: the fragment container and the persistent search
 * bar above it.
 */
public class CatalogExtendedView extends FrameLayout implements MvpView, PersistentSearchViewProvider {
    private PersistentSearchView persistentSearchView;

    public CatalogExtendedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup waits for onFinishInflate because children from XML do not exist before then;
        // if the layout lacks this id, the field stays null.
        persistentSearchView = (PersistentSearchView) findViewById(R.id.persistence_search_view);
    }

    /**
     * Returns null when called before inflation has finished.
     */
    @Override public PersistentSearchView getPersistentSearchView() {
        return persistentSearchView;
    }
}

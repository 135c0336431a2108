/*
 * Forwards each list item click to FragmentBrands.onBrandClick with the same parent, view,
 * position and id, so all click handling stays in the fragment; instances come only from create.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

final class BrandsItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentBrands brands;

    private BrandsItemClickListener(FragmentBrands brands) {
        this.brands = brands;
    }

    public static AdapterView.OnItemClickListener create(FragmentBrands brands) {
        return new BrandsItemClickListener(brands);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        brands.onBrandClick(parent, view, position, id);
    }
}

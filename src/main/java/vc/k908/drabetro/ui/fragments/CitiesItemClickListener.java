/*
 * List item click listener, built with the fragment's view binder, that passes only the clicked
 * position to FragmentCities.onCityClick.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

class CitiesItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentCities$$ViewBinder binder;
    final FragmentCities cities;

    CitiesItemClickListener(FragmentCities$$ViewBinder binder,
                            FragmentCities cities) {
        this.binder = binder;
        this.cities = cities;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        cities.onCityClick(pos);
    }
}

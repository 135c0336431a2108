/*
 * Subscriber for a city list. It hides the progress view on both success and error, adds a
 * received list to the cities adapter, and on failure shows a toast with the error message.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import java.util.List;

import vc.k908.drabetro.data.api.entities.City;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.ToastHelper;

class CitiesLoadCallback extends ErrorSubscriber<List<City>> {
    final FragmentCities cities;

    CitiesLoadCallback(FragmentCities cities) {
        this.cities = cities;
    }

    @Override
    public void onNext(List<City> o) {
        handleCities(o);
    }

    public void handleCities(List<City> cities) {
        super.onNext(cities);
        this.cities.mProgress.setVisibility(View.GONE);
        // A null list leaves the adapter unchanged and shows a Russian hint: enter a correct city
        // name and choose it from the list, or pick the nearest regional centre.
        if(cities != null) {
            this.cities.citiesAdapter.addAll(cities);
        } else {
            this.cities.emptyText.setText("Введите правильное название города и выберите из списка. " +
                    "Если вашего города нет выберите ближайший к вам областной центр");
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        this.cities.mProgress.setVisibility(View.GONE);
        ToastHelper.showToast(ErrorMessages.getErrorMessage(th));
    }
}

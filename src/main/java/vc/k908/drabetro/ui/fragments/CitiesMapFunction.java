/*
 * Shared RxJava map function that casts each value to CitiesResponse and returns whatever
 * FragmentCities.extractCities builds from it.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.data.api.response.CitiesResponse;

final class CitiesMapFunction implements rx.functions.Func1 {
    private static final CitiesMapFunction instance = new CitiesMapFunction();

    private CitiesMapFunction() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return FragmentCities.extractCities((CitiesResponse) obj);
    }
}

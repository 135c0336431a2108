/*
 * RxJava action that casts each emitted value to String and calls FragmentCities.searchCities with
 * it as the query.
 */
package vc.k908.drabetro.ui.fragments;

final class CitiesQueryAction implements rx.functions.Action1 {
    private final FragmentCities cities;

    private CitiesQueryAction(FragmentCities cities) {
        this.cities = cities;
    }

    public static rx.functions.Action1 create(FragmentCities cities) {
        return new CitiesQueryAction(cities);
    }

    @Override
    public void call(Object obj) {
        cities.searchCities((String) obj);
    }
}

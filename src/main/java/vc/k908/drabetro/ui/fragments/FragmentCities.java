/*
 * Runs a search-as-you-type city picker. Each change of the input text goes to searchCities, which
 * clears the list, cancels the previous request and queries the API only for text longer than two
 * characters. The response is turned into cities with display names and handed to
 * CitiesLoadCallback. Tapping a city returns it to the host CitiesActivity.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.List;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.CityAdapter;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.data.api.entities.City;
import vc.k908.drabetro.data.api.response.CitiesResponse;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.ui.activities.CitiesActivity;

public class FragmentCities extends BasePresenterFragment {

    private DrabetroApiService citiesApi;
    /**
     * Starts as an empty subscription so the first unsubscribe in searchCities does nothing.
     */
    private rx.Subscription searchSubscription = rx.subscriptions.Subscriptions.empty();

    private rx.Subscription inputSubscription;

    @Bind(R.id.city_input)
    EditText mCityInput;

    @Bind(android.R.id.list)
    ListView mListView;

    @Bind(R.id.progress)
    View mProgress;

    @Bind(R.id.empty_text)
    TextView emptyText;

    CityAdapter citiesAdapter;

    public static Fragment newInstance() {
        return new FragmentCities();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        citiesApi = DrabetroApiService.getInstance();
        citiesAdapter = new CityAdapter(getContext());
    }

    @Override
    public void initPresenter() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city, container, false);
        ButterKnife.bind(this, view);

        mListView.setAdapter(citiesAdapter);
        // RxTextView.textChanges emits the current text on subscribe, so searchCities also runs
        // once for the initial text.
        inputSubscription = com.jakewharton.rxbinding.widget.RxTextView.textChanges(mCityInput)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map(CharSequence::toString)
                .subscribe(this::searchCities, FragmentCities::logError);

        return view;
    }

    final void searchCities(String query) {
        citiesAdapter.clear();
        emptyText.setText(null);
        // Cancels any request still in flight so an older response cannot fill the list after
        // newer input.
        searchSubscription.unsubscribe();

        // For example "abc" starts a search, while "ab" only hides the progress view.
        if (query.length() > 2) {
            mProgress.setVisibility(View.VISIBLE);
            searchSubscription = citiesApi.getUserProfile(query)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(FragmentCities::extractCities)
                    .subscribe(new CitiesLoadCallback(this));
        } else {
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the response has no list; otherwise each city gets its display name built
     * in place.
     */
    static List<City> extractCities(CitiesResponse response) {
        if (response.cities == null) {
            return null;
        } else {
            for (City city : response.cities) {
                city.buildDisplayName();
            }

            return response.cities;
        }
    }

    @OnItemClick(android.R.id.list)
    public void onCityClick(int position) {
        City city = (City) mListView.getItemAtPosition(position);
        // The host activity must be a CitiesActivity, or the cast fails.
        CitiesActivity.finishWithCity((CitiesActivity) getActivity(), city);
    }

    static void logError(Throwable throwable) {
        timber.log.Timber.e(throwable, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inputSubscription.unsubscribe();
    }

}

/*
 * Brand search screen: each text change of the input goes through a map, a filter and an action
 * built from this fragment, and queries of two or more characters start a server search for brands
 * in the given category. A new search clears the adapter, can put the typed text first as a custom
 * brand, cancels the previous request and shows progress. Results arrive after a 500 ms delay on
 * the main thread, are handed to the shared brands list, and refreshList redraws on completion.
 * Tapping a row finishes BrandsActivity with that brand.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.BrandAdapter;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.data.search.Brand;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.ui.activities.BrandsActivity;

public class FragmentBrands extends BasePresenterFragment {
    @Bind(R.id.input)
    EditText mInput;
    @Bind(R.id.progress)
    View progress;
    @Bind(android.R.id.list)
    ListView mList;

    /**
     * Read from the arguments as an int; zero is passed to the search as null instead of an id.
     */
    private long categoryId;
    private boolean hasCustomBrands;
    private BrandAdapter brandsAdapter;
    /**
     * Backing list given to brandsAdapter; CollectAllAction is handed this same list, and
     * refreshList then notifies the adapter.
     */
    private ArrayList<Brand> brands;
    private rx.Subscription searchSubscription;
    /**
     * Last query a search was started for; reset to empty when input drops below two characters,
     * so retyping the same text starts a fresh search.
     */
    private String query;

    /**
     * Keys written here are the ones onCreate reads back.
     */
    public static Bundle createArguments(int categoryId, boolean hasCustomBrands) {
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        args.putBoolean("has_custom_brands", hasCustomBrands);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categoryId = getArguments().getInt("category_id");
        hasCustomBrands = getArguments().getBoolean("has_custom_brands");

        brands = new ArrayList<Brand>();
        // Adapter and list live from onCreate, so they survive a recreated view.
        brandsAdapter = new BrandAdapter(getActivity(), brands);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_brands, container, false);
        ButterKnife.bind(this, rootView);

        mList.setAdapter(brandsAdapter);
        mList.setOnItemClickListener(BrandsItemClickListener.create(this));

        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(mInput)
                .map(BrandsMapFunction.getInstance())
                .filter(BrandsSearchFunction.create(this))
                .subscribe(BrandsSearchAction.create(this));

        return rootView;
    }

    @Override
    protected boolean isAnalyticsEnabled() {
        return false;
    }

    @Override
    public void initPresenter() {

    }

    final void onBrandClick(AdapterView<?> parent, View view, int position, long id) {
        BrandsActivity.finishWithBrand((BrandsActivity) getActivity(), brandsAdapter.getItem(position));
    }

    /**
     * Turns a text change event into its current text as a String.
     */
    static String textOf(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        return event.text().toString();
    }

    /**
     * Query must be non-null; true when it differs from the last searched query.
     */
    final Boolean isQueryChanged(String query) {
        return !query.equals(this.query);
    }

    /**
     * Example: "a" resets query, cancels the request, empties the list and hides progress; "ab"
     * goes on to searchBrands.
     */
    final void onQueryChanged(String query) {
        if (query.length() >= 2) {
            searchBrands(query);
        } else {
            this.query = "";
            if (searchSubscription != null)
                searchSubscription.unsubscribe();
            brandsAdapter.clear();
            progress.setVisibility(View.GONE);
        }
    }

    void searchBrands(String query) {
        if (!query.equals(this.query)) {
            brandsAdapter.clear();

            // Added right after clearing, so the typed text is the first row before results come
            // in.
            if (hasCustomBrands)
                brandsAdapter.add(new Brand(query));

            progress.setVisibility(View.VISIBLE);

            // Cancelling the old request keeps its results from reaching the list under the new
            // query.
            if (searchSubscription != null)
                searchSubscription.unsubscribe();

            this.query = query;

            // Request is dropped when the view is destroyed, runs on the io scheduler and delivers
            // on the main thread.
            searchSubscription = DrabetroApiService.getInstance()
                    .searchBrands(categoryId == 0 ? null : categoryId, query)
                    .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(CollectAllAction.create(brands))
                    .doOnCompleted(BrandsRefreshAction.create(this))
                    .subscribe(new BrandsSubscriber(this));
        }
    }

    /**
     * Redraws rows for whatever the brands list now holds and hides progress.
     */
    final void refreshList() {
        brandsAdapter.notifyDataSetChanged();
        progress.setVisibility(View.GONE);
    }

    public static FragmentBrands newInstance(Bundle arguments) {
        FragmentBrands fragment = new FragmentBrands();
        fragment.setArguments(arguments);
        return fragment;
    }
}

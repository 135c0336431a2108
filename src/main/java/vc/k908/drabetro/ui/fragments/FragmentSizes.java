/*
 * Size picker for one filter group: a grid of checkable rows whose parent id is the filter_key
 * argument, prechecked from the selections map in the arguments. onActivityCreated loads filters
 * from the network when AppPrefs marks them stale and otherwise shows the cached rows.
 * SizesLoadTask receives the load result, and showError puts a message on the retry button. Both
 * the apply button and back return the checked items through SizesActivity, and onDestroy closes
 * the adapter's cursor.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import java.util.Map;
import java.util.TreeMap;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.CheckedCursorAdapter;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.filter.FilterSelection;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.activities.SizesActivity;

public class FragmentSizes extends BaseToolbarFragment {


    private int filterKey;
    private CheckedCursorAdapter adapter;
    private View progressView;
    private Button retryButton;
    private GridView gridView;

    public static FragmentSizes newInstance(Bundle args) {
        FragmentSizes fragment = new FragmentSizes();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here; showCachedSizes filters rows by this parent id.
        filterKey = getArguments().getInt("filter_key");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View parent = inflater.inflate(R.layout.fragment_sizes, container, false);

        View applyButton = parent.findViewById(R.id.button_apply);
        // Apply returns the current selections, and the retry button below reruns loadSizes.
        applyButton.setOnClickListener(SizesSecondClickListener.create(this));

        retryButton = (Button) parent.findViewById(R.id.button_retry);
        retryButton.setOnClickListener(SizesClickListener.create(this));

        progressView = parent.findViewById(R.id.progress);
        gridView = (GridView) parent.findViewById(R.id.filters_grid);

        adapter = new CheckedCursorAdapter(getActivity());
        gridView.setAdapter(adapter);

        return parent;
    }

    void onApplyClicked(View view) {
        applySelections();

    }

    void onCustomViewClick(View view) {
        loadSizes();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getToolbar().setTitle("Размеры");
        final boolean filtersStale = AppPrefs.isFiltersStale();
        if (filtersStale) {
            loadSizes();
        } else {
            showCachedSizes();
        }
    }

    private void loadSizes() {
        // The grid and the retry button stay hidden while the request runs.
        showProgress();

        DrabetroApiService instance = DrabetroApiService.getInstance();

        instance.loadFilters()
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SizesLoadTask(FragmentSizes.this));
    }

    private void applySelections() {
        // The map is a TreeMap, so the checked items come back sorted by their Integer key.
        TreeMap<Integer, String> checkedItems = adapter.getCheckedItems();
        SizesActivity.returnSelections(getActivity(), checkedItems);
    }

    @Override
    public boolean isBackHandledByPresenter() {
        // Back also applies the current selections, and returning true reports that back was
        // handled here.
        applySelections();
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // A null cursor or one that is already closed is skipped.
        if (adapter.getCursor()!=null && !adapter.getCursor().isClosed()) {
            adapter.getCursor().close();
        }
    }


    /**
     * Shows only the retry button, labelled with the given text, so tapping it starts loadSizes
     * again.
     */
    final void showError(String text) {
        gridView.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        retryButton.setText(text);
    }

    private void showProgress() {
        gridView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isAnalyticsEnabled() {
        return false;
    }

    @Override
    protected int getToolbarBackground() {
        return R.color.sugar_cane;
    }

    final void showCachedSizes() {

        // When the arguments have no selections entry, null is passed to setCheckedItems.
        final Map serializable = (Map) getArguments().getSerializable("selections");

        adapter.setCheckedItems(serializable);

        ContentResolver cr = DrabetroApp.getAppContext().getContentResolver();

        // The int key is widened to long, and only rows whose parent id equals it are queried.
        Cursor queryAll = new FilterSelection().whereParentId(new long[]{filterKey}).queryAll(cr);
        adapter.changeCursor(queryAll);

        // The grid is shown only after the new cursor is in place.
        retryButton.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

    }
}

/*
 * Region picker built on a ListView over region rows from the content provider, refreshed from the
 * network first when AppPrefs marks regions stale. onActivityCreated chooses between reload, which
 * shows progress and hands the loadCountries result to RegionsLoadTask, and showContent, which
 * queries all regions and swaps the new cursor into the adapter. Tapping a row builds a Region
 * from that row's id and title and returns it through RegionsActivity.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.adapters.CategoryCursorAdapter;
import vc.k908.drabetro.data.api.entities.Region;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.region.RegionCursor;
import vc.k908.drabetro.provider.region.RegionSelection;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.activities.RegionsActivity;

public class FragmentRegions extends BaseFetchFragment {

    private CategoryCursorAdapter adapter;

    public static FragmentRegions newInstance() {
        return new FragmentRegions();
    }

    @Override
    protected View createFetchContent(LayoutInflater inflater, ViewGroup container) {
        // The list is built in code, and the adapter is kept in a field so onRegionClick and
        // showContent can reach its cursor.
        ListView listView = new ListView(getActivity());
        adapter = new CategoryCursorAdapter(getActivity());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(RegionsItemClickListener.create(this));

        return listView;
    }


    final void onRegionClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem returns the adapter's cursor moved to the tapped row, read here as a
        // RegionCursor. The host activity must be a RegionsActivity.
        RegionCursor listItem = (RegionCursor) adapter.getItem(position);
        RegionsActivity.returnRegion((RegionsActivity) getActivity(),
                new Region(listItem.getRegionId(), listItem.getTitle()));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusable(true);
    }

    @Override
    protected void reload() {
        showProgress();

        DrabetroApiService instance = DrabetroApiService.getInstance();

        // No subscribeOn is set, so the work runs on the scheduler loadCountries itself uses.
        // Results are observed on the main thread and dropped once the view is destroyed.
        instance.loadCountries()
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RegionsLoadTask(this));
    }

    @Override
    public void showContent() {
        super.showContent();

        ContentResolver cr = DrabetroApp.getAppContext().getContentResolver();

        RegionSelection selection = new RegionSelection();
        // Each call opens a new cursor, and changeCursor closes the one it replaces.
        Cursor queryAll = selection.queryAll(cr);

        adapter.changeCursor(queryAll);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getToolbar().setTitle("Регион доставки");

        boolean isStale = AppPrefs.isRegionsStale();

        if (isStale) {
            reload();
        } else {
            showContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null closes the current cursor and leaves the adapter empty.
        adapter.changeCursor(null);
    }

    @Override
    protected boolean isAnalyticsEnabled() {
        return false;
    }

    @Override
    protected int getToolbarBackground() {
        return android.R.color.white;
    }

}

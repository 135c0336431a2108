/*
 * Shows one item's header (title, price and image taken from the arguments) above a grid of
 * favourites rows served by loader 2000. newInstance packs the arguments and onCreate reads them
 * back. In onActivityCreated, if AppPrefs marks the item as a favourite, reload shows progress and
 * fetches the "favourites" feed for the item, with FavouritesTask handling the result. Otherwise
 * showPending starts the loader and shows the content. Tapping the header opens the item screen
 * for the user's own id, and tapping a grid cell opens that row's user profile.
 */
package vc.k908.drabetro.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.FavouritesCursorAdapter;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.favourites.FavouritesCursor;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.item.ItemActivity;
import vc.k908.drabetro.ui.profile.ProfileActivity;

public class FragmentFavourites extends BaseFetchFragment {
    FavouritesCursorAdapter adapter;
    private GridView gridView;
    String extId;
    private String itemName;
    private String photoUrl;
    private String itemLink;
    private int price;
    /**
     * Built at field initialization, so every initLoader call for id 2000 gets the same callbacks
     * object.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new FavouritesLoaderCallbacks(this);

    public static FragmentFavourites newInstance(String itemId, String itemName,
                                                 String photoUrl, String itemLink, int itemPrice) {
        final FragmentFavourites fragmentFavourites = new FragmentFavourites();

        // These keys must match the ones onCreate reads back; arguments are set only here.
        final Bundle args = new Bundle();
        args.putString("ext_id", itemId);
        args.putString("name", itemName);
        args.putString("photo", photoUrl);
        args.putString("link", itemLink);
        args.putInt("price", itemPrice);

        fragmentFavourites.setArguments(args);

        return fragmentFavourites;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Assumes the fragment came from newInstance; without arguments, getArguments returns null
        // and this line throws.
        extId = getArguments()
                .getString("ext_id");

        itemName = getArguments().getString("name");
        photoUrl = getArguments().getString("photo");
        // getInt gives 0 when "price" is absent.
        price = getArguments().getInt("price");
        itemLink = getArguments().getString("link");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected View createFetchContent(LayoutInflater inflater, ViewGroup container) {

        final View view = inflater.inflate(R.layout.fragment_favourites, container, false);

        gridView = (GridView) view.findViewById(R.id.grid_favourites);
        gridView.setOnItemClickListener(FavouritesItemClickListener.create(this));

        final View parent = view.findViewById(R.id.shop_item_container);
        parent.setOnClickListener(FavouritesClickListener.create(this));

        ((TextView) view.findViewById(R.id.shop_item_title)).setText(itemName);
        ((TextView) view.findViewById(R.id.shop_item_price)).setText(
                getString(R.string.price, price));

        final ImageView imageView = (ImageView) view.findViewById(R.id.shop_item_image);

        // Integer.MIN_VALUE is the size value Glide uses for the original image size, so the image
        // is loaded unscaled, with the placeholder shown until it arrives.
        Glide.with(getActivity())
                .load(photoUrl)
                .placeholder(R.drawable.plug_avatar)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(imageView);

        // LoaderManager.initLoader reuses an existing loader with the same id, so the later call
        // in showPending does not create a second one.
        getLoaderManager().initLoader(2000, null, loaderCallbacks);

        return view;
    }

    final void onItemClick(AdapterView parent, View view, int position, long id) {
        // adapter is set only in onActivityCreated, after this view's listeners are attached, and
        // grid clicks depend on it being set.
        openSellerProfile((FavouritesCursor) adapter.getItem(position));
    }

    void onCustomViewClick(View view) {
        // Long.valueOf throws when extId is null or not a decimal number.
        ItemActivity.start(getActivity(), AppPrefs.getMyId(), Long.valueOf(extId),
                itemName);
    }

    private void openSellerProfile(FavouritesCursor cursor) {
        ProfileActivity.start(getActivity(), cursor.getUserId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setToolbarTitle(getString(R.string.title_favourites));

        // Created here, not in createFetchContent, and relies on gridView having been assigned
        // there first.
        adapter = new FavouritesCursorAdapter(getActivity());
        gridView.setAdapter(adapter);
        if(AppPrefs.isFavourite(extId))
            reload();
        else
            showPending();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys loader 2000, which both createFetchContent and showPending start.
        getLoaderManager().destroyLoader(2000);
    }

    @Override
    protected void reload() {
        // Shows progress before the request; the request is bound to DESTROY_VIEW and its result
        // is delivered on the main thread.
        showProgress();
        DrabetroApiService.getInstance()
                .loadFeed("favourites", extId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavouritesTask(this, "get favourites"));
    }

    final void showPending() {
        getLoaderManager().initLoader(2000, null, loaderCallbacks);
        showContent();
    }

    @Override
    protected int getToolbarBackground() {
        return R.color.sugar_cane;
    }
}

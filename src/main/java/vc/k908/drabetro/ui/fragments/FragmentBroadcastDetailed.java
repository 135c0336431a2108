/*
 * Detail screen of a broadcast: shows its title, editable only when the arguments allow, its photo
 * and a paged list of subscribers in a CheckableUserAdapter wrapped by a LoadMoreAdapter. A tap on
 * the photo opens a pick-photo dialog only when editable, and a receiver for the pick-image action
 * is registered just while the fragment is resumed. Subscribers are requested from the server with
 * the adapter's visible count and go to BroadcastReceiversSubscriber, while more loading is driven
 * through BroadcastDetailedAdapterListener.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.CheckableUserAdapter;
import vc.k908.drabetro.adapters.LoadMoreAdapter;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.DrabetroApiService;

public class FragmentBroadcastDetailed extends BaseToolbarFragment {

    CheckableUserAdapter contactsAdapter;
    LoadMoreAdapter membersAdapter;
    EditText searchView;
    TextView subscribersView;

    private EditText titleInput;
    private ImageView photoView;
    private ListView membersList;

    private String broadcastId;
    private String broadcastName;
    private String broadcastPhoto;

    private boolean isEditable;

    /**
     * Registered in onResume and unregistered in onPause, so each pause matches a prior resume.
     */
    private BroadcastReceiver photoPickReceiver = new ImagePickReceiver(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // A missing key means read-only.
        isEditable = args.getBoolean("is_broadcast_editable", false);
        broadcastName = args.getString("broadcast_name");
        broadcastPhoto = args.getString("broadcast_photo");
        broadcastId = args.getString("broadcast_id");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_new_broadcast, container, false);

        subscribersView = (TextView) rootView.findViewById(R.id.subscribers);
        titleInput = (EditText) rootView.findViewById(R.id.title);
        membersList = (ListView) rootView.findViewById(android.R.id.list);
        searchView = (EditText) rootView.findViewById(R.id.search_view);

        photoView = (ImageView) rootView.findViewById(R.id.image);
        photoView.setOnClickListener(BroadcastDetailedClickListener.create(this));

        // Title still shows the name when disabled.
        titleInput.setEnabled(isEditable);
        titleInput.setText(broadcastName);

        return rootView;
    }

    @Override
    protected int getToolbarBackground() {
        return android.R.color.white;
    }

    /**
     * Taps do nothing in read-only mode.
     */
    void onCustomViewClick(View view) {
        if (isEditable)
            showPickPhotoDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws, so this must stay paired with
        // onResume.
        getActivity().unregisterReceiver(photoPickReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(photoPickReceiver, new IntentFilter("vc.k908.drabetro.action.PICK_IMAGE"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setToolbarTitle(getString(R.string.broadcast));

        contactsAdapter = new CheckableUserAdapter(getActivity());
        membersAdapter = new LoadMoreAdapter(getActivity(), contactsAdapter, R.layout.pending_item);
        membersAdapter.setListener(BroadcastDetailedAdapterListener.create(this));
        // The wrapper is put into loading state and redrawn before being set on the list.
        membersAdapter.startLoading();
        membersAdapter.notifyDataSetChanged();

        membersList.setAdapter(membersAdapter);

        if (!TextUtils.isEmpty(broadcastPhoto)) {
            Glide.with(this)
                    .load(broadcastPhoto)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_photo_camera)
                    .into(photoView);
        } else {
            // No photo URL: the placeholder broadcast drawable is loaded through Glide instead.
            Glide.with(getActivity())
                    .load(Integer.valueOf(R.drawable.plug_broadcast_item))
                    .placeholder(R.drawable.ic_photo_camera)
                    .into(photoView);
        }
    }

    private void showPickPhotoDialog() {
        FragmentPickPhoto dialog = new FragmentPickPhoto();
        dialog.show(getFragmentManager(), "PickPhotoDialogFragment");
    }

    /**
     * Delegates to loadSubscribers, which sends contactsAdapter's visible count with the request.
     */
    void reloadSubscribers(int page) {
        loadSubscribers();
    }

    private void loadSubscribers() {
        DrabetroApiService.getInstance()
                .loadBroadcastDetails(broadcastId, contactsAdapter.getVisibleCount())
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BroadcastReceiversSubscriber(this, "Получения списка подписчиков на рассылку"));
    }

    /**
     * Holds one page of subscribers together with the total count.
     */
    public static class SubscribersPage {
        public ArrayList<ApiUser> users;
        public int total;
    }
}

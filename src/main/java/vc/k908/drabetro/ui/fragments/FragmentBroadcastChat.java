/*
 * Chat screen for one broadcast: reads its id, name, group, image and subscriber count from
 * arguments, shows them in the toolbar and lists messages through a LoadMoreAdapter wrapped around
 * a BroadcastChatAdapter. The first time a broadcast is opened, as AppPrefs reports, messages are
 * fetched from the server; otherwise a loader with BroadcastChatLoaderCallbacks reads them. Text,
 * photo and sticker sends each insert a local row with status 1 through the content resolver, then
 * send through MessageRepository with that row's uri and report to BroadcastCreateSubscriber.
 * Tapping a row with status 2 sends it again and deletes the old row.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import java.io.File;

import rx.Observable;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.BroadcastChatAdapter;
import vc.k908.drabetro.adapters.LoadMoreAdapter;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.broadcast.BroadcastMessageCursor;
import vc.k908.drabetro.provider.broadcast.BroadcastMessageSelection;
import vc.k908.drabetro.provider.broadcast.BroadcastValuesBuilder;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.activities.BroadcastDetailedActivity;

public class FragmentBroadcastChat extends BaseChatFragment {

    /**
     * Same id is used to start the loader and to destroy it in onDestroy.
     */
    private final int loaderId = 2000;

    String broadcastId;

    private String broadcastName;
    private String broadcastGroup;
    private String broadcastImage;
    private int subscribersCount;
    /**
     * Comma-separated ids; sendMessage and sendSticker count its parts, e.g. "4,7,9" gives 3,
     * empty or null gives 0.
     */
    private String recipientIds;

    /**
     * Outer adapter set on the list; it wraps pendingAdapter.
     */
    LoadMoreAdapter messagesAdapter;
    BroadcastChatAdapter pendingAdapter;
    boolean isEditable;

    private vc.k908.drabetro.network.json.MessageRepository messageSender;

    public static FragmentBroadcastChat newInstance(Bundle arguments) {
        FragmentBroadcastChat fragment = new FragmentBroadcastChat();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        messageSender = new vc.k908.drabetro.network.json.MessageRepository();

        Bundle args = getArguments();

        broadcastId = args.getString("broadcast_id");
        broadcastName = args.getString("broadcast_name");
        broadcastGroup = args.getString("broadcast_group");
        broadcastImage = args.getString("broadcast_image");
        subscribersCount = args.getInt("broadcast_subscribers_count");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getLoaderManager().destroyLoader(loaderId);
    }

    /**
     * Opens the detail screen read-only; extras use the keys FragmentBroadcastDetailed reads from
     * its arguments.
     */
    private void openBroadcastDetailed() {
        Intent intent = new Intent(getActivity(), BroadcastDetailedActivity.class);
        intent.putExtra("is_broadcast_editable", false);
        intent.putExtra("broadcast_name", broadcastName);
        intent.putExtra("broadcast_photo", broadcastImage);
        intent.putExtra("broadcast_id", broadcastId);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setToolbarTitle(broadcastName);

        // subscribersCount both picks the plural form and fills the number in the string.
        setToolbarSubtitle(getResources().getQuantityString(R.plurals.broadcast_receivers, subscribersCount, subscribersCount));

        setToolbarIcon(R.drawable.plug_broadcast_white, broadcastImage);

        pendingAdapter = new BroadcastChatAdapter(getActivity());
        messagesAdapter = new LoadMoreAdapter(getActivity(), pendingAdapter, R.layout.pending_item, true);
        messagesAdapter.setListener(BroadcastChatAdapterListener.create(this));

        loadSubscribersPreview();

        getMessageList().setAdapter(messagesAdapter);

        onMessageSent(getString(R.string.broadcasts_user_information), false);

        // Either path hides stickers first; only the loader path reads messages through
        // loaderCallbacks.
        if (AppPrefs.isBroadcastFirstTime(broadcastId)) {
            loadMessages();
        } else {
            onStickersVisibilityChanged(false);

            getLoaderManager().initLoader(loaderId, null, loaderCallbacks);
        }
    }

    private void loadSubscribersPreview() {
        // Asks for page 0 with size 5 as a subscriber preview; the request ends when the view is
        // destroyed.
        DrabetroApiService.getInstance()
                .loadBroadcastDetailsPage(broadcastId, 0, 5)
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new vc.k908.drabetro.network.ActionSubscriber("Получения списка подписчиков на рассылку"));
    }

    public void loadMessages() {
        onStickersVisibilityChanged(false);

        DrabetroApiService.getInstance()
                .loadMessages(broadcastId)
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BroadcastChatSubscriber(this, "get broadcast messages"));
    }

    /**
     * Same source as loadMessages but for one page, reported to BroadcastFlagSubscriber.
     */
    void loadMessagePage(int page) {
        DrabetroApiService.getInstance()
                .loadMessagesPage(broadcastId, page)
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BroadcastFlagSubscriber(this, "get broadcast messages"));
    }

    @Override
    protected void sendPhoto(String filePath) {
        BroadcastValuesBuilder builder = new BroadcastValuesBuilder();
        // Path is stored with a "file:" prefix; onItemClick strips it again when resending.
        builder.putImage("file:" + filePath);
        // Local id is the current time in ms, which identifies the row for deletion later.
        builder.putLocalId(String.valueOf(System.currentTimeMillis()));
        // Date in seconds plus the AppPrefs timestamp offset, e.g. 12345678 ms gives 12345 plus
        // the offset.
        builder.putDate(System.currentTimeMillis() / 1000 + AppPrefs.getTimestamp());
        // Status 1 marks a new outgoing row; onItemClick resends only rows with status 2.
        builder.putStatus(1);
        builder.putBroadcastId(broadcastId);
        // Type 1 is photo; onItemClick maps 0 to text, 1 to photo and 2 to sticker.
        builder.putType(1);

        Uri uri = builder.insert(getActivity().getContentResolver());

        // MimeTypeMap returns null for an unknown extension, and that null is passed on as is.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(vc.k908.drabetro.support.util.FileNameUtils.getExtension(filePath));

        Observable<String> request = messageSender.uploadFile(
                new File(filePath),
                mimeType,
                broadcastName,
                broadcastId,
                broadcastGroup,
                recipientIds,
                uri);

        sendRequest(request, uri, "Отправка фото бродкаста");
    }

    @Override
    protected void sendMessage(String text) {
        subscribersCount = TextUtils.isEmpty(recipientIds) ? 0 : recipientIds.split(",").length;

        BroadcastValuesBuilder builder = new BroadcastValuesBuilder();
        builder.putLocalId(String.valueOf(System.currentTimeMillis()));
        builder.putText(text);
        builder.putType(0);
        builder.putDate(System.currentTimeMillis() / 1000 + AppPrefs.getTimestamp());
        builder.putStatus(Integer.valueOf(1));
        builder.putBroadcastId(broadcastId);

        Uri uri = builder.insert(getActivity().getContentResolver());

        Observable<String> request = messageSender.sendBroadcast(
                broadcastName,
                text,
                broadcastId,
                broadcastGroup,
                recipientIds,
                uri);

        sendRequest(request, uri, "Отправка бродкаста");
    }

    @Override
    protected void sendSticker(String url) {
        subscribersCount = TextUtils.isEmpty(recipientIds) ? 0 : recipientIds.split(",").length;

        BroadcastValuesBuilder builder = new BroadcastValuesBuilder();
        builder.putLocalId(String.valueOf(System.currentTimeMillis()));
        // Sticker url is stored as the row's text and sent as the message body.
        builder.putText(url);
        builder.putType(2);
        builder.putDate(System.currentTimeMillis() / 1000 + AppPrefs.getTimestamp());
        builder.putStatus(1);
        builder.putBroadcastId(broadcastId);

        Uri uri = builder.insert(getActivity().getContentResolver());

        Observable<String> observable = messageSender.sendBroadcast(
                broadcastName,
                url,
                broadcastId,
                broadcastGroup,
                recipientIds,
                uri);

        sendRequest(observable, uri, "Отправка стикер бродкаста");
    }

    @Override
    public String getDraftKey() {
        // Drafts are kept per broadcast id.
        return broadcastId;
    }

    /**
     * Runs the send on the io scheduler and reports on the main thread, giving the subscriber the
     * local row's uri.
     */
    private void sendRequest(Observable<String> observable, Uri uri, String tag) {
        observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BroadcastCreateSubscriber(this, tag, uri));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes each item of messagesAdapter is a BroadcastMessageCursor.
        BroadcastMessageCursor message = (BroadcastMessageCursor) messagesAdapter.getItem(position);

        if (message.getStatus() == 2) {

            switch (message.getType()) {
                case 0:
                    sendMessage(message.getText());
                    break;
                case 1:
                    sendPhoto(message.getImage().replace("file:", ""));
                    break;
                case 2:
                    sendSticker(message.getText());
                    break;
            }

            // Runs whenever status is 2, for any type; each resend inserted a new row with a fresh
            // local id, so the old one is removed by its own.
            new BroadcastMessageSelection().localId(new String[]{message.getLocalId()}).delete(getActivity().getContentResolver());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long clicks are not consumed.
        return false;
    }

    @Override
    protected void configureMessageList() {
        super.configureMessageList();

        int padding = getResources().getDimensionPixelSize(R.dimen.list_view_large_padding);
        getMessageList().setPadding(padding, padding, padding, padding);
        // Divider is 12 dp in pixels, e.g. density 2.0 gives 24 px.
        getMessageList().setDividerHeight((int) (12 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onToolbarClicked() {
        openBroadcastDetailed();
    }

    @Override
    protected int getToolbarType() {
        return 4;
    }

    @Override
    protected int getToolbarBackground() {
        return android.R.color.white;
    }

    /**
     * Built with the fragment itself, before onActivityCreated starts the loader.
     */
    android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new BroadcastChatLoaderCallbacks(this);
}

/*
 * Order dialog for a single item: it shows the item's name, price and preview image, collects a
 * message and, on send, records the order locally and posts the message. onCreate reads the item
 * and user from the arguments, createContentView binds the views, and onActivityCreated fills
 * them, so it relies on the earlier two having run. Sending validates the trimmed text, inserts
 * two message rows, switches from the first scene to the second, and hands the network result to
 * OrderSubmitTask on the main thread. showScene1 switches back to the form.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.json.MessageRepository;
import vc.k908.drabetro.provider.chatmessage.MessageContentValues;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.prefs.AppPrefs;

public class FragmentOrder extends DrabetroDialog implements View.OnClickListener {
    private ApiUser user;
    private ApiItem item;
    private View scene1, scene2;
    private ImageView itemImage;
    private TextView itemTitle, itemPrice;
    private EditText messageInput;
    private MessageRepository orderApi;

    public static FragmentOrder newInstance(ApiUser user, ApiItem item) {
        FragmentOrder fragment = new FragmentOrder();
        Bundle args = new Bundle();
        // The item is stored under "used", and onCreate reads it back under the same key.
        args.putParcelable("used", item);
        args.putParcelable("user", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderApi = new MessageRepository();
        user = getArguments().getParcelable("user");
        item = getArguments().getParcelable("used");
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(getActivity(), R.layout.dialog_order, null);

        scene1 = view.findViewById(R.id.scene1);
        scene2 = view.findViewById(R.id.scene2);
        itemImage = (ImageView) view.findViewById(R.id.shop_item_image);
        itemTitle = (TextView) view.findViewById(R.id.shop_item_title);
        itemPrice = (TextView) view.findViewById(R.id.shop_item_price);
        messageInput = (EditText) view.findViewById(R.id.et_message);
        view.findViewById(R.id.btn_send).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemTitle.setText(item.itemName);
        itemPrice.setText(item.formatPrice());
        // With no preview the uri is null, and Glide shows the placeholder in place of an image.
        String uri = item.preview != null ? item.preview.link : null;
        // Integer.MIN_VALUE sizes load the image at its original size
        Glide.with(getActivity())
                .load(uri)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(R.drawable.plug_favorite)
                .into(itemImage);
    }


    /**
     * Null or empty text shakes the input, shows the lack_of_text toast and returns false. onClick
     * passes trimmed text, so whitespace-only input fails as well.
     */
    public boolean validateMessage(String message) {
        boolean isValid = true;

        if (TextUtils.isEmpty(message)) {
            messageInput.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            ToastHelper.showToast(getString(R.string.lack_of_text));
            isValid = false;
        }

        return isValid;
    }


    /**
     * INVISIBLE, unlike GONE, keeps the hidden scene's space in the layout.
     */
    final void showScene1() {
        scene1.setVisibility(View.VISIBLE);
        scene2.setVisibility(View.INVISIBLE);
    }

    private void showScene2() {
        scene1.setVisibility(View.INVISIBLE);
        scene2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on btn_send.
        switch (v.getId()) {
            case R.id.btn_send:
                String text = messageInput.getText().toString().trim();
                boolean isValid = validateMessage(text);
                if (isValid) {
                    final Context context = DrabetroApp.getAppContext();
                    final ContentResolver contentResolver = context.getContentResolver();
                    // The current time in milliseconds serves as the message id. The item row
                    // stores it with a suffix, the text row stores it unchanged, and the send
                    // request and OrderSubmitTask receive the same id.
                    String messageId = String.valueOf(System.currentTimeMillis());
                    // The timestamp is seconds since the epoch plus the value stored in AppPrefs:
                    // 5,500 ms with a stored value of 3 gives 5 + 3 = 8.
                    final long timestamp = System.currentTimeMillis() / 1000 + AppPrefs.getTimestamp();

                    // The first row has type 3 and local status 0 and carries the item's id, name,
                    // image, owner and price. The second row has type 0 and local status 1 and
                    // carries the typed text. Both rows share the timestamp, thread and sender.
                    final MessageContentValues values = new MessageContentValues();
                    MessageContentValues values1 = new MessageContentValues();
                    values.setAdId(item.itemId);
                    values.setAdName(item.itemName);
                    final String adImages = item.preview != null ? item.preview.link : null;
                    values.setAdImages(adImages);
                    values.setAdUserId(item.userId);
                    values.setAdPrice(Integer.valueOf(item.price.amount));
                    values.setMessageId(messageId + "_used");
                    values.setDate(timestamp);
                    values.setUserId(AppPrefs.getMyId());
                    values.setThreadId(user.threadId);
                    values.setType(3);
                    values.setLocalStatus(0);
                    values.insert(contentResolver);

                    values1.setDate(timestamp);
                    values1.setMessageId(messageId);
                    values1.setLocalStatus(1);
                    values1.setType(0);
                    values1.setText(text);
                    values1.setThreadId(user.threadId);
                    values1.setUserId(AppPrefs.getMyId());
                    values1.insert(contentResolver);

                    // The second scene is shown before the request is made, not after it
                    // completes.
                    showScene2();

                    // item.itemId must be non-null, or longValue throws here after both rows were
                    // already inserted.
                    orderApi.sendMessageAtTime(text, user, messageId, item.itemId.longValue())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new OrderSubmitTask(this, "Заказ товара", messageId));
                }

                break;
        }

    }


}

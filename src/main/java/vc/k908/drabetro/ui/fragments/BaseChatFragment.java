/*
 * Base screen for a chat, with a message list, a text field, send, attach and stickers buttons,
 * and a sticker panel that sits where the soft keyboard would be. Subclasses supply how text,
 * stickers and photos are sent, and the key that stores the unsent draft. The draft is restored in
 * onActivityCreated and saved in onPause. Opening the panel first hides the keyboard, then pads
 * the chat container by the keyboard height. A growing keyboard closes the panel and releases the
 * list's blocked state. The image-pick receiver is registered in onResume and unregistered in
 * onPause, so those two calls must stay paired.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import vc.k908.drabetro.R;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.misc.BlockingListView;

import vc908.stickerfactory.StickersManager;
import vc908.stickerfactory.ui.fragment.StickersFragment;
import vc908.stickerfactory.ui.view.KeyboardHandleRelativeLayout;
import vc908.stickerfactory.utils.KeyboardUtils;

public abstract class BaseChatFragment extends BaseToolbarFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    EditText messageField;

    RelativeLayout chatContainer;

    private FrameLayout stickersContainer;

    BlockingListView messageList;

    private ImageButton stickersButton;

    private KeyboardHandleRelativeLayout keyboardLayout;

    /**
     * Told to block layout just before the UI switches from the sticker panel to the keyboard,
     * either on a tap in the field or on the stickers button.
     */
    private StickersPanelListener stickersPanelListener = new ChatBlockLayoutListener(this);

    /**
     * Only receives the pick-image broadcast while the fragment is resumed.
     */
    private BroadcastReceiver pickImageReceiver = new ImagePickupReceiver(this);

    private AbsListView.OnScrollListener scrollListener = new ChatScrollListener(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.chat_fragment_container, parent, false);
        keyboardLayout = (KeyboardHandleRelativeLayout) view.findViewById(R.id.keyboard_layout);
        chatContainer = (RelativeLayout) view.findViewById(R.id.chat_container);
        messageList = (BlockingListView) view.findViewById(android.R.id.list);

        // Both buttons go to onClick, which dispatches on the view id.
        view.findViewById(R.id.send_button).setOnClickListener(this);
        view.findViewById(R.id.attach_button).setOnClickListener(this);
        stickersContainer = (FrameLayout) view.findViewById(R.id.stickers_container);
        messageField = (EditText) view.findViewById(R.id.message_field);
        // A tap on the field while the panel is open blocks layout first, so the keyboard can take
        // the panel's place.
        messageField.setOnClickListener(this::onCustomViewClick);
        // Gaining focus sets the list's transcript mode to always scroll.
        messageField.setOnFocusChangeListener(this::updateTranscriptMode);
        stickersButton = (ImageButton) view.findViewById(R.id.stickers_button);
        stickersButton.setVisibility(View.VISIBLE);
        stickersButton.setOnClickListener(this);

        // A new StickersFragment is added to stickers_container each time the content view is
        // built.
        final StickersFragment stickersFragment = new StickersFragment();
        getFragmentManager().beginTransaction()
                .add(R.id.stickers_container, stickersFragment)
                .commit();

        // Each picked item goes through insertText: stickers are sent at once, and any other text,
        // such as emoji, is appended to the field.
        stickersFragment.setOnStickerSelectedListener(this::insertText);
        stickersFragment.setOnEmojiBackspaceClickListener(this::sendBackspace);
        // Changes in keyboard size drive both closing the panel and releasing the blocked list.
        keyboardLayout.setKeyboardSizeChangeListener(this::onKeyboardSizeChanged);
        return view;
    }

    /**
     * Called from onViewCreated. Stacking from the bottom keeps the newest rows at the bottom.
     * Clip-to-padding off lets rows scroll under the top and side padding. The bottom padding is
     * zero.
     */
    protected void configureMessageList() {
        final int sidePadding = getResources().getDimensionPixelSize(R.dimen.list_view_side_padding);
        messageList.setPadding(sidePadding, sidePadding, sidePadding, 0);
        messageList.setVerticalScrollBarEnabled(false);
        messageList.setDivider(getResources().getDrawable(R.drawable.divider_messages_list));
        // A fully transparent selector hides the press highlight on rows.
        messageList.setSelector(new ColorDrawable(0x00000000));
        messageList.setClipToPadding(false);
        messageList.setStackFromBottom(true);
        messageList.setOnScrollListener(scrollListener);
        messageList.setOnItemClickListener(this);
        messageList.setOnItemLongClickListener(this);
        messageList.setScrollingCacheEnabled(false);
        messageList.setAnimationCacheEnabled(false);
    }

    public BlockingListView getMessageList() {
        return messageList;
    }

    private void onCustomViewClick(View view) {
        if (stickersContainer.getVisibility() == View.VISIBLE) {
            stickersPanelListener.blockLayout();
        }
    }

    /**
     * Only reacts to gaining focus; losing focus leaves the mode as it was. The getView check
     * skips focus callbacks that arrive after the view is gone.
     */
    void updateTranscriptMode(View v, boolean hasFocus) {
        if (hasFocus && getView() != null) {
            messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }
    }

    public void onStickersVisibilityChanged(boolean isVisible) {
    }

    public void onEmojiSelected(String emoji) {
    }

    private void insertText(String text) {
        if (StickersManager.isSticker(text)) {
            sendSticker(text);
        } else {
            messageField.getText().append(text);
        }
    }

    /**
     * Builds a key-down DEL event, flagged as coming from the soft keyboard, so the field deletes
     * as if backspace were pressed. No key-up is sent.
     */
    void sendBackspace() {
        KeyEvent event = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        messageField.dispatchKeyEvent(event);
    }

    /**
     * isBigger true while the panel is visible closes the panel. In any case, a blocked list has
     * both blocked flags cleared and is then scrolled with scrollToPosition(0, true, true).
     */
    void onKeyboardSizeChanged(boolean isBigger) {
        if (stickersContainer.getVisibility() == View.VISIBLE && isBigger) {
            hideStickers();
        }
        if (messageList.isBlocked()) {
            messageList.setBlocked(false);
            messageList.setBlockLayoutAndMeasure(false);
            messageList.scrollToPosition(0, true, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureMessageList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field is refilled with the draft stored under the subclass key, and the cursor is
        // placed after its last character.
        messageField.setText(AppPrefs.getMessageDraft(getDraftKey()));
        messageField.setSelection(messageField.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_button:
                // The text is trimmed and the field is cleared before validation. Input of only
                // spaces therefore empties the field and still triggers the shake and the toast.
                String message = messageField.getText().toString().trim();
                messageField.setText(null);
                if (isMessageValid(message)) {
                    sendMessage(message);
                }
                break;
            case R.id.attach_button:
                showPickPhotoDialog();
                break;
            case R.id.stickers_button:
                // Panel open: block layout and raise the keyboard; the panel closes later, in
                // onKeyboardSizeChanged, once the keyboard grows. Panel closed: open it.
                if (stickersContainer.getVisibility() == View.VISIBLE) {
                    stickersPanelListener.blockLayout();
                    showSoftKeyboard();
                } else {
                    toggleStickers();
                }
        }
    }

    private void showSoftKeyboard() {
        messageField.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager) messageField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(messageField, 0);
    }

    /**
     * Only ever opens the panel. The button icon switches to a keyboard. While the keyboard is up,
     * the panel is shown from hideKeyboard's callback, so the two are never on screen at once.
     */
    private void toggleStickers() {
        stickersButton.setImageResource(R.drawable.ic_keyboard_white_24dp);
        updateStickersHeight();

        if (keyboardLayout.isKeyboardVisible()) {
            keyboardLayout.hideKeyboard(getActivity(), this::showStickers);
        } else {
            showStickers();
        }
    }

    protected abstract void sendPhoto(String photoPath);

    protected abstract void sendMessage(String message);

    protected abstract void sendSticker(String sticker);

    void showStickers() {
        updateStickersVisibility(true);
    }

    private void hideStickers() {
        stickersButton.setImageResource(R.drawable.sp_ic_stickers);
        updateStickersHeight();
        updateStickersVisibility(false);
    }

    /**
     * Below API 19 the padding change is deferred to a task posted on the panel. From API 19 the
     * bottom padding equals the keyboard height while visible and is zero otherwise.
     */
    private void updateStickersVisibility(boolean isVisible) {
        if (Build.VERSION.SDK_INT < 19) {
            stickersContainer.post(new ChatKeyboardPaddingTask(this, isVisible));
        } else {
            chatContainer.setPadding(0, 0, 0, isVisible ? KeyboardUtils.getKeyboardHeight() : 0);
        }
        stickersContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the panel's layout height to the last known keyboard height whenever the two differ.
     */
    private void updateStickersHeight() {
        if (stickersContainer.getHeight() != KeyboardUtils.getKeyboardHeight()) {
            final ViewGroup.LayoutParams layoutParams = stickersContainer.getLayoutParams();
            layoutParams.height = KeyboardUtils.getKeyboardHeight();
        }
    }

    private void showPickPhotoDialog() {
        // The tag lookup stops a second picker dialog from stacking, and the dialog is only shown
        // while the fragment is resumed.
        if (getFragmentManager().findFragmentByTag("PickPhotoDialogFragment") == null) {
            if (isResumed()) {
                FragmentPickPhoto photoDialog = new FragmentPickPhoto();
                photoDialog.show(getActivity().getSupportFragmentManager(), "PickPhotoDialogFragment");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result that carries a "photo" string extra is passed to sendPhoto.
        if (resultCode == android.app.Activity.RESULT_OK) {
            String photoPath = data.getStringExtra("photo");
            if (photoPath != null) {
                sendPhoto(photoPath);
            }
        }
    }

    /**
     * An empty or null message shakes the field, shows the lack-of-text toast and returns false.
     */
    public boolean isMessageValid(String message) {
        if (TextUtils.isEmpty(message)) {
            messageField.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            ToastHelper.showToast(getString(R.string.lack_of_text));
            return false;
        }
        return true;
    }

    public abstract String getDraftKey();

    @Override
    public boolean isBackHandledByPresenter() {
        // Back while the panel is open closes the panel and reports back as handled.
        if (stickersContainer.getVisibility() == View.VISIBLE) {
            hideStickers();
            return true;
        }
        return super.isBackHandledByPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The trimmed text is saved under the subclass key, so an empty field stores an empty
        // draft.
        AppPrefs.setMessageDraft(messageField.getText().toString().trim(), getDraftKey());
        getActivity().unregisterReceiver(pickImageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        final IntentFilter intentFilter = new IntentFilter("vc.k908.drabetro.action.PICK_IMAGE");
        getActivity().registerReceiver(pickImageReceiver, intentFilter);
    }

    public void onMessageSent(String message, boolean hasPhoto) {
    }

    /**
     * Implemented by the listener that stops list layout during panel-to-keyboard switches.
     */
    public interface StickersPanelListener {

        void blockLayout();
    }
}

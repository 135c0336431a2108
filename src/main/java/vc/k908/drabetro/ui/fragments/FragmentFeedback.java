/*
 * A dialog that collects a rating and a message for a seller. It opens in a choice state with the
 * title and two rating buttons. Picking positive or negative hides them and shows the text box
 * with a single indicator, and tapping an indicator returns to the choice state. Send validates
 * the trimmed text, disables the inputs and posts the message with the ttn, the seller id and a
 * positive flag, and FeedbackSendTask handles the result.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.R;
import vc.k908.drabetro.network.DrabetroApiService;

public class FragmentFeedback extends DrabetroDialog implements View.OnClickListener {
    private EditText messageInput;
    private Button sendButton;
    private View buttonsContainer, feedbackContainer;
    private ImageButton positiveIndicator, negativeIndicator;
    private TextView titleView;
    /**
     * -1 means no choice, 0 negative and 1 positive; only 1 is sent as true, so -1 and 0 both send
     * false.
     */
    int selectedRating = -1;

    public static FragmentFeedback newInstance(long sellerId, String ttnString, boolean manySellers) {
        // A null or empty ttn throws before any fragment is created.
        if (TextUtils.isEmpty(ttnString)) {
            throw new IllegalArgumentException("You must provide a ttn");
        }

        final FragmentFeedback fragmentFeedback = new FragmentFeedback();

        final Bundle args = new Bundle();
        args.putString("ttn", ttnString);
        args.putLong("user_id", sellerId);
        args.putBoolean("is_partner_seller", manySellers);

        fragmentFeedback.setArguments(args);

        return fragmentFeedback;
    }

    @Override
    protected View createContentView() {
        View atcvView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_feedback, null);
        titleView = (TextView) atcvView.findViewById(R.id.title);
        feedbackContainer = atcvView.findViewById(R.id.container_feedback);
        buttonsContainer = atcvView.findViewById(R.id.container_buttons);
        messageInput = (EditText) atcvView.findViewById(R.id.et_feedback);
        sendButton = (Button) atcvView.findViewById(R.id.btn_send);
        final ImageButton btnPositive = (ImageButton) atcvView.findViewById(R.id.btn_feedback_positive);
        final ImageButton btnNegative = (ImageButton) atcvView.findViewById(R.id.btn_feedback_negative);
        negativeIndicator = (ImageButton) atcvView.findViewById(R.id.indicator_feedback_negative);
        positiveIndicator = (ImageButton) atcvView.findViewById(R.id.indicator_feedback_positive);

        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        negativeIndicator.setOnClickListener(this);
        positiveIndicator.setOnClickListener(this);
        // Must run after every view above is assigned, since it sets their visibility.
        resetRating();

        return atcvView;
    }

    /**
     * Returns the trimmed text, or null. Empty text only shakes the input, text over 2000
     * characters also sets an error, and "  hi  " returns "hi".
     */
    private String validateInput(EditText input) {
        final String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            input.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
        } else if (text.length() > 2000) {
            input.setError("Длинна текста не должна превышать 2000 символов");
            input.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
        } else {
            return text;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_negative:
                selectRating(false);
                break;
            case R.id.btn_feedback_positive:
                selectRating(true);
                break;
            case R.id.indicator_feedback_negative:
            case R.id.indicator_feedback_positive:
                resetRating();
                break;
            case R.id.btn_send:
                final String text = validateInput(messageInput);
                // A null result from validation skips sending.
                if (!TextUtils.isEmpty(text)) {
                    sendFeedback(text);
                }
                break;
        }
    }

    private void sendFeedback(final String message) {
        // Inputs are disabled before the request starts, so the message can't be sent again while
        // the request is in flight.
        setInputsEnabled(false);
        final String ttnString = getArguments().getString("ttn");
        final long sellerId = getArguments().getLong("user_id");
        final boolean manySellers = getArguments().getBoolean("is_partner_seller");

        DrabetroApiService.getInstance()
                .sendMessage(sellerId, message, ttnString, selectedRating == 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackSendTask(this, "send feedback", manySellers, message, ttnString));
    }

    /**
     * Covers the text box, the send button and both indicators; the rating buttons stay hidden
     * while this input state is shown.
     */
    void setInputsEnabled(boolean enabled) {
        messageInput.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        positiveIndicator.setEnabled(enabled);
        negativeIndicator.setEnabled(enabled);
    }

    private void resetRating() {
        // Back to the choice state: rating buttons and title shown, text area and both indicators
        // hidden.
        selectedRating = -1;
        buttonsContainer.setVisibility(View.VISIBLE);
        feedbackContainer.setVisibility(View.GONE);
        positiveIndicator.setVisibility(View.GONE);
        negativeIndicator.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
    }

    private void selectRating(boolean positive) {
        // Shows the text area and only the indicator that matches the choice; tapping that
        // indicator calls resetRating.
        selectedRating = positive ? 1 : 0;
        buttonsContainer.setVisibility(View.GONE);
        feedbackContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        positiveIndicator.setVisibility(positive ? View.VISIBLE : View.GONE);
        negativeIndicator.setVisibility(positive ? View.GONE : View.VISIBLE);
    }
}

/*
 * Implements a form cell that switches between a title and subtitle display and an inline text
 * input with a live label. Attributes read in init set the label, subtitle, single-line mode,
 * length limit and a digits-only phone mode. Every text change then runs updateCounter, which
 * rewrites the input label and the checked colors. Focus on the cell opens editing, losing input
 * focus with empty text returns to the title, and showValue shows a fixed read-only value.
 */
package vc.k908.drabetro.customs.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vc.k908.drabetro.R;
import vc.k908.drabetro.Styles;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.misc.SearchBoxEditText;

public class UsedDataCell extends RelativeLayout {
    SearchBoxEditText input;
    /**
     * Mirrors the last setChecked value; showError reads it so that filled cells are left
     * unmarked.
     */
    boolean checked;
    private String label;
    /**
     * Stays 0 when no attributes are given, so the counter then shows 0 remaining.
     */
    private int maxLength;
    private boolean digitsOnly;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView markView;
    private TextView inputLabel;

    public UsedDataCell(Context context) {
        super(context);
        init(null, 0);
    }

    public UsedDataCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public UsedDataCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    void init(AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.used_data_cell, this);

        // The cell takes focus before its children, so a focus move lands in onFocusChanged below,
        // which then hands focus to the input.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);

        setClickable(true);
        // The cell and its children are left out of the parent's state save and restore, so
        // callers must set values again after recreation.
        setSaveEnabled(false);
        setSaveFromParentEnabled(false);

        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        input = (SearchBoxEditText) findViewById(R.id.input);
        markView = (ImageView) findViewById(R.id.mark);
        inputLabel = (TextView) findViewById(R.id.input_label);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                    Styles.Styleable.UsedDataCell, defStyleAttr, 0
            );

            // Attribute indices are 0 for the label, 1 for the subtitle, 2 for single line, 3 for
            // max length (default Integer.MAX_VALUE) and 4 for digits only.
            label = attributes.getString(0);
            digitsOnly = attributes.getBoolean(4, false);
            maxLength = attributes.getInteger(3, Integer.MAX_VALUE);

            titleView.setText(label);
            input.setHint(label);
            input.setSingleLine(attributes.getBoolean(2, false));
            // Digits-only mode adds the formatter watcher, the phone input type and a key listener
            // that accepts only digits and spaces.
            if (digitsOnly) {
                input.addTextChangedListener(new TextChangeFormatter());
                input.setInputType(EditorInfo.TYPE_CLASS_PHONE);
                input.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
            }
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            subtitleView.setText(attributes.getString(1));

            attributes.recycle();
        }

        // Every change to the input's text, whether typed or set in code, goes through
        // updateCounter.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(input)
                .subscribe(this::updateCounter);
        input.setOnFocusChangeListener(this::revertIfEmpty);
        input.setCallbacks(new UsedDataInputCallbacks(this));

        setChecked(false);
    }

    void updateCounter(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        boolean hasText = event.text().length() > 0;
        // Remaining characters, clamped at 0 for display. For example, a maxLength of 20 with 5
        // characters shows "label, 15", while digits-only mode shows the bare label.
        int count = maxLength - event.text().length();
        inputLabel.setText(digitsOnly ? label : String.format("%s, %d", label, Math.max(count, 0)));

        // Any non-empty text marks the cell checked, and empty text unchecks it.
        setChecked(hasText);
    }

    void revertIfEmpty(View view, boolean hasFocus) {
        if (!hasFocus && input.getText().length() == 0) {
            showTitle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setChecked(boolean checked) {
        // Resetting the selectable background here also clears the red background that showError
        // may have set.
        setBackgroundDrawable(DeviceUtils.getSelectableBackground(getContext()));
        markView.setColorFilter(Color.parseColor(checked ? "#339966" : "#CCCCCC"));
        inputLabel.setTextColor(Color.parseColor(checked ? "#339966" : "#888888"));
        this.checked = checked;
    }

    /**
     * Marks the cell red only when it is unchecked; the next setChecked call restores the normal
     * background.
     */
    public void showError() {
        if (!checked) {
            setBackgroundResource(R.drawable.button_red);
        }
    }

    public void showTitle() {
        titleView.setVisibility(VISIBLE);
        subtitleView.setVisibility(VISIBLE);
        inputLabel.setVisibility(GONE);
        input.setVisibility(GONE);
    }

    public void editCurrentText() {
        startEditing(input.getText().toString());
    }

    /**
     * With text, the cursor moves to its end and focus is left to the caller. With no text, the
     * input is focused and the keyboard shown.
     */
    public void startEditing(String text) {
        titleView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);
        inputLabel.setVisibility(VISIBLE);
        input.setVisibility(VISIBLE);
        input.setText(text);

        if (!TextUtils.isEmpty(text)) {
            input.setSelection(input.getText().length());
        } else {
            input.requestFocus();
            AndroidUtils.showKeyboard(getContext(), input);
        }
    }

    public void showValue(String text, String label) {
        if (!TextUtils.isEmpty(text)) {
            titleView.setVisibility(GONE);
            subtitleView.setVisibility(GONE);
            input.setVisibility(VISIBLE);
            input.setText(text);
            setChecked(true);
            input.setEnabled(false);
            input.setClickable(false);
            input.setLongClickable(false);
            input.setFocusable(false);
            input.setFocusableInTouchMode(false);
            inputLabel.setVisibility(VISIBLE);
            // This runs after input.setText, whose updateCounter call wrote the counter text into
            // this label, so this call replaces that text.
            inputLabel.setText(label);
        } else {
            titleView.setVisibility(VISIBLE);
            subtitleView.setVisibility(VISIBLE);
            input.setVisibility(GONE);
            inputLabel.setVisibility(GONE);
            setChecked(false);
        }
    }

    public SearchBoxEditText getInput() {
        return input;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only on API 18 and up, when the cell itself gains focus, editing starts with the current
        // text and the keyboard is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && gainFocus) {
            startEditing(input.getText().toString());
            input.requestFocus();
            AndroidUtils.showKeyboard(getContext(), input);
        }
    }
}

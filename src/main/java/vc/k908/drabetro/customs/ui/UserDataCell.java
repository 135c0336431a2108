/*
 * Implements an editable form cell with a hint, a subtitle and a length-limited input, built in
 * init from the inflated layout and styled attributes. Clicking or focusing the cell moves focus
 * into the input and shows the keyboard, and setText places the cursor after the new text.
 */
package vc.k908.drabetro.customs.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.Styles;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.misc.SearchBoxEditText;

public class UserDataCell extends BaseUserDataCell {
    @Bind(R.id.input)
    SearchBoxEditText input;

    @Bind(R.id.subtitle)
    TextView subtitle;

    public UserDataCell(Context context) {
        super(context);
    }

    public UserDataCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.user_data_cell, this);
        ButterKnife.bind(this);
        // Padding is 16 dp left and right and 8 dp top and bottom, converted to pixels.
        setPadding(DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(8), DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(8));

        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);

        setClickable(true);
        // Left out of the parent's state save and restore, so callers must set the text again
        // after recreation.
        setSaveEnabled(false);
        setSaveFromParentEnabled(false);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                    Styles.Styleable.BaseUserDataCell, defStyleAttr, 0
            );

            // Attribute indices are 0 for the hint, 1 for the subtitle and 2 for max length, which
            // defaults to Integer.MAX_VALUE.
            int maxLength = attributes.getInteger(2, Integer.MAX_VALUE);

            // The click handler is attached only when attributes are present, so a cell built
            // without them does not focus its input on click.
            setOnClickListener(this::focusInput);
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            input.setHint(attributes.getString(0));
            subtitle.setText(attributes.getString(1));

            attributes.recycle();
        }

        input.setCallbacks(new UserDataInputCallbacks(this));
    }

    final void focusInput(View view) {
        input.requestFocus();
        AndroidUtils.showKeyboard(getContext(), input);
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    @Override
    public void setText(String text) {
        input.setText(text);
        // Moves the cursor to the end; for example, "abc" leaves it at index 3.
        input.setSelection(input.getText().length());
    }

    @Override
    public void setText(CharSequence text) {

    }

    public SearchBoxEditText getInput() {
        return input;
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // On API 18 and up, when the cell gains focus, the current text is set again to put the
        // cursor at its end, then the input is focused and the keyboard shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && gainFocus) {
            setText(input.getText().toString());
            input.requestFocus();
            AndroidUtils.showKeyboard(getContext(), input);
        }
    }
}

/*
 * Implements a read-only form cell that shows a value and a subtitle in text views, configured in
 * init from the inflated layout and styled attributes, with a selectable background. Unlike
 * UserDataCell, it adds no click or focus handling, and both setText overloads write straight to
 * the value view.
 */
package vc.k908.drabetro.customs.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.Styles;
import vc.k908.drabetro.support.util.DeviceUtils;

public class UserStaticDataCell extends BaseUserDataCell {
    @Bind(R.id.input)
    TextView input;

    @Bind(R.id.subtitle)
    TextView subtitle;

    public UserStaticDataCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.user_static_data_cell, this);
        ButterKnife.bind(this);

        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);

        setClickable(true);
        setSaveEnabled(false);
        setSaveFromParentEnabled(false);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                    Styles.Styleable.BaseUserDataCell, defStyleAttr, 0
            );

            // Uses the same attribute indices as UserDataCell: 0 for the hint, 1 for the subtitle
            // and 2 for max length. The length filter also applies to text set in code.
            int maxLength = attributes.getInteger(2, Integer.MAX_VALUE);

            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            input.setHint(attributes.getString(0));
            subtitle.setText(attributes.getString(1));

            attributes.recycle();
        }

        // Background and padding are applied after the attributes, overriding any set through the
        // layout. Padding is 16 dp horizontally and 8 dp vertically.
        setBackgroundDrawable(DeviceUtils.getSelectableBackground(getContext()));
        setPadding(DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(8), DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(8));
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    @Override
    public void setText(String text) {
        input.setText(text);
    }

    @Override
    public void setText(CharSequence text) {
        input.setText(text);
    }

    public TextView getInput() {
        return input;
    }
}

/*
 * Wires the bottom sheet's children. It looks up the accept button and the badge into fields and
 * attaches click listeners that call acceptClick and cancelClick. unbind clears the two fields;
 * the cancel button only gets a listener, so there is no field to clear for it.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vc.k908.drabetro.R;

public class PhotoPickerBottomSheet$$ViewBinder<T extends vc.k908.drabetro.ui.photo_picker.PhotoPickerBottomSheet>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.photo_picker_accept_button,
                "field 'acceptButton' and method 'acceptClick'");
        target.acceptButton = finder.castView(view, R.id.photo_picker_accept_button, "field 'acceptButton'");
        // ButterKnife's debouncing listener ignores further taps until the next main-thread frame
        // after an accepted one, so a quick double tap runs acceptClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.acceptClick();
            }
        });
        view = finder.findRequiredView(source, R.id.badge, "field 'badgeView'");
        target.badgeView = finder.castView(view, R.id.badge, "field 'badgeView'");
        // The cancel button needs no field; only its click handler is wired.
        view = finder.findRequiredView(source, R.id.photo_picker_cancel_button, "method 'cancelClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.acceptButton = null;
        target.badgeView = null;
    }

}

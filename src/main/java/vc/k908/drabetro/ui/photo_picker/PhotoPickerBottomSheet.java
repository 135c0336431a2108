/*
 * Bottom bar of the picker with a badge showing how many photos are selected, plus accept and
 * cancel buttons, each routed to the injected presenter. Injection happens in the constructor and
 * view binding in onFinishInflate. setCount and setAcceptEnabled therefore work only after
 * inflation.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.ui.misc.NotificationBadgeView;

public class PhotoPickerBottomSheet extends RelativeLayout {

    @Inject
    PhotoPickerPresenter presenter;

    @Bind(R.id.badge)
    NotificationBadgeView badgeView;
    @Bind(R.id.photo_picker_accept_button)
    Button acceptButton;

    public PhotoPickerBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);

        PhotoPickerInjector injector = (PhotoPickerInjector) ComponentResolver.resolveComponent(context);
        injector.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    @OnClick(R.id.photo_picker_cancel_button)
    void cancelClick() {
        // Cancel hands control to the presenter's launchPhotoPicker; it does not finish the
        // activity here.
        presenter.launchPhotoPicker();
    }

    @OnClick(R.id.photo_picker_accept_button)
    void acceptClick() {
        presenter.confirmSelection();
    }

    public void setCount(int count) {
        // A count of 0 or below hides the badge, but the count is still passed to it.
        badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badgeView.setCount(count);
    }

    public void setAcceptEnabled() {
        acceptButton.setEnabled(true);
    }
}

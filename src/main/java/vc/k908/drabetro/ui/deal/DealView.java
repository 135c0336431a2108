/*
 * Custom FrameLayout that renders one deal and passes user actions on to DealPresenter. The
 * constructor gets the presenter through the DealComponent resolved from the context,
 * onFinishInflate binds the child views and sets up the toolbar, and showDeal fills the views from
 * a DealData holding the item and two users. Fields of the ItemFilter decide which user appears in
 * which block, whether the feedback rows and the send-feedback button show, and whether the
 * presenter is asked to open feedback or friendship. Click handlers go straight to presenter
 * methods.
 */
package vc.k908.drabetro.ui.deal;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.Locale;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.models.ItemFilter;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.ui.misc.DrabetroTimeLine;
import vc.k908.drabetro.ui.misc.StateLayout;

public class DealView extends FrameLayout implements MvpView{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.icon)
    ImageView partnerImage;
    @Bind(R.id.my_icon)
    ImageView myImage;
    @Bind(R.id.title)
    TextView partnerName;
    @Bind(R.id.my_title)
    TextView myName;
    @Bind(R.id.date)
    TextView partnerCity;
    @Bind(R.id.my_subtitle)
    TextView myCity;
    @Bind(R.id.partner_profile_container)
    View partnerInfoblock;
    @Bind(R.id.my_profile_container)
    View myInfoblock;
    @Bind(R.id.partner_feedback_container)
    View partnerFeedbackContainer;
    @Bind(R.id.my_feedback_container)
    View myFeedbackContainer;
    @Bind(R.id.partner_feedback_icon)
    ImageView partnerFeedbackImage;
    @Bind(R.id.my_feedback_icon)
    ImageView myFeedbackImage;
    @Bind(R.id.partner_feedback)
    TextView partnerFeedback;
    @Bind(R.id.my_feedback)
    TextView myFeedback;
    @Bind(R.id.notification_service_logo)
    ImageView deliveryServiceImage;
    @Bind(R.id.package_name)
    TextView packageName;
    @Bind(R.id.notification_ttn)
    TextView ttnText;
    @Bind(R.id.btn_write_feedback)
    Button sendFeedbackButton;
    @Bind(R.id.btn_name_package)
    Button renamePackageButton;
    @Bind(R.id.timeline)
    DrabetroTimeLine mDrabetroTimeLine;

    /**
     * Set inside the constructor by injectView, so it is available before onFinishInflate and
     * showDeal run.
     */
    @Inject
    DealPresenter presenter;

    /**
     * Plain holder passed into showDeal; the constructor takes the partner before my user, the
     * reverse of the field order.
     */
    public static class DealData {
        public ItemFilter parcel;
        public ApiUser myUser;
        public ApiUser partnerUser;

        public DealData(ItemFilter parcel, ApiUser partnerUser, ApiUser myUser) {
            this.parcel = parcel;
            this.partnerUser = partnerUser;
            this.myUser = myUser;
        }
    }

    public DealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must resolve to a DealComponent; injection happens before any child view is
        // bound.
        ComponentResolver.<DealComponent>resolveComponent(getContext()).injectView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come before the toolbar lines, which would otherwise dereference a null field.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(DealViewClickListener.create(this));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(s(R.string.parcel_tracking));
    }

    /**
     * Package-visible handler for the toolbar's back arrow, passing the back press to the
     * presenter.
     */
    void onNavigationClick(View v) {
        presenter.handleBackPress();
    }

    /**
     * parcel and whichever user becomes otherUser are dereferenced every time; the other user is
     * dereferenced only when showInfo holds.
     */
    public void showDeal(DealData state) {
        ItemFilter parcel = state.parcel;
        ApiUser myUser = state.myUser;
        ApiUser partnerUser = state.partnerUser;

        // maxPrice is used directly as a drawable resource id, so it must hold a valid one.
        deliveryServiceImage.setImageResource(parcel.maxPrice);

        // A city of "20450" is shown as "№20450".
        ttnText.setText(String.format(Locale.getDefault(), "№%s", parcel.city));

        // Cleared first so that a repeated showDeal replaces the three entries instead of
        // appending more.
        mDrabetroTimeLine.clear();
        // Each entry pairs a timestamp with a label. The place text is joined straight onto the
        // resource string, and an empty color or size falls back to the plain label. startBlink is
        // called on whatever the last addItem returns.
        mDrabetroTimeLine.addItem(parcel.createdAt, TextUtils.isEmpty(parcel.color) ? s(R.string.sent) : s(R.string.sent_from) + parcel.color)
                .addItem(parcel.updatedAt, TextUtils.isEmpty(parcel.size) ? s(R.string.delivered) : s(R.string.delivered_to) + parcel.size)
                .addItem(parcel.expiresAt, s(R.string.package_received))
                .startBlink();

        // With no description, the name text is hidden and the rename button is offered instead;
        // tapping either one leads to showNamePackageDialog.
        if (TextUtils.isEmpty(parcel.description)) {
            packageName.setVisibility(GONE);
            renamePackageButton.setVisibility(VISIBLE);
        } else {
            packageName.setVisibility(VISIBLE);
            packageName.setText(parcel.description);
            renamePackageButton.setVisibility(GONE);
        }

        // Trace: when matchesId is true, otherUser is myUser and meUser is partnerUser; when false
        // it is the reverse, so the top block shows partnerUser and the second block shows myUser.
        boolean isMine = parcel.matchesId(AppPrefs.getMyId());
        ApiUser otherUser = isMine ? myUser : partnerUser;
        ApiUser meUser = isMine ? partnerUser : myUser;
        partnerName.setText(otherUser.name);
        partnerCity.setText(otherUser.city);
        Glide.with(presenter.getContext())
                .load(otherUser.bigAvatar)
                .placeholder(R.drawable.plug_avatar)
                .override(Dimens.avatarSize, Dimens.avatarSize)
                .into(partnerImage);

        // Only a minPrice of 7 or 4 shows the second user block and the feedback rows; any other
        // value hides the block and skips its setup.
        boolean showInfo = parcel.minPrice == 7 || parcel.minPrice == 4;
        myInfoblock.setVisibility(showInfo ? VISIBLE : GONE);
        if (showInfo) {
            myName.setText(meUser.name);
            myCity.setText(meUser.city);
            // The fields swap on isMine. If true, my text is brand and my score is age. If false,
            // my text is condition and my score is quantity. The partner gets the other pair.
            String myFeedbackText = isMine ? parcel.brand : parcel.condition;
            String partnerFeedbackText = isMine ? parcel.condition : parcel.brand;
            Integer myFeedBack = isMine ? parcel.age : parcel.quantity;
            Integer partnerFeedBack = isMine ? parcel.quantity : parcel.age;

            // Comparing an Integer with 1 unboxes it, so the chosen age and quantity must be
            // non-null here; any other value, such as 0 or 2, gives the bad icon.
            boolean myFeedBackIsPositive = myFeedBack == 1;
            boolean partnerFeedBackIsPositive = partnerFeedBack == 1;

            Glide.with(presenter.getContext())
                    .load(meUser.bigAvatar)
                    .placeholder(R.drawable.plug_avatar)
                    .override(Dimens.avatarSize, Dimens.avatarSize)
                    .into(myImage);
            // An empty or null text hides that feedback row whatever the score is.
            if (!TextUtils.isEmpty(myFeedbackText)) {
                myFeedbackContainer.setVisibility(VISIBLE);
                myFeedback.setText(myFeedbackText);
                myFeedbackImage.setImageResource(myFeedBackIsPositive ? R.drawable.ic_feedback_good_colored : R.drawable.ic_feedback_bad_colored);
            } else {
                myFeedbackContainer.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(partnerFeedbackText)) {
                partnerFeedbackContainer.setVisibility(VISIBLE);
                partnerFeedback.setText(partnerFeedbackText);
                partnerFeedbackImage.setImageResource(partnerFeedBackIsPositive ? R.drawable.ic_feedback_good_colored : R.drawable.ic_feedback_bad_colored);
            } else {
                partnerFeedbackContainer.setVisibility(GONE);
            }
        }

        boolean showSendFeedback;
        // Trace: a minPrice of 5 shows the button only when isMine is false and condition is
        // empty, and 6 only when isMine is true and brand is empty; every other value hides it.
        switch (parcel.minPrice) {
            case 5: {
                showSendFeedback = !isMine && TextUtils.isEmpty(parcel.condition);
                break;
            }
            case 6: {
                showSendFeedback = isMine && TextUtils.isEmpty(parcel.brand);
                break;
            }
            default: {
                showSendFeedback = false;
                break;
            }
        }
        sendFeedbackButton.setVisibility(showSendFeedback ? VISIBLE : GONE);

        // This needs a minPrice of 7, so it is never true together with showSendFeedback, which
        // needs 5 or 6; the else-if order therefore never suppresses friendship.
        boolean showFriendship = parcel.minPrice == 7 && parcel.quantity == 1 && parcel.age == 1;
        if (showSendFeedback) {
            // Feedback opens on every showDeal call where the button is shown, not only when it is
            // tapped.
            presenter.openFeedback();
        } else if (showFriendship) {
            presenter.showFriendship();
        }
    }

    @OnClick(R.id.notification_ttn)
    public void onTtnClick() {
        presenter.copyTtn();
    }

    @OnClick(R.id.my_profile_container)
    public void onMyContainerClick() {
        presenter.openOpponentProfile();
    }

    @OnClick(R.id.partner_profile_container)
    public void onPartnerContainerClick() {
        presenter.openOwnProfile();
    }

    @OnClick(R.id.btn_name_package)
    public void onButtonNamePackageClick() {
        presenter.showNamePackageDialog();
    }

    /**
     * Does the same as the rename button, so tapping an existing name reopens the naming dialog.
     */
    @OnClick(R.id.package_name)
    public void onPackageNameClick() {
        presenter.showNamePackageDialog();
    }

    @OnClick(R.id.btn_write_feedback)
    public void onWriteFeedbackClick() {
        presenter.openFeedback();
    }

    /**
     * Shorthand that resolves a string resource through this view's context.
     */
    private String s(int id) {
        return getContext().getString(id);
    }

}

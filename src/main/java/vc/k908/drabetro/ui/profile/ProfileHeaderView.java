/*
 * Header view for the profile list that shows a user's name, city, avatar, rewards and a table of
 * info rows. It reflects the subscribe state and forwards button taps to the injected presenter.
 * The presenter and the rewards adapter are created in the constructor; ButterKnife binds the
 * views in onFinishInflate, which then attaches the adapter to the horizontal rewards list.
 * showProfile() rebuilds the info rows on every call. Tapping the phone row opens a dialog whose
 * item positions select copy, call or SMS.
 */
package vc.k908.drabetro.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.customs.Table;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Reward;
import drabetro.support.Analytics;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.AppStoreHelper;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.ui.current_profile.RewardsAdapter;

public class ProfileHeaderView extends RelativeLayout {

    @Inject ProfilePresenter presenter;

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor, injection is skipped and rewardsAdapter stays null.
        if (!isInEditMode()) {
            ProfileInjector component = (ProfileInjector) ComponentResolver.resolveComponent(getContext());
            component.inject(this);
            // Tapping a reward ignores its position and asks the presenter to show that reward.
            rewardsAdapter = new RewardsAdapter(this::onRewardClicked);
        }
    }

    final void onRewardClicked(int position, Reward reward) {
        presenter.showReward(reward);
    }

    @Bind(R.id.profile_info_container) Table mInfoblockTable;
    @Bind(R.id.title) TextView mName;
    @Bind(R.id.city) TextView mCity;
    @Bind(R.id.image) ImageView mAvatar;
    @Bind(R.id.button_add_friend) Button mButtonAddFriend;
    @Bind(android.R.id.progress) View mProgress;
    @Bind(R.id.rewards_container) View rewardsContainer;
    @Bind(R.id.recycler_view_rewards) RecyclerView rewardsRecyclerView;

    public RewardsAdapter rewardsAdapter;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the recycler setup below, since rewardsRecyclerView is only set
        // by the bind.
        ButterKnife.bind(this);
        rewardsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rewardsRecyclerView.addItemDecoration(new ProfileHeaderItemDecoration(this));
        rewardsRecyclerView.setAdapter(rewardsAdapter);
    }

    public void showProfile(ProfileViewModel vm) {
        // vm.profile is read without a check, so a model with a null profile would fail at the
        // name line.
        if (vm != null) {   // NPE prevention
            ApiUser profile = vm.profile;
            // Only a null rewards list hides the rewards section; an empty list keeps it visible.
            if (vm.rewards != null) {
                rewardsAdapter.setRewards(vm.rewards);
                rewardsContainer.setVisibility(VISIBLE);
            } else {
                rewardsContainer.setVisibility(GONE);
            }
            mName.setText(profile.name);
            mCity.setText(profile.city);

            // Rows are cleared first so repeated showProfile calls do not pile up duplicate rows.
            mInfoblockTable.removeAllViews();

            // The rating gets a percent sign, e.g. dealRating 87 shows as "87%". Tapping the row
            // calls presenter.openOpinions.
            mInfoblockTable.addRowWithListener(profile.dealRating + "%", getContext().getString(R.string.deals_rating), presenter::openOpinions);
            // The deals count row has no tap action, unlike the rating row above.
            mInfoblockTable.addRow(String.valueOf(profile.dealsCount), getContext().getString(R.string.deals));

            // The opinions row and the phone row are added only when the user passes these checks,
            // so the table can hold two to four rows.
            if (profile.hasSellerRatings()) {
                mInfoblockTable.addRowWithListener(String.valueOf(profile.opinionsCount),
                        getContext().getString(R.string.opinions),
                        presenter::openOpinions);
            }
            if (profile.hasPhone()) {
                mInfoblockTable.addRowWithListener(profile.phone, getContext().getString(R.string.phone), () -> showPhoneActions(profile));
            }

            int subscriptionStringResId, subscriptionButtonBackgroundResId, subscriptionButtonTextColorResId, drawableResId;
            // Only status 1 gets the green "subscribe" style. Every other value, including
            // unexpected ones, falls to the white bordered "subscribed" style.
            switch (profile.getFriendshipStatus()) {
                case 1:
                    subscriptionStringResId = R.string.subscribe;
                    subscriptionButtonBackgroundResId = R.drawable.button_green;
                    subscriptionButtonTextColorResId = android.R.color.white;
                    drawableResId = R.drawable.compound_friend_white;
                    break;
                default:
                    subscriptionStringResId = R.string.subscribed;
                    subscriptionButtonBackgroundResId = R.drawable.button_white_bordered;
                    subscriptionButtonTextColorResId = R.color.mantis;
                    drawableResId = R.drawable.compound_friend_green;
            }
            mButtonAddFriend.setText(subscriptionStringResId);
            mButtonAddFriend.setTextColor(getResources().getColor(subscriptionButtonTextColorResId));
            mButtonAddFriend.setBackgroundResource(subscriptionButtonBackgroundResId);
            mButtonAddFriend.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);

            // The avatar is loaded at Dimens.avatarSize in both width and height, and a plain
            // avatar-colour placeholder shows until the image arrives.
            Glide.with(getContext())
                    .load(profile.avatar)
                    .override(Dimens.avatarSize, Dimens.avatarSize)
                    .placeholder(new ColorDrawable(getResources().getColor(R.color.avatar)))
                    .into(mAvatar);
        }
    }

    void showPhoneActions(ApiUser profile) {
        new AlertDialog.Builder(getContext())
                .setTitle(profile.phone)
                .setCancelable(true)
                .setItems(R.array.phone_number_actions, (dialog, which) -> onPhoneActionSelected(profile, dialog, which))
                .show();
    }

    /**
     * The index follows the order of the phone_number_actions array. Positions 0, 1 and 2 copy,
     * call and send an SMS; any other value does nothing.
     */
    final void onPhoneActionSelected(ApiUser profile, DialogInterface dialogInterface, int i) {
        switch (i) {
            case 0: // copy
                AndroidUtils.copyToClipboard(profile.phone, getContext().getString(R.string.phone_number_copied));
                Analytics.sendAppAction("Номер телефона | копировать");
                break;
            case 1: // call
                Intent intent = AppStoreHelper.createCallIntent(profile.phone);
                getContext().startActivity(intent);
                Analytics.sendAppAction("Номер телефона | позвонить");
                break;
            case 2: // SMS
                Intent i2 = AppStoreHelper.createSmsIntent(getContext(), profile.phone, "");
                // When no app can handle the SMS intent, a toast is shown instead of starting it.
                // The analytics event is sent in both cases.
                if (AppStoreHelper.canHandleIntent(getContext(), i2)) {
                    getContext().startActivity(i2);
                } else {
                    ToastHelper.showToast("Не можем открыть приложение для отправки СМС :(\nСкопируйте номер и отправте вручную!");
                }
                Analytics.sendAppAction("Номер телефона | смс");
                break;
        }
    }

    @OnClick(R.id.button_opinions)
    public void opinions() {
        presenter.openOpinions();
    }

    @OnClick(R.id.button_add_friend)
    public void addFriend() {
        presenter.addFriend();
    }

    @OnClick(R.id.button_share_shop)
    public void shareShop() {
        presenter.copyShopLink();
    }

    @OnClick(R.id.button_send_message)
    public void sendMessage() {
        presenter.openChat();
    }

    /**
     * While the request runs, the button is disabled and the progress view shown, so repeated taps
     * cannot fire another request.
     */
    public void setSubscriptionProgress(boolean subscriptionLoading) {
        mProgress.setVisibility(subscriptionLoading ? VISIBLE : GONE);
        mButtonAddFriend.setEnabled(!subscriptionLoading);
    }

}

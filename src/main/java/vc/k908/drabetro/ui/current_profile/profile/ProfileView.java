/*
 * Custom scroll view that renders the signed-in user's profile and forwards button clicks to
 * ProfilePresenter. After inflation it injects its presenter, binds child views and sets up a
 * horizontal rewards list. showProfile then fills the rewards, balance, name, city, statistics
 * table and avatar from CurrentProfileData each time the presenter calls it. Reward taps open a
 * reward dialog, and the opinions row opens the opinions screen directly.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.customs.Table;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.support.util.SpannableBuilder;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.current_profile.CurrentProfileComponent;
import vc.k908.drabetro.ui.current_profile.CurrentProfileData;
import vc.k908.drabetro.ui.current_profile.RewardsAdapter;
import vc.k908.drabetro.ui.misc.StateLayout;
import vc.k908.drabetro.ui.opinions.OpinionsActivity;
import vc.k908.drabetro.ui.rewards.DialogFragmentReward;

public class ProfileView extends ScrollView implements MvpView {
	@Bind(R.id.state_layout)
	StateLayout stateLayout;

	@Bind(R.id.profile_info_container)
	Table infoblockTable;

	@Bind(R.id.title)
	TextView textViewName;

	@Bind(R.id.city)
	TextView textViewCity;

	@Bind(R.id.image)
	ImageView avatar;

	@Bind(R.id.rewards_container)
	View rewardsContainer;

	@Bind(R.id.recycler_view_rewards)
	RecyclerView rewardsRecyclerView;

	@Bind(R.id.text_view_balance)
	TextView textViewBalance;

	/**
	 * Created with the field, so it exists before inflation; tapping a reward calls
	 * showRewardDialog with its position and reward.
	 */
	public RewardsAdapter adapter = new RewardsAdapter((i, reward) -> showRewardDialog(i, reward));

	@Inject
	ProfilePresenter presenter;

	public ProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void showRewardDialog(int position, Reward reward) {
		// The view's context must be a BaseActivity, whose support fragment manager hosts the
		// dialog; any other context throws ClassCastException.
		BaseActivity context = (BaseActivity) getContext();
		DialogFragmentReward.newInstance(reward, false, true, false)
				.show(context.getSupportFragmentManager(), "");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		((CurrentProfileComponent) ComponentResolver.resolveComponent(getContext())).inject(this);
		// Binding must come before the recycler setup below, which reads rewardsRecyclerView.
		ButterKnife.bind(this);

		rewardsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		rewardsRecyclerView.addItemDecoration(new ItemOffsetDecoration(this));
		rewardsRecyclerView.setAdapter(adapter);
	}

	@OnClick(R.id.button_share_shop)
	public void shareShop() {
		presenter.shareShop();
	}

	@OnClick(R.id.button_edit_profile)
	public void editProfile() {
		presenter.openEditProfile();
	}

	@OnClick(R.id.button_opinions)
	public void opinionsClick() {
		presenter.openOpinions();
	}

	@OnClick(R.id.button_balance)
	public void balanceClicked() {
		presenter.openAddFunds();
	}

	public void showProfile(CurrentProfileData profile) {
		ApiUser user = profile.user;
		Map<Integer, Reward> rewards = profile.rewards;
		// When the user has no rewards, the adapter keeps whatever it held before and only the
		// container is hidden.
		if (user.hasRewards()) {
			adapter.setRewards(user.getRewards(rewards));
			rewardsContainer.setVisibility(VISIBLE);
		} else {
			rewardsContainer.setVisibility(GONE);
		}

		// The balance line is a grey label followed by the amount with two decimals in the default
		// locale, so a balance of 12.5 shows as 12.50 or 12,50 before the currency suffix.
		SpannableBuilder sb = new SpannableBuilder();
		sb.openSpan(new ForegroundColorSpan(Color.parseColor("#757575")));
		sb.appendText("Доступно: ");
		sb.closeSpan();
		sb.appendText(String.format(Locale.getDefault(), "%.02f грн", profile.user.balance));
		textViewBalance.setText(sb.build());
		textViewName.setText(user.name);
		textViewCity.setText(user.city);
		// Rows are cleared first because showProfile runs again on each refresh; without this,
		// rows from earlier calls would pile up.
		infoblockTable.removeAllViews();
		infoblockTable.addRow(user.dealRating + "%", getContext().getString(R.string.deals_rating));
		infoblockTable.addRow(String.valueOf(user.dealsCount), getContext().getString(R.string.deals));
		if (user.hasSellerRatings()) {
			// The id is copied to a local, so the row's listener keeps the value from this call.
			long userId = user.userId;
			infoblockTable.addRowWithListener(String.valueOf(user.opinionsCount), getContext().getString(R.string.opinions),
					() -> openOpinions(userId));
		}

		if (user.hasPhone()) {
			// The method reference binds to the current presenter, and showPhoneActions reads the
			// presenter's stored user rather than the user passed here.
			infoblockTable.addRowWithListener(user.phone, getContext().getString(R.string.phone),
					presenter::showPhoneActions);
		}


		// Glide caches the resized result on disk and shows the avatar colour until the image
		// loads at avatarSize by avatarSize.
		Glide.with(getContext())
				.load(user.bigAvatar)
				.diskCacheStrategy(DiskCacheStrategy.RESULT)
				.override(Dimens.avatarSize, Dimens.avatarSize)
				.placeholder(new ColorDrawable(getResources().getColor(R.color.avatar)))
				.into(avatar);
	}

	private void openOpinions(long userId) {
		OpinionsActivity.start(getContext(), userId);
	}
}

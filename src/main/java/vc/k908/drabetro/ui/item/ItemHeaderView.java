/*
 * Header of the item screen, showing photos, price, item details, description, seller info, view
 * statistics and action buttons. The constructor injects the presenter from the context's
 * ItemComponent and creates the photo adapter. onFinishInflate then binds the child views and sets
 * up the horizontal photo list, so bindItem only works after inflation has finished. bindItem
 * fills every view from an item and its seller, and switches between owner controls and buyer
 * controls. Each click handler forwards to one presenter method.
 */
package vc.k908.drabetro.ui.item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.customs.Table;
import vc.k908.drabetro.customs.ui.IconButton;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.search.Condition;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.Dimens;

public class ItemHeaderView extends LinearLayout {
    @Bind(R.id.profile_title) TextView mProfileTitle;
    @Bind(R.id.profile_subtitle) TextView mProfileSubtitle;
    @Bind(R.id.profile_image) ImageView mProfileAvatar;
    @Bind(R.id.price) TextView mPrice;
    @Bind(R.id.description) TextView mDescription;
    @Bind(R.id.button_favourite) IconButton mFavButton;
    @Bind(R.id.button_message_seller) Button mButtonMessageSeller;
    @Bind(R.id.button_seller_shop) IconButton mButtonSellerShop;
    @Bind(R.id.button_mark_sold) IconButton mMarkSoldButton;
    @Bind(R.id.container_extra_buttons) View mExtraControllsContainer;
    @Bind(R.id.profile_info_container) Table mProfileInfoContainer;
    @Bind(R.id.used_stats) Table mShopItemDetailsContainer;
    @Bind(R.id.button_order) Button mButtonOrder;
    @Bind(R.id.divider_my_shop) View mDivider;
    @Bind(R.id.used_photos_pager) RecyclerView recyclerView;
    @Bind(R.id.divider1) View divider1;
    @Bind(R.id.stats_container) ViewGroup containerStats;
    @Bind(R.id.text_view_today_stats) TextView todayStats;
    @Bind(R.id.text_view_yesterday_stats) TextView yesterdayStats;
    @Bind(R.id.text_view_last_week_stats) TextView lastWeekStats;
    /**
     * Set by injectHeaderView in the constructor, before any click handler can reach it.
     */
    @Inject ItemPresenter presenter;

    /**
     * Created in the constructor because onFinishInflate runs later and attaches this adapter to
     * the list.
     */
    private final ItemPhotosAdapter photosAdapter;

    public ItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ItemComponent component = (ItemComponent) ComponentResolver.resolveComponent(context);
        component.injectHeaderView(this);
        // A tap in the adapter calls setStatus with an int, which is passed on unchanged to
        // presenter.openImage.
        photosAdapter = new ItemPhotosAdapter(this::setStatus);
    }

    final void setStatus(int empty) {
        presenter.openImage(empty);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Skipped in layout previews, where isInEditMode is true, so binding and list setup only
        // happen in the running app.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            // Horizontal and not reversed, so photos run left to right.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(photosAdapter);
            recyclerView.addItemDecoration(new ItemOffsetDecoration(this));
        }
    }

    public void bindItem(ApiItem item, ApiUser user) {
        mPrice.setText(item.formatPrice());

        // Both tables are cleared first, so calling bindItem again replaces the rows instead of
        // appending duplicates.
        mShopItemDetailsContainer.removeAllViews();
        // Optional fields add a row only when present; if all of them are null, the table still
        // gets the delivery and brand rows.
        if (item.sizes != null)
            mShopItemDetailsContainer.addRow(TextUtils.join(", ", item.sizes.values()), "Размер");
        if (item.sizeExtra != null)
            mShopItemDetailsContainer.addRow(TextUtils.join(", ", item.sizeExtra.values()), "Доп. размер");
        if (item.condition != null) {
            Condition condition = Condition.fromCode(item.condition);
            mShopItemDetailsContainer.addRow(condition.toString(), "Состояние");
        }
        // Added with no null check, unlike the rows above; the brand row below is the same.
        mShopItemDetailsContainer.addRow(item.deliveryRegion, "Доставка");
        if (item.sex != null)
            mShopItemDetailsContainer.addRow(item.sex.toString(), "Пол");

        mShopItemDetailsContainer.addRow(item.brand, getContext().getString(R.string.brand));

        mDescription.setText(Html.fromHtml(item.text));

        mProfileInfoContainer.removeAllViews();
        if (user.dealRating != null)
            mProfileInfoContainer.addRow(user.dealRating + "%", "Рейтинг");
        if (user.dealsCount != null)
            mProfileInfoContainer.addRow(String.valueOf(user.dealsCount),
                getResources().getQuantityString(R.plurals.deals, user.dealsCount));

        // Label, icon and colour follow the sold flag: a sold item gets the "show" label with the
        // visibility-off icon in red, and an unsold one gets the "hide" label with the visibility
        // icon in grey.
        mMarkSoldButton.setText(item.sold ? "Показать" : "Скрыть");
        mMarkSoldButton.setIcon(item.sold ? R.drawable.ic_visibility_off_white_24dp : R.drawable.ic_visibility_white_24dp);
        mMarkSoldButton.setIconColorRes(item.sold ? R.color.red : R.color.icons_gray);

        mProfileTitle.setText(user.name);
        mProfileSubtitle.setText(user.city);

        mFavButton.setIcon(item.isFavourite ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        mFavButton.setIconColorRes(item.isFavourite ? R.color.primary_dark : R.color.icons_gray);

        // For the signed-in user's own item, the extra-controls block and its divider are shown
        // and the message, shop and order buttons are hidden; for anyone else's item it is the
        // reverse.
        boolean myItem = user.userId == AppPrefs.getMyId();
        int internalControlsVisibility = myItem ? GONE : VISIBLE;
        int extraControllsVisibility = myItem ? VISIBLE : GONE;
        mDivider.setVisibility(extraControllsVisibility);
        mExtraControllsContainer.setVisibility(extraControllsVisibility);
        mButtonMessageSeller.setVisibility(internalControlsVisibility);
        mButtonSellerShop.setVisibility(internalControlsVisibility);
        mButtonOrder.setVisibility(internalControlsVisibility);

        // For another user's sold item, the order button stays visible but is disabled and shows
        // the sold label.
        mButtonOrder.setEnabled(!item.sold);
        mButtonOrder.setText(item.sold ? R.string.is_sold : R.string.do_order);

        // The avatar is loaded at a fixed square size, with a placeholder shown until it arrives.
        Glide.with(getContext())
                .load(user.bigAvatar)
                .placeholder(R.drawable.plug_avatar)
                .override(Dimens.avatarSize, Dimens.avatarSize)
                .into(mProfileAvatar);

        // Photos are set only once: after the adapter holds any, later calls keep the first list
        // even if item.photos changes.
        if (photosAdapter.getItemCount() == 0 && item.photos != null)
            photosAdapter.setPhotos(item.photos);

        // Without statistics, the stats block and its divider are hidden. With statistics, they
        // are shown again.
        if (item.hasStatistics()){
            divider1.setVisibility(VISIBLE);
            containerStats.setVisibility(VISIBLE);
            todayStats.setText(item.todayViewsText());
            yesterdayStats.setText(item.yesterdayViewsText());
            lastWeekStats.setText(item.weekViewsText());
        } else {
            divider1.setVisibility(GONE);
            containerStats.setVisibility(GONE);
        }

        // Posted so the check runs after layout, when getLineCount reflects the wrapped text;
        // before layout it can be 0.
        mDescription.post(new DescriptionHintTask(mDescription));
    }

    @OnClick(R.id.description) public void descriptionClicked() {
        // Uses the same five-line threshold as DescriptionHintTask, so taps react only when the
        // more indicator would be shown.
        if (mDescription.getLineCount() >= 5) {
            presenter.openCategory();
        }
    }

    @OnClick(R.id.button_share) public void shareClick() {
        presenter.share();
    }

    @OnClick(R.id.button_message_seller) public void messageSellerClick() {
        presenter.askSeller();
    }

    @OnClick(R.id.button_seller_shop) public void sellerShopClick() {
        presenter.openSellerProfile();
    }

    @OnClick(R.id.button_order) public void orderClick() {
        presenter.order();
    }

    @OnClick(R.id.button_favourite) public void favouriteClick() {
        presenter.toggleFavorite();
    }

    @OnClick(R.id.button_copy_link) public void copyLinkClick() {
        presenter.copyLink();
    }

    @OnClick(R.id.button_edit_used) public void editUsedClick() {
        presenter.openEditScreen();
    }

    @OnClick(R.id.button_renew_used) public void renewUsedClick() {
        presenter.updateItem();
    }

    @OnClick(R.id.button_mark_sold) public void markSoldClick() {
        presenter.toggleSold();
    }

    // Shows a "more" indicator under the description once it is laid out with five or more lines
    private static class DescriptionHintTask implements Runnable {
        /**
         * Weak, so a pending post does not keep the TextView alive; run returns early if the view
         * has been collected.
         */
        WeakReference<TextView> textRef;

        public DescriptionHintTask(TextView textView) {
            textRef = new WeakReference<>(textView);
        }

        @Override
        public void run() {
            TextView textView = textRef.get();
            if (textView == null)
                return;
            if (textView.getLineCount() >= 5) {
                // Puts the drawable below the text; the other three sides get 0, meaning no
                // drawable.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_more);
            }
        }
    }
}

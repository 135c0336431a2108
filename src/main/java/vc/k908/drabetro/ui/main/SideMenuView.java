/*
 * Renders the navigation drawer. After inflation it binds its views, fills the drawer list with
 * seven fixed entries and, when the TutorialPrefs state allows it, adds a rate button at the
 * bottom. Every click goes to an injected SideMenuPresenter, and user data comes back in through
 * showUser.
 */
package vc.k908.drabetro.ui.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.support.prefs.TutorialPrefs;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.ui.misc.NavDrawerView;
import vc.k908.drabetro.ui.misc.StateLayout;

public class SideMenuView extends ScrimInsetsFrameLayout implements MvpView {
    /**
     * Filled by mainViewInjector.inject in the constructor. Every click handler and onRetry
     * dereference it.
     */
    @Inject SideMenuPresenter presenter;

    @Bind(R.id.state_layout) StateLayout stateLayout;

    @Bind(R.id.title) TextView mName;
    @Bind(R.id.city) TextView mCity;
    @Bind(R.id.icon) ImageView mAvatar;
    @Bind(R.id.side_menu_items) NavDrawerView mSideMenuItems;

    /**
     * Returned by addMenuItem in onFinishInflate, so they stay null until inflation finishes. The
     * other four entries are not kept.
     */
    public NavDrawerView.Item messagesItem;
    public NavDrawerView.Item notificationsItem;
    public NavDrawerView.Item publishersFeedItem;

    /**
     * The TutorialPrefs singleton, read in onFinishInflate to decide on the rate button and
     * updated when that button is tapped.
     */
    private TutorialPrefs session;


    public SideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as parent, so the layout's views become children of this
        // ScrimInsetsFrameLayout.
        LayoutInflater.from(context).inflate(R.layout.fragment_side_menu, this);

        // Whatever ComponentResolver returns for this context is cast to MainScreenInjector, so
        // any other component type fails here with a ClassCastException.
        MainScreenInjector mainViewInjector = (MainScreenInjector) ComponentResolver.resolveComponent(context);
        mainViewInjector.inject(this);
        session = TutorialPrefs.getInstance();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @Bind fields from the children the constructor inflated. stateLayout and
        // mSideMenuItems are used right below, so this call must come first.
        ButterKnife.bind(this);
        stateLayout.setCallbacks(this::onRetry);

        // The order of these calls fixes the menu order: shop, messages, favourites,
        // notifications, publishers feed, broadcasts, add used.
        mSideMenuItems.addMenuItem(R.drawable.ic_sidebar_key, R.string.drawer_shop, this::onShopClick);

        messagesItem = mSideMenuItems.addMenuItem(R.drawable.ic_sidebar_messages,
                R.string.drawer_messages,
                this::onMessagesClick);

        mSideMenuItems.addMenuItem(R.drawable.ic_favorite_white_24dp,
                R.string.drawer_favourites,
                this::onFavouritesClick);

        notificationsItem = mSideMenuItems.addMenuItem(R.drawable.ic_sidebar_notifications,
                R.string.drawer_notifications,
                this::onNotificationsClick);

        publishersFeedItem = mSideMenuItems.addMenuItem(
                R.drawable.ic_dashboard_black_24dp,
                R.string.drawer_publishers_feed,
                this::onPublishersFeedClick);

        mSideMenuItems.addMenuItem(R.drawable.ic_sidebar_broadcast,
                R.string.drawer_broadcasts,
                this::onBroadcastsClick);

        mSideMenuItems.addMenuItem(R.drawable.ic_add_circle_white_24dp,
                R.string.drawer_add_used,
                this::onAddUsedClick);

        // Both conditions must hold. The check runs only at inflation, so the button will not
        // appear later in this view if the state changes.
        if (DeviceUtils.isMarketAvailable() && session.isRateButtonPending()) {
            Button rateButton = (Button) LayoutInflater.from(getContext()).inflate(R.layout.button_rate, this, false);
            rateButton.setOnClickListener(view -> onRateClick(rateButton, view));
            mSideMenuItems.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1f)); // push rate button to the bottom
            mSideMenuItems.addView(rateButton);
        }
    }


    final void onRetry() {
        presenter.retry();
    }

    @OnClick(R.id.side_menu_header)
    public void onHeaderClick() {
        presenter.onHeaderClick();
    }

    final void onShopClick(View view) { presenter.onShopClick(); }
    final void onMessagesClick(View view) {
        presenter.onMessagesClick();
    }
    final void onFavouritesClick(View view) {
        presenter.onFavouritesClick();
    }
    final void onPublishersFeedClick(View view) {
        presenter.onPublishersFeedClick();
    }
    final void onNotificationsClick(View view) {
        presenter.onNotificationsClick();
    }
    final void onBroadcastsClick(View view) {
        presenter.onBroadcastsClick();
    }
    final void onAddUsedClick(View view) {
        presenter.onAddUsedClick();
    }
    final void onRateClick(Button button, View view) {
        // Clearing the listener first stops a second tap from repeating the session update and the
        // presenter call before the button is removed.
        button.setOnClickListener(null);
        session.clearRateButton();
        presenter.onRateClick();
        // Removal is posted through the button 200 ms later, so the button stays on screen briefly
        // after the tap.
        button.postDelayed(this::removeRateButton, 200);
    }
    // removes the spacer and the rate button added last
    final void removeRateButton() {
        // Takes the last two children of mSideMenuItems. With N children it removes indices N-2
        // and N-1, so 9 children lose indices 7 and 8. Anything added after the button would be
        // removed in their place.
        mSideMenuItems.removeViews(mSideMenuItems.getChildCount() - 2, 2);
    }

    public void showUser(ApiUser user) {
        mName.setText(user.name);
        mCity.setText(user.city);

        // Loads bigAvatar into mAvatar as an avatarSize square, shows the avatar color until the
        // image loads, and caches the resized result on disk.
        Glide.with(getContext())
                .load(user.bigAvatar)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .placeholder(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.avatar)))
                .override(Dimens.avatarSize, Dimens.avatarSize)
                .into(mAvatar);
    }

}

/*
 * Shows a draggable dialog of actions for one listed item: the item arrives as a parcelable
 * argument, its title, price and preview image fill the header, and each action button hands the
 * item to the injected ItemsPresenter. Only one of hide and show is offered, chosen by the item's
 * sold flag, and the base dialog class asks this fragment for its drag target, drag directions,
 * content bounds and back-press behaviour.
 */
package vc.k908.drabetro.ui.current_profile;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.current_profile.items.ItemsPresenter;
import vc.k908.drabetro.ui.fragments.BaseDraggableDialogFragment;

public class ItemActionsDialogFragment extends BaseDraggableDialogFragment {

    @Inject
    ItemsPresenter presenter;

    @Bind(R.id.container)
    View container;
    @Bind(R.id.item_container)
    View itemContainer;
    @Bind(R.id.actions_container)
    View actionsContainer;

    @Bind(R.id.item_title)
    TextView itemTitle;
    @Bind(R.id.item_price)
    TextView itemPrice;
    @Bind(R.id.item_image)
    ImageView itemImage;
    @Bind(R.id.action_hide)
    Button actionHide;
    @Bind(R.id.action_show)
    Button actionShow;

    /**
     * Read from the arguments in onCreate and used by every click handler, so those handlers rely
     * on onCreate having run.
     */
    private ApiItem item;

    /**
     * The item travels in the arguments bundle so it survives the fragment being recreated;
     * constructing the fragment any other way leaves getArguments() null and onCreate fails.
     */
    public static ItemActionsDialogFragment newInstance(ApiItem item) {
        final ItemActionsDialogFragment fragment = new ItemActionsDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("item", item);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getArguments().getParcelable("item");
        ((CurrentProfileComponent) ComponentResolver.resolveComponent(getContext())).inject(this);
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent, since the base dialog class places the returned view itself.
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_item_actions, null);
        ButterKnife.bind(this, contentView);

        // Exactly one of the two buttons is visible: an unsold item offers hide, a sold item
        // offers show.
        actionHide.setVisibility(item.sold ? View.GONE : View.VISIBLE);
        actionShow.setVisibility(!item.sold ? View.GONE : View.VISIBLE);

        itemTitle.setText(item.itemName);
        itemPrice.setText(item.formatPrice());

        // The image request is skipped when the item has no preview, leaving itemImage as
        // inflated.
        if (item.preview != null) {
            Glide.with(this)
                    .load(item.preview.link)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(itemImage);
        }

        return contentView;
    }

    @OnClick(R.id.action_hide)
    public void onHide() {
        presenter.hideItem(this, item);
    }

    @OnClick(R.id.action_show)
    public void onShow() {
        presenter.showItem(this, item);
    }

    @OnClick(R.id.action_renew)
    public void onRenew() {
        presenter.renewItem(this, item);
    }

    @OnClick(R.id.action_edit)
    public void onEdit() {
        presenter.editItem(this, item);
    }

    @OnClick(R.id.action_share)
    public void onShare() {
        presenter.shareItem(this, item);
    }

    @OnClick(R.id.action_copy_link)
    public void onCopyLink() {
        // Unlike the other actions, this presenter call takes only the item, not the dialog.
        presenter.copyItemLink(item);
    }

    /**
     * Puts both containers at alpha 0 and 80dp lower, then animates them back into place and
     * returns true to the base class's back handling.
     */
    @Override
    protected boolean handleBackPressed() {
        ViewCompat.setAlpha(itemContainer, 0);
        ViewCompat.setAlpha(actionsContainer, 0);
        ViewCompat.setTranslationY(itemContainer, DeviceUtils.dpToPx(80));
        ViewCompat.setTranslationY(actionsContainer, DeviceUtils.dpToPx(80));
        // A factor of 1.5 makes the deceleration stronger than the default of 1.0.
        final DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);
        ViewCompat.animate(itemContainer)
                .translationY(0)
                .alpha(1f)
                .setDuration(200)
                .withLayer()
                .setInterpolator(interpolator)
                .start();
        // The actions container starts 40ms later than the item container, so with 200ms each it
        // settles at 240ms, just after the header.
        ViewCompat.animate(actionsContainer)
                .translationY(0)
                .alpha(1f)
                .setDuration(200)
                .setStartDelay(40)
                .withLayer()
                .setInterpolator(interpolator)
                .start();
        // True is returned on every call, whatever the animation state.
        return true;
    }

    @Override
    protected View getDragTarget() {
        return container;
    }

    @Override
    protected boolean isVerticalDragEnabled() {
        return true;
    }

    @Override
    protected boolean isHorizontalDragEnabled() {
        return false;
    }

    /**
     * Combines both containers' hit rectangles, top edge from the item container and bottom from
     * the actions container; for item (16,100,400,300) and actions (16,320,400,600) the bounds
     * become (16,100,400,600), which assumes the actions sit below the item.
     */
    @Override
    protected void onContentBounds(Rect bounds) {
        final Rect itemRect = new Rect();
        final Rect actionsRect = new Rect();
        itemContainer.getHitRect(itemRect);
        actionsContainer.getHitRect(actionsRect);
        bounds.set(itemRect.left, itemRect.top, itemRect.right, actionsRect.bottom);
    }
}

/*
 * Screen view for the used-item form: it shows the form cells, a horizontal strip of uploaded
 * photos and the seller's profile, and sends most user actions to the injected
 * AddEditUsedPresenter. The constructor injects the presenter and builds the photo adapter from
 * the presenter's photo list. onFinishInflate then binds the views, wires the click and text
 * listeners and attaches the adapter to the RecyclerView, so it depends on the constructor having
 * run first. Text edits flow as RxBinding streams into presenter setters. The presenter updates
 * the view back through the public set, show and photo methods, and a view animator switches among
 * the content, progress and error children.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.LinkedList;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.UploadedPhotosAdapter;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BaseView;
import vc.k908.drabetro.customs.ui.UsedDataCell;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.models.func.UploadUsedPhoto;
import vc.k908.drabetro.support.util.DigitUtils;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;
import vc.k908.drabetro.ui.misc.RoundedImageView;

public class AddEditUsedProgressView extends RelativeLayout implements BaseView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.scroll_view)
    ScrollView mContent;

    @Bind(R.id.empty_text)
    TextView mEmptyText;

    @Bind(R.id.error_text)
    TextView mErrorText;

    @Bind(R.id.progress)
    ProgressBar mProgress;

    @Bind(R.id.view_animator)
    BetterViewAnimator mViewAnimator;

    /**
     * Filled by injectProgressView in the constructor, which has to happen before
     * presenter.getPhotos() is called there.
     */
    @Inject
    AddEditUsedPresenter presenter;

    @Bind({R.id.profile_container})
    View profileContainer;

    @Bind({R.id.profile_avatar})
    RoundedImageView profileAvatar;

    @Bind({R.id.profile_name})
    TextView profileName;

    @Bind({R.id.profile_city})
    TextView profileCity;

    @Bind({R.id.checkbox_delivery_ukraine})
    CheckBox checkBoxDeliveryUkraine;

    @Bind({R.id.data_cell_title})
    UsedDataCell dataCellTitle;

    @Bind({R.id.data_cell_categories})
    UsedDataCell dataCellCategory;

    @Bind({R.id.data_cell_description})
    UsedDataCell dataCellDescription;

    @Bind({R.id.data_cell_price})
    UsedDataCell dataCellPrice;

    @Bind({R.id.data_cell_condition})
    UsedDataCell dataCellCondition;

    @Bind({R.id.data_cell_sizes})
    UsedDataCell dataCellSizes;

    @Bind({R.id.data_cell_brand})
    UsedDataCell dataCellBrand;

    @Bind({R.id.data_cell_gender})
    UsedDataCell dataCellGender;

    @Bind({R.id.data_cell_sizes_extra})
    UsedDataCell dataCellSizesExtra;

    @Bind(R.id.text_count)
    TextView mTextCount;

    @Bind(R.id.list)
    RecyclerView recyclerView;

    /**
     * Built in the constructor, before inflation finishes, so onFinishInflate can read its counts
     * and attach it to the list.
     */
    public UploadedPhotosAdapter adapter;

    public AddEditUsedProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ((AddEditUsedInjector) ComponentResolver.resolveComponent(context)).injectProgressView(this);

        // The adapter works over the presenter's photo list. Item clicks and content changes call
        // back into this view.
        adapter = new UploadedPhotosAdapter(context, presenter.getPhotos());
        adapter.setItemClickListener(this::onPhotoClicked);
        adapter.setChangeListener(this::updatePhotoCount);
    }

    final void updatePhotoCount() {
        // Shows the filled photos against the total items; for example, 4 photos among 15 items
        // gives "4/15".
        mTextCount.setText(String.format("%d/%d", adapter.countPhotos(), adapter.getItemCount()));
    }

    final void onPhotoClicked(View view) {
        // getChildPosition maps the clicked item view back to its adapter position. The presenter
        // menus receive that same index.
        int position = recyclerView.getChildPosition(view);
        final UploadUsedPhoto p = adapter.getPhoto(position);
        // An empty slot starts picking at findPlugIndex and allows 15 minus the filled count; for
        // example, 4 filled photos leave room for 11.
        if (p.hasNoContent()) {
            // empty slot: pick as many photos as there are places left out of 15
            presenter.openPhotoPicker(adapter.findPlugIndex(), 15 - adapter.countPhotos());
        } else {
            // State 3 selects the failed-photo menu. Every other state of a filled photo gets the
            // normal photo menu.
            if (p.getState() != 3) {
                presenter.showPhotoMenu(position);
            } else {
                presenter.showFailedPhotoMenu(position);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Has to come before any use of the @Bind fields below, which are null until this call.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
        toolbar.setNavigationOnClickListener(this::onCancelClicked);

        // Making the description and price cells focusable in touch mode applies only on API 18
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dataCellDescription.setFocusableInTouchMode(true);
            dataCellPrice.setFocusableInTouchMode(true);
        }

        // Sizes, gender and extra sizes start hidden. The presenter shows them later through the
        // matching set...Visible methods.
        dataCellSizes.setVisibility(View.GONE);
        dataCellGender.setVisibility(View.GONE);
        dataCellSizesExtra.setVisibility(View.GONE);
        dataCellGender.setOnClickListener(this::onGenderClicked);
        dataCellBrand.setOnClickListener(this::onBrandClicked);
        dataCellSizes.setOnClickListener(this::onSizesClicked);
        dataCellSizesExtra.setOnClickListener(this::onSizesExtraClicked);
        dataCellCondition.setOnClickListener(this::onConditionClicked);
        dataCellCategory.setOnClickListener(this::onCategoryClicked);
        // Tapping the title, description or price cell calls editCurrentText on that cell. These
        // taps do not go to the presenter.
        dataCellTitle.setOnClickListener(this::clearTitle);
        dataCellDescription.setOnClickListener(this::clearDescription);
        dataCellPrice.setOnClickListener(this::clearPrice);

        // RxBinding emits the field's current text as soon as it is subscribed, so skip(1) drops
        // that first value and only later edits reach the presenter. Price text goes through
        // normalizeText and then parseIntOrZero, so an empty result sets the price to 0.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(dataCellPrice.getInput())
                .skip(1)
                .map(AddEditUsedProgressView::normalizeText)
                .map(AddEditUsedProgressView::parseIntOrZero)
                .subscribe(presenter::setPrice);

        // Uses the same skip(1) rule. Title edits reach presenter.setDescription through
        // onTitleChanged, and description edits reach presenter.setModel through
        // onDescriptionChanged.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(dataCellTitle.getInput())
                .skip(1)
                .subscribe(this::onTitleChanged);

        com.jakewharton.rxbinding.widget.RxTextView.textChanges(dataCellDescription.getInput())
                .skip(1)
                .subscribe(this::onDescriptionChanged);

        // Sets the counter once after inflation. Later updates come through the adapter change
        // listener set in the constructor.
        mTextCount.setText(String.format("%d/%d", adapter.countPhotos(), adapter.getItemCount()));

        // A horizontal, non-reversed strip. setHasFixedSize(true) tells the RecyclerView that
        // changes to the adapter's contents do not change its own size.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        final RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(animator);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    final void onBrandClicked(View v) {
        presenter.pickBrand();
    }

    final void onSizesClicked(View v) {
        presenter.pickSizes();
    }

    final void onSizesExtraClicked(View v) {
        presenter.pickExtraSizes();
    }

    final void onConditionClicked(View v) {
        presenter.showConditionDialog();
    }

    final void onCategoryClicked(View v) {
        presenter.pickCategory();
    }

    final void onGenderClicked(View v) {
        presenter.showGenderDialog();
    }

    /**
     * Handles the toolbar navigation icon set in onFinishInflate.
     */
    void onCancelClicked(View view) {
        presenter.handleBackPress();
    }

    void clearTitle(View view) {
        dataCellTitle.editCurrentText();
    }

    void clearDescription(View view) {
        dataCellDescription.editCurrentText();
    }

    void clearPrice(View view) {
        dataCellPrice.editCurrentText();
    }

    static String normalizeText(CharSequence charSequence) {
        return DigitUtils.stripNonDigits(charSequence.toString());
    }

    /**
     * Empty text, or a digit string beyond Integer.MAX_VALUE (2147483647) such as "3000000000",
     * gives 0 instead of a NumberFormatException.
     */
    static Integer parseIntOrZero(String string) {
        try {
            return TextUtils.isEmpty(string) ? Integer.valueOf(0) : Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void onTitleChanged(CharSequence charSequence) {
        presenter.setDescription(charSequence.toString());
    }

    void onDescriptionChanged(CharSequence charSequence) {
        presenter.setModel(charSequence.toString());
    }

    public void showContainer(UsedContainer container) {
        dataCellTitle.startEditing(container.title);
        dataCellDescription.startEditing(container.getDescriptionText());
        dataCellPrice.startEditing(container.getConditionIdOrNull());
        // setChecked notifies the listener only when the state actually changes. In that case this
        // call also reaches presenter.setBargainable through onCheck.
        checkBoxDeliveryUkraine.setChecked(container.isFree);
    }

    public void setCategory(String title, String category) {
        dataCellCategory.showValue(title, category);
    }

    public void setCondition(String condition) {
        // The second argument is the caption shown with the value. Here it is a literal, while
        // setBrand takes its caption from resources.
        dataCellCondition.showValue(condition, "Состояние");
    }

    public void setConditionVisible(final boolean isVisible) {
        // GONE removes the cell from layout as well as from view, so the cells below it move up.
        dataCellCondition.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setGenderVisible(final boolean isVisible) {
        dataCellGender.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setSizes(String sizes) {
        dataCellSizes.showValue(sizes, "Размеры");
    }

    public void setSizesVisible(final boolean isVisible) {
        dataCellSizes.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setSizesExtra(String sizesExtra) {
        dataCellSizesExtra.showValue(sizesExtra, "Дополнительные размеры");
    }

    public void setSizesExtraVisible(final boolean isVisible) {
        dataCellSizesExtra.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBrand(String brand) {
        dataCellBrand.showValue(brand, getContext().getString(R.string.brand));
    }

    public void setGender(String gender) {
        dataCellGender.showValue(gender, "Пол");
    }

    public void setPhotos(LinkedList<UploadUsedPhoto> photos) {
        adapter.replacePhotos(photos);
    }

    public void addPhoto(UploadUsedPhoto ranked) {
        // itemId is used as the scroll position, so the photo's slot is brought into view before
        // the adapter updates it.
        recyclerView.getLayoutManager().scrollToPosition(ranked.itemId);
        adapter. updatePhoto(ranked);
    }

    public void clearInputs() {
        // Calls showError on the title, price, description, condition and category cells. The
        // sizes, brand and gender cells are left as they are.
        dataCellTitle.showError();
        dataCellPrice.showError();
        dataCellDescription.showError();
        dataCellCondition.showError();
        dataCellCategory.showError();
    }

    public void removePhoto(final int position) {
        adapter.removeAt(position);
    }

    public void setMainPhoto(int mainPhotoId) {
        // After the swap the chosen photo sits at index 0, so the strip scrolls back to the start
        // to show it.
        adapter.swapWithFirst(mainPhotoId);

        recyclerView.getLayoutManager().scrollToPosition(0);
    }

    @OnCheckedChanged(R.id.checkbox_delivery_ukraine)
    public void onCheck(boolean checked) {
        presenter.setBargainable(checked);
    }

    @OnClick(R.id.btn_send)
    public void sendUsedClicked() {
        presenter.save();
    }

    @OnClick(R.id.profile_container)
    public void profileContainerClick() {
        presenter.pickCity();
    }

    public void showContent() {
        // setDisplayedChild picks which of the animator's children is shown.
        mViewAnimator.setDisplayedChild(mContent);
    }

    public void showProgress() {
        mViewAnimator.setDisplayedChild(mProgress);
    }

    public void showError(String message) {
        // The text is set before switching, so the error view appears with the new message.
        mErrorText.setText(message);
        mViewAnimator.setDisplayedChild(mErrorText);
    }

    public void showProfileCity(ApiUser apiUser) {
        // Only the city text is updated here; the name and avatar are left unchanged.
        profileCity.setText(apiUser.city);
    }
}

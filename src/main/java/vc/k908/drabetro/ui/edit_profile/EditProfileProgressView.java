/*
 * Custom layout for the edit-profile screen that receives the shared presenter at construction,
 * binds its widgets after inflation, and forwards user actions and text edits to the presenter.
 * The presenter in turn calls back into it to show loading or content, the user's data, the chosen
 * city and the avatar upload progress. Text-change streams are tied to the fragment's DESTROY_VIEW
 * event, so presenter.getFragment() is dereferenced when inflation finishes.
 */
package vc.k908.drabetro.ui.edit_profile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.FragmentEvent;

import java.io.File;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BaseView;
import vc.k908.drabetro.customs.ui.UserDataCell;
import vc.k908.drabetro.customs.ui.UserStaticDataCell;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.ui.misc.StateLayout;

public class EditProfileProgressView extends FrameLayout implements BaseView {
	@Inject
	EditProfilePresenter presenter;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.profile_image)
	ImageView profileImage;
	@Bind(R.id.data_cell_username)
	UserDataCell usernameCell;
	@Bind(R.id.data_cell_phone)
	UserDataCell phoneCell;
	@Bind(R.id.data_cell_city)
	UserStaticDataCell cityCell;
	@Bind(R.id.progress)
	View progress;
	@Bind(R.id.state_layout)
	StateLayout stateLayout;

	public EditProfileProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Injection happens in the constructor, before onFinishInflate, so presenter is already
		// set when the bindings below use it.
		EditProfileComponent component = (EditProfileComponent) ComponentResolver.resolveComponent(getContext());
		component.inject(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Fills the @Bind fields; they are null until this call.
		ButterKnife.bind(this);
		toolbar.setTitle("Редактирование профиля");
		toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
		toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
		phoneCell.setInputType(InputType.TYPE_CLASS_PHONE);
		// skip(2) drops the first two emissions; textChanges emits the current text on
		// subscription, so that initial value never reaches setName.
		RxTextView.textChanges(usernameCell.getInput())
				.compose(presenter.getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.skip(2)
				.subscribe(this::onNameChanged);
		// Phone text reaches setPhone only after the first two emissions are skipped and only when
		// longer than 8 characters, e.g. 9 characters pass while 8 are dropped, so short partial
		// entries produce no toast.
		RxTextView.textChanges(phoneCell.getInput())
				.compose(presenter.getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.skip(2)
				.filter(EditProfileProgressView::isNameValid)
				.map(CharSequence::toString)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(presenter::setPhone);
	}

	private void onToolbarNavigationClick(View view) {
		presenter.handleBackPress();
	}

	@OnClick(R.id.photo_container)
	public void onPhotoClick() {
		presenter.pickPhoto();
	}

	@OnClick(R.id.button_save)
	public void onSave() {
		presenter.saveProfile();
	}

	final void onNameChanged(CharSequence name) {
		presenter.setName(name.toString());
	}

	private static Boolean isNameValid(CharSequence name) {
		return name.length() > 8;
	}

	public void setUserPhoto(File file) {
		// dontAnimate swaps in the picked photo without a fade.
		Glide.with(getContext())
				.load(file)
				.dontAnimate()
				.into(profileImage);
	}

	public void showProgress(boolean inProgress) {
		// A translucent dark tint over the avatar while uploading, fully transparent otherwise.
		profileImage.setColorFilter(Color.parseColor(inProgress ? "#44000000" : "#00000000"));
		progress.setVisibility(inProgress ? VISIBLE : GONE);
	}

	public void showUser(ApiUser user) {
		usernameCell.setText(user.name);
		phoneCell.setText(user.phone);
		cityCell.setText(user.formatCityWithRegion(null));
		// The city cell becomes clickable only once a user is shown, so the city picker cannot
		// open before there is a user to update.
		cityCell.setOnClickListener(this::onCityClick);
		// The avatar is loaded at avatarSize on both sides, with a solid placeholder colour until
		// it arrives; RESULT caches the resized image on disk.
		Glide.with(getContext())
				.load(user.bigAvatar)
				.placeholder(new ColorDrawable(getResources().getColor(R.color.avatar)))
				.diskCacheStrategy(DiskCacheStrategy.RESULT)
				.override(Dimens.avatarSize, Dimens.avatarSize)
				.into(profileImage);
	}

	private void onCityClick(View view) {
		presenter.pickCity();
	}

	public void setCity(String city) {
		cityCell.setText(city);
	}

	public void showContent() {
		stateLayout.showContent();
	}

	public void showLoading() {
		stateLayout.showLoading();
	}
}

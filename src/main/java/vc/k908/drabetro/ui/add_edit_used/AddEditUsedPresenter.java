/*
 * Drives the form for adding or editing one listed item, and keeps the whole form in a
 * UsedContainer that is restored from the saved-state bundle or created in onLoad, so it exists
 * before onActivityCreated reads it. Picker screens are started with the request codes below, and
 * onActivityResult writes each result back into the container, then redraws through refreshView.
 * Photos pass through an Rx pipeline: scale, JPEG-encode, upload with retries. Each photo's state
 * goes 1 while uploading, 2 with a remote URL, or 3 on failure, and the adapter is notified at the
 * photo's itemId. Saving runs isValid, optionally updates the user first, then posts the
 * container.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.trello.rxlifecycle.FragmentEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.City;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.data.api.response.UsedIdResponse;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.data.search.Condition;
import vc.k908.drabetro.models.Gender;
import vc.k908.drabetro.models.func.UploadUsedPhoto;
import vc.k908.drabetro.network.ErrorMessages;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.activities.BrandsActivity;
import vc.k908.drabetro.ui.activities.CategoriesActivity;
import vc.k908.drabetro.ui.activities.CitiesActivity;
import vc.k908.drabetro.ui.activities.SizesActivity;
import vc.k908.drabetro.ui.edit_photo.EditPhotoModel;
import vc.k908.drabetro.ui.photo_picker.MediaController;
import vc.k908.drabetro.ui.photo_picker.PhotoPickerActivity;

public class AddEditUsedPresenter extends Presenter<AddEditUsedProgressView, FragmentAddEditUsed> {
  /**
   * Request codes handed to the picker activities and matched again in onActivityResult, so each
   * one must be distinct.
   */
  private static final int REQUEST_PICK_BRAND = 900;
  private static final int REQUEST_PICK_CATEGORY = 901;
  private static final int REQUEST_PICK_COLOR = 903;
  private static final int REQUEST_PICK_SIZE = 904;
  private static final int REQUEST_PICK_PHOTOS = 905;
  private static final int REQUEST_REPLACE_PHOTO = 906;
  private static final int REQUEST_PICK_CITY = 907;
  /**
   * Total number of upload attempts per photo, used by recoverUploadErrors and logErrorAndDelay.
   */
  private static final int UPLOAD_TRIES = 3;

  /**
   * Whole form state; replaced by loadUsedItem after a server load and by onRestoreState, and
   * written out in onSaveState.
   */
  UsedContainer container;
  /**
   * May be null; isValid and save skip the city check and the user update while it is null, and
   * the city picker writes into it.
   */
  ApiUser user;
  Reward reward;
  private ApiService apiService;
  private ItemsRepository usedRepository;
  private UserRepository userRepository;
  private EditPhotoModel imageProcessor;

  public AddEditUsedPresenter(ApiService apiService, ItemsRepository usedRepository,
      UserRepository userRepository, EditPhotoModel imageProcessor) {
    this.apiService = apiService;
    this.usedRepository = usedRepository;
    this.userRepository = userRepository;
    this.imageProcessor = imageProcessor;
  }

  /**
   * The branch below decides whether the item must be fetched, based on what onLoad or
   * onRestoreState put in the container.
   */
  @Override protected void onActivityCreated(Bundle savedState) {
    super.onActivityCreated(savedState);
    getView().toolbar.setTitle(container.isNew() ? "Добавление товара" : "Редактирование");

    userRepository.getCurrentUser()
        .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new ProfileSubscriber(this));

    // A brand-new item needs no loading; marking it deleted makes save label it as an addition,
    // because save checks isDeleted or isNew.
    if (container.isNew()) {
      getView().showContent();
      container.markDeleted();
    } else if (container.isDeleted()) {
      getView().showContent();
      getView().showContainer(container);
      refreshView();
    } else if (TextUtils.isEmpty(container.title)) {
      getView().showProgress();
      loadFormData();
    } else {
      getView().showContent();
      refreshView();
    }
  }

  public LinkedList<UploadUsedPhoto> getPhotos() {
    return container.photos;
  }

  /**
   * Checks run in a fixed order: city, then conditionId, then required fields, then photos; the
   * first failure shows its toast and returns false.
   */
  public boolean isValid() {
    if (user != null && !user.hasCity()) {
      ToastHelper.showToast("Выберите Ваш город");
      return false;
    }
    // conditionId is the value setPrice stores; zero means nothing has been set.
    if (container.conditionId == 0) {
      ToastHelper.showToast("Введите цену больше 0");
      return false;
    }
    // container.gender holds the value chosen in onConditionSelected, and Condition.ANY counts as
    // not chosen.
    if (TextUtils.isEmpty(container.title) || TextUtils.isEmpty(container.description)
        || container.category == null
        || container.gender == Condition.ANY) {
      ToastHelper.showToast("Заполните все поля");
      getView().clearInputs();
      return false;
    }
    // Every photo is checked. Any state-1 photo is rejected. An empty list, or one without an
    // uploaded photo, falls through to the "add a photo" toast.
    boolean hasUploaded = false;
    for (int i = 0, len = container.photos.size(); i < len; i++) {
      UploadUsedPhoto photo = container.photos.get(i);
      if (photo.getState() == 1) {
        ToastHelper.showToast("Необходимо дозагрузить все фото");
        return false;
      } else if (!TextUtils.isEmpty(photo.getRemoteUrl()) || !TextUtils.isEmpty(photo.key)) {
        // user has at least one uploaded photo
        hasUploaded = true;
      }
    }
    if (hasUploaded) return true;
    ToastHelper.showToast("Добавьте хотя бы одно фото товара");
    return false;
  }

  public void setDescription(String text) {
    container.title = text;
  }

  /**
   * Stores the given position into conditionId, the field that isValid checks against zero.
   */
  public void setPrice(int position) {
    container.conditionId = position;
  }

  public void setModel(String model) {
    container.description = model;
  }

  /**
   * flatMap subscribes to each photo's pipeline as it arrives, so the uploads run side by side and
   * one subscriber watches the merged URL stream.
   */
  public void uploadPhotos(List<UploadUsedPhoto> toUpload) {
    Observable.from(toUpload)
        .flatMap(this::uploadPhoto)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new ProgressListSubscriber(this));
  }

  /** Loads, scales and compresses the photo, uploads it and updates its state. */
  private Observable<String> uploadPhoto(UploadUsedPhoto photo) {
    // The order of the operators below matters: state 1 is set on subscribe, before any loading.
    // Because observeOn sits before doOnNext and doOnError, those adapter updates run on the main
    // thread. The value 1000 matches the size in the picker options.
    return imageProcessor
        .loadScaledBitmap(photo.getFile(), 1000)
        .flatMap(this::encodeBitmap)
        .flatMap(this::uploadBytes)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(() -> markPhotoUploading(photo))
        .doOnNext((String url) -> markPhotoFailed(photo, url))
        .doOnError((Throwable error) -> showUploadError(photo, error));
  }

  private Observable<byte[]> encodeBitmap(Bitmap scaledBitmap) {
    return imageProcessor.compressJpeg(scaledBitmap);
  }

  /**
   * Only the network upload is retried; the already encoded bytes are sent again on each retry.
   */
  private Observable<String> uploadBytes(byte[] bytes) {
    return usedRepository.uploadImage(bytes)
        .retryWhen(AddEditUsedPresenter::recoverUploadErrors);
  }

  /**
   * Each upload error is logged and answered with a 500 ms delay signal, for up to UPLOAD_TRIES
   * tries in all. The last error is passed on, so the photo is marked failed.
   */
  private static Observable<?> recoverUploadErrors(Observable<? extends Throwable> errors) {
    // Worked case with UPLOAD_TRIES = 3: the first error pairs with 1 and the second with 2, and
    // each gives a 500 ms timer that resubscribes. The third pairs with 3 and returns
    // Observable.error, which ends the upload.
    return errors
        .zipWith(Observable.range(1, UPLOAD_TRIES), AddEditUsedPresenter::logErrorAndDelay)
        .flatMap(delay -> delay);
  }

  private static Observable<?> logErrorAndDelay(Throwable error, int attempt) {
    timber.log.Timber.e(error, "Error sending items photo");
    return attempt < UPLOAD_TRIES ? Observable.timer(500L, TimeUnit.MILLISECONDS) : Observable.error(error);
  }

  /**
   * itemId is used as the adapter position, so it must match the photo's place in the list.
   */
  private void markPhotoUploading(UploadUsedPhoto photo) {
    photo.setState(1);
    getView().adapter.notifyItemChanged(photo.itemId);
  }

  /**
   * Called with each URL the upload emits. The URL is stored through setRemoteUrl and the state
   * becomes 2, which is the state that make-first requires on both photos.
   */
  private void markPhotoFailed(UploadUsedPhoto photo, String error) {
    timber.log.Timber.e(error);
    photo.setRemoteUrl(error);
    photo.setState(2);
    getView().adapter.notifyItemChanged(photo.itemId);
  }

  /**
   * Unlike the other state changes, this one redraws the whole list instead of one item.
   */
  private void showUploadError(UploadUsedPhoto photo, Throwable error) {
    ToastHelper.showToast(ErrorMessages.getErrorMessage(error));
    photo.setState(3);
    getView().adapter.notifyDataSetChanged();
  }

  public void uploadSinglePhoto(UploadUsedPhoto photo) {
    uploadPhotos(Collections.singletonList(photo));
  }

  /**
   * The tapped index is kept in container.count; size caps how many photos the picker returns at
   * once.
   */
  public void openPhotoPicker(int index, int size) {
    container.count = index;
    PhotoPickerActivity.Options options = new PhotoPickerActivity.Options.Builder()
        .setSize(1000).setCount(size).setSquare(false).build();
    getFragment().showPhotoPickerDialog(true, options, REQUEST_PICK_PHOTOS);
  }

  /**
   * Position is stored in container.count so that a replacement chosen later lands at this index.
   * The main photo's menu has no make-first entry, so the same which value means a different
   * action in each branch of onPhotoMenuClick.
   */
  public void showPhotoMenu(final int position) {
    container.count = position;
    final String[] items = position == 0 ? new String[] {"Заменить", "Удалить"}
        : new String[] {"Сделать главной", "Заменить", "Удалить"};
    new AlertDialog.Builder(getContext())
        .setTitle(position == 0 ? "Главное фото товара" : "Фото товара")
        .setItems(items, (dialog, which) -> onPhotoMenuClick(position, dialog, which))
        .setCancelable(true).show();
  }

  void onPhotoMenuClick(int position, DialogInterface dialog, int which) {
    PhotoPickerActivity.Options options = new PhotoPickerActivity.Options.Builder()
        .setSize(1000).setCount(1).setSquare(false).build();
    // For the main photo, which 0 means replace and 1 means delete; for the others, which 0 is
    // make first, 1 is replace and 2 is delete.
    if (position == 0) {
      switch (which) {
        case 0: // replace
          getFragment().showPhotoPickerDialog(true, options, REQUEST_REPLACE_PHOTO);
          break;
        case 1: // delete
          // For the main photo, the entry is removed both in the view and from container.photos,
          // and then the whole list is redrawn.
          getView().removePhoto(position);
          container.photos.remove(position);
          getView().adapter.notifyDataSetChanged();
          break;
      }
    } else {
      switch (which) {
        case 0: // make first
          UploadUsedPhoto clicked = container.photos.get(position);
          UploadUsedPhoto first = container.photos.get(0);
          // Swapping is allowed only when both the tapped photo and the current first photo are in
          // state 2, meaning uploaded.
          if (clicked.getState() == 2 && first.getState() == 2) {
            getView().setMainPhoto(position);
          } else {
            ToastHelper.showToast("Сначала необходимо загрузить фото");
          }
          break;
        case 1: // replace
          getFragment().showPhotoPickerDialog(true, options, REQUEST_REPLACE_PHOTO);
          break;
        case 2: // delete
          getView().removePhoto(position);
          break;
      }
    }
  }

  /**
   * Menu order is retry, retake, delete, and it matches the switch in onFailedPhotoMenuClick;
   * count is set so that a replacement photo goes to this position.
   */
  public void showFailedPhotoMenu(int position) {
    container.count = position;
    new AlertDialog.Builder(getContext())
        .setTitle("Фото товара")
        .setItems(new String[]{"Отправить снова", "Переснять", "Удалить"},
            (dialog, which) -> onFailedPhotoMenuClick(position, dialog, which))
        .setCancelable(true).show();
  }

  private void onFailedPhotoMenuClick(int position, DialogInterface dialog, int which) {
    switch (which) {
      case 0: // retry
        uploadSinglePhoto(container.photos.get(position));
        break;
      case 1: // replace
        PhotoPickerActivity.Options options = new PhotoPickerActivity.Options.Builder()
            .setSize(1000).setCount(1).setSquare(false).build();
        getFragment().showPhotoPickerDialog(true, options, REQUEST_REPLACE_PHOTO);
        break;
      case 2: // delete
        getView().removePhoto(position);
        break;
    }
  }

  /**
   * Nothing is sent unless isValid passes; the progress view is shown before the request is built.
   */
  public void save() {
    if (!isValid()) return;

    getView().showProgress();

    // create api request and call
    String actionLabel;
    if (container.isDeleted() || container.isNew()) {
      actionLabel = "Добавление товара";
    } else {
      actionLabel = "Редактирование товара";
    }
    final String actionName = actionLabel;
    // categoryCode holds container.itemId as text, and it is passed to UsedSaveCallback together
    // with the action label.
    final String categoryCode = String.valueOf(container.itemId);
    final Observable<UsedIdResponse> request = usedRepository.postUsed(container);
    Observable<UsedIdResponse> source = request;

    // The item request is subscribed only after updateUser emits, so an error from updateUser ends
    // the chain without posting the item.
    if (user != null) {
      // the user is updated first, then the item is posted
      source = userRepository.updateUser(user).flatMap((Void ignored) -> continueWith(request, ignored));
    }

    source
        .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new UsedSaveCallback(this, actionName, categoryCode));
  }

  /**
   * Drops the Void from updateUser and passes the prepared post request on to flatMap.
   */
  static Observable<UsedIdResponse> continueWith(Observable<UsedIdResponse> next, Void ignored) {
    return next;
  }

  /**
   * If either the categories or the filters are stale, both category calls are zipped, so the item
   * loads only after both have emitted; otherwise a single null starts the item load at once.
   */
  public void loadFormData() {
    Observable<Void> source = AppPrefs.isCategoriesStale()
        || AppPrefs.isFiltersStale()
        ? Observable.zip(apiService.loadCategories(), apiService.syncCategories(), AddEditUsedPresenter::ignoreResults)
        : Observable.just((Void) null);

    source
        .flatMap(this::loadUsedItem)
        .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new UsedLoadCallback(this));
  }

  /**
   * Zipper that throws away both Void results; only the fact that both calls emitted matters.
   */
  static Void ignoreResults(Void first, Void second) {
    return null;
  }

  /**
   * The item is mapped into a UsedContainer, and doOnNext swaps it in as the current container
   * before UsedLoadCallback sees it.
   */
  Observable<UsedContainer> loadUsedItem(Void ignore) {
    return this.usedRepository.getItem(container.itemId)
        .map(UsedContainerFunc.getInstance())
        .doOnNext(this::setContainer);
  }

  private void setContainer(UsedContainer tmpContainer) { this.container = tmpContainer; }

  /**
   * Shows the first three Gender constants, with getAudienceOrdinal as the checked entry.
   */
  public void showGenderDialog() {
    final String[] values = {Gender.values()[0].toString(), Gender.values()[1].toString(), Gender.values()[2].toString()};
    new AlertDialog.Builder(getContext())
        .setSingleChoiceItems(values, container.getAudienceOrdinal(), this::onGenderSelected)
        .show();
  }

  /**
   * The chosen index maps back to Gender.values(), so the dialog's order must match the enum's
   * order.
   */
  void onGenderSelected(DialogInterface dialog, int value) {
    container.audience = Gender.values()[value];
    refreshView();
    dialog.dismiss();
  }

  public void showConditionDialog() {
    final String[] values = {Condition.NEW.toString(), Condition.OLD.toString(), Condition.STOCK.toString()};
    new AlertDialog.Builder(getContext()).setTitle("Состояние")
            .setItems(values, (dialog, which) -> onConditionSelected(values, dialog, which))
        .show();
  }

  /**
   * The chosen label is mapped back through Condition.fromLabel and stored in container.gender,
   * the field that isValid checks.
   */
  void onConditionSelected(String[] values, DialogInterface dialog, int position) {
    final String value = values[position];
    container.gender = Condition.fromLabel(value);
    refreshView();
  }

  public void pickBrand() {
    BrandsActivity.startBrands(getActivity(), REQUEST_PICK_BRAND);
  }

  public void pickCategory() {
    CategoriesActivity.startCategories(getActivity(), REQUEST_PICK_CATEGORY);
  }

  /**
   * The range and selections passed to SizesActivity match the field its result is written to:
   * minSize and colors come back under REQUEST_PICK_COLOR, and maxSize and sizes under
   * REQUEST_PICK_SIZE.
   */
  public void pickSizes() {
    SizesActivity.startForResult(getActivity(), container.minSize, container.colors, REQUEST_PICK_COLOR);
  }

  public void pickExtraSizes() {
    SizesActivity.startForResult(getActivity(), container.maxSize, container.sizes, REQUEST_PICK_SIZE);
  }

  public void pickCity() {
    CitiesActivity.startCities(getActivity(), REQUEST_PICK_CITY);
  }

  public void setBargainable(boolean checked) {
    container.isFree = checked;
  }

  /**
   * These keys must match the ones onRestoreState reads.
   */
  @Override protected void onSaveState(Bundle out) {
    super.onSaveState(out);
    out.putParcelable("USED_CONTAINER", container);
    out.putParcelable("user", user);
  }

  /**
   * Runs for a fresh screen; without arguments, or without the key, itemId stays 0.
   */
  @Override protected void onLoad() {
    super.onLoad();
    container = new UsedContainer();
    Bundle arguments = getFragment().getArguments();
    container.itemId = (arguments != null) ? arguments.getLong("used_id") : 0L;
  }

  @Override protected void onRestoreState(Bundle in) {
    super.onRestoreState(in);
    container = in.getParcelable("USED_CONTAINER");
    user = in.getParcelable("user");
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed pickers leave the form unchanged.
    if (resultCode != Activity.RESULT_OK) return;
    switch (requestCode) {
      case REQUEST_PICK_BRAND:
        container.brand = BrandsActivity.getBrandResult(data);
        refreshView();
        break;
      case REQUEST_PICK_CATEGORY: {
        // updateSizeRange runs before refreshView, so the visibility of the size rows follows the
        // new category. The earlier selections and audience are cleared, since they belonged to
        // the old category.
        container.category = CategoriesActivity.getCategoryResult(data);
        container.updateSizeRange();
        container.colors = new TreeMap<>();
        container.sizes = new TreeMap<>(); // reset size filters
        container.audience = null;
        getView().setSizes(null);
        getView().setSizesExtra(null);
        getView().setGender(null);
        refreshView();
        break;
      }
      case REQUEST_PICK_COLOR:
        container.colors = SizesActivity.getSelections(data);
        refreshView();
        break;
      case REQUEST_PICK_SIZE:
        container.sizes = SizesActivity.getSelections(data);
        refreshView();
        break;
      case REQUEST_PICK_PHOTOS:
        ArrayList<MediaController.PhotoEntry> photos = PhotoPickerActivity.getSelectedPhotos(data);
        ArrayList<UploadUsedPhoto> toUpload = new ArrayList<>(photos.size());
        // New photos are numbered on from the current count so that itemId equals the adapter
        // position; with 2 photos shown and 3 picked, they get 2, 3 and 4.
        int itemId = getView().adapter.countPhotos();
        for (int i = 0, size = photos.size(); i < size; i++) {
          MediaController.PhotoEntry photo = photos.get(i);
          UploadUsedPhoto newPhoto = new UploadUsedPhoto(new File(photo.getPath()));
          newPhoto.setState(1);
          newPhoto.itemId = itemId;
          toUpload.add(newPhoto);
          getView().addPhoto(newPhoto);
          itemId++;
        }
        uploadPhotos(toUpload);
        break;
      case REQUEST_REPLACE_PHOTO:
        photos = PhotoPickerActivity.getSelectedPhotos(data);
        // Only the first selected photo is used, which matches setCount(1) in the replace options,
        // and it takes the position stored in container.count.
        UploadUsedPhoto newPhoto = new UploadUsedPhoto(new File(photos.get(0).getPath()));
        newPhoto.setState(1);
        newPhoto.itemId = container.count;
        getView().addPhoto(newPhoto);
        uploadSinglePhoto(newPhoto);
        break;
      case REQUEST_PICK_CITY: {
        City city = CitiesActivity.getCityResult(data);
        // The city is written into user, and save sends it through updateUser.
        user.city = city.city;
        user.cityId = city.id;
        getView().showProfileCity(user);
        break;
      }
    }
  }

  /**
   * A size row is shown only when its bound is above zero, for example minSize 0 hides the first
   * row.
   */
  final void refreshView() {
    getView().showContainer(container);
    getView().setSizesVisible(container.minSize > 0);
    getView().setSizesExtraVisible(container.maxSize > 0);
    getView().setGenderVisible(container.hasFlagOne());
    getView().setConditionVisible(container.hasFlagThree());
    getView().setCategory(container.getCategoryName(), container.getCategoryCode());
    getView().setSizesExtra(container.getSizesText());
    getView().setSizes(container.getColorsText());
    getView().setBrand(container.getBrandTitle());
    getView().setGender(container.getAudienceName());
    getView().setCondition(container.getGenderName());
  }

  /**
   * Local files are only marked with deleteOnExit, so they are removed when the VM exits, not now.
   * Photos with no content, or with a null file, are skipped.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    // schedule the local photo files for deletion
    for (UploadUsedPhoto photo : container.photos) {
      if (!photo.hasNoContent()) {
        if (photo.getFile() != null) {
          photo.getFile().deleteOnExit();
        }
      }
    }
  }

}

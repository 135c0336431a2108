/*
 * Edits a FiltersBundle taken from the fragment arguments, writing every user change straight back
 * into that same object, which getFiltersBundle exposes. onCreate reads the arguments, and
 * createContentView then fills the price edits, the condition, sort and region spinners and the
 * brand button from the bundle. Spinner selections reach the bundle through RxBinding
 * subscriptions, and price edits reach it through validatePrices. onActivityCreated looks up the
 * category's comma-separated filter codes and may load size groups from the content provider into
 * the two size spinners. The "to" size list is narrowed whenever the "from" size changes. Brand
 * selection goes through BrandsActivity with request code 909 and returns through
 * onActivityResult.
 */
package vc.k908.drabetro.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.SearchSpinnerAdapter;
import vc.k908.drabetro.adapters.ConditionSpinnerAdapter;
import vc.k908.drabetro.data.api.entities.Region;
import vc.k908.drabetro.data.search.Brand;
import vc.k908.drabetro.data.search.Condition;
import vc.k908.drabetro.data.search.FilterItem;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.data.search.SortOrder;
import vc.k908.drabetro.provider.shopcategory.ShopCategoryCursor;
import vc.k908.drabetro.provider.shopcategory.ShopCategorySelection;
import vc.k908.drabetro.provider.filter.FilterCursor;
import vc.k908.drabetro.provider.filter.FilterSelection;
import vc.k908.drabetro.provider.region.RegionCursor;
import vc.k908.drabetro.provider.region.RegionSelection;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.ui.activities.BrandsActivity;

public class FragmentFilters extends BaseToolbarFragment implements View.OnClickListener{

  /**
   * These fields are filled by ButterKnife.bind in createContentView and nulled again on unbind.
   */
  @Bind (R.id.filters_price_from) EditText mPriceFromEdit;
  @Bind (R.id.filters_price_to) EditText mPriceToEdit;
  @Bind (R.id.filters_search_count) TextView mTotalCountTitle;
  @Bind (R.id.progress) View            mProgress;
  @Bind (R.id.button_brands) TextView mButtonBrands;
  @Bind (R.id.animator1) View         containerSizes;
  @Bind (R.id.button_clear_brands) ImageButton mButtonClearBrands;
  @Bind (R.id.spinner_size_from) Spinner mSpinnerSizeFrom;
  @Bind (R.id.spinner_size_to) Spinner mSpinnerSizeTo;
  @Bind (R.id.spinner_conditions) Spinner mSpinnerConditions;
  @Bind (R.id.spinner_sort) Spinner mSpinnerSort;
  @Bind (R.id.spinner_regions) Spinner mSpinnerRegions;
  /**
   * Holds the size items of every loaded group. It is reset to empty each time the view is
   * created, and each loaded group is appended to it.
   */
  private ArrayList<FilterItem>   filterItems;
  /**
   * Both adapters start with filterItems in the same order. The "to" adapter can later hold only a
   * subset of it, set by refillSizeToList.
   */
  private ArrayAdapter<FilterItem> sizeFromAdapter;
  private ArrayAdapter<FilterItem> sizeToAdapter;
  /**
   * Kept across view recreation so the cursor of the previous view can be released before a new
   * one is made.
   */
  private SimpleCursorAdapter      regionsAdapter;

  /**
   * The arguments must hold "filters_bundle", "has_count" and "category_id", because onCreate
   * reads those three keys.
   */
  public static Fragment newInstance(Bundle args) {
    FragmentFilters fragmentFilters = new FragmentFilters();
    fragmentFilters.setArguments(args);
    return fragmentFilters;
  }

  /**
   * The parcelable from the arguments, mutated in place by every handler below.
   */
  private FiltersBundle filters;
  private int           totalCount;
  private boolean       hasCount;
  private int           categoryId;

  /**
   * Returns the live object being edited, so callers see the latest selections rather than a copy.
   */
  public FiltersBundle getFiltersBundle() {
    return filters;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // createContentView dereferences filters and its fields, so the arguments must contain a
    // non-null bundle under this key.
    filters = getArguments().getParcelable("filters_bundle");
    hasCount = getArguments().getBoolean("has_count");
    categoryId = getArguments().getInt("category_id");
    setHasOptionsMenu(true);
  }

  @Override
  public void initPresenter() {

  }

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container) {
    View layout = inflater.inflate(R.layout.fragment_filters, container, false);
    ButterKnife.bind(this, layout);
    filterItems = new ArrayList<>();
    sizeFromAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item);
    sizeFromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    sizeToAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item);
    sizeToAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    ConditionSpinnerAdapter conditionsAdapter = new ConditionSpinnerAdapter(getActivity());
    mSpinnerConditions.setAdapter(conditionsAdapter);
    // The spinner position is used as the enum ordinal here. onConditionSelected casts the item at
    // a position back to Condition, so the adapter must list the values in enum declaration order.
    mSpinnerConditions.setSelection(filters.condition.ordinal());
    SearchSpinnerAdapter sortAdapter = new SearchSpinnerAdapter(getActivity());
    mSpinnerSort.setAdapter(sortAdapter);
    mSpinnerSort.setSelection(filters.sort.ordinal());
    // This cursor stays open as the adapter's data and is closed through changeCursor(null) when
    // the view is recreated or in onDestroy.
    if (regionsAdapter != null) {
      regionsAdapter.changeCursor(null);
    }
    RegionCursor cursor = new RegionSelection().queryAll(getActivity().getContentResolver());
    regionsAdapter = new SimpleCursorAdapter(getActivity(), R.layout.simple_spinner_item,
        cursor,
        new String[]{"title"},
        new int[]{android.R.id.text1},
        0);
    regionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    mSpinnerRegions.setAdapter(regionsAdapter);
    // Scans the region rows for the saved region id. If no row matches, the spinner keeps its
    // default position 0, which onRegionSelected treats as no region.
    if (cursor.moveToFirst()) {
      do {
        if (cursor.getRegionId() == filters.region.regionId) {
          mSpinnerRegions.setSelection(cursor.getPosition());
          break;
        }
      } while (cursor.moveToNext());
    }

    // Each stream emits the selected position. The handlers map that position back to an item and
    // store it in filters.
    RxAdapterView.itemSelections(mSpinnerConditions)
        .subscribe(this::onConditionSelected);
    RxAdapterView.itemSelections(mSpinnerSort)
        .subscribe(this::onSortSelected);
    RxAdapterView.itemSelections(mSpinnerRegions)
        .subscribe(this::onRegionSelected);

    mPriceToEdit.setFreezesText(false);
    mPriceFromEdit.setFreezesText(false);
    // A price of zero or less shows an empty field. For example, minPrice 0 leaves "from" blank,
    // while minPrice 500 shows "500".
    mPriceFromEdit.setText(filters.minPrice > 0 ? String.valueOf(filters.minPrice) : null);
    mPriceToEdit.setText(filters.maxPrice > 0 ? String.valueOf(filters.maxPrice) : null);

    // Both edits feed one handler, so a change in either field re-checks the pair together.
    Observable.merge(RxTextView.textChangeEvents(mPriceToEdit), RxTextView.textChangeEvents(mPriceFromEdit))
        .subscribe(this::onPriceTextChanged, FragmentFilters::logError);

    updateBrandButton();
    updateCountViews();
    return layout;
  }

  void onConditionSelected(Integer integer) {
    filters.condition = (Condition) mSpinnerConditions.getItemAtPosition(integer);
  }

  void onSortSelected(Integer integer) {
    filters.sort = (SortOrder) mSpinnerSort.getItemAtPosition(integer);
  }

  /**
   * Position 0 stands for no region and is stored as Region.EMPTY. For any other position,
   * getItemAtPosition returns the cursor moved to that row, so position 3 yields a Region built
   * from row 3's id and title.
   */
  void onRegionSelected(Integer integer) {
    if (integer > 0) {
      RegionCursor cursor = (RegionCursor) mSpinnerRegions.getItemAtPosition(integer);
      filters.region = new Region(cursor.getRegionId(), cursor.getTitle());
    } else {
      filters.region = Region.EMPTY;
    }
  }

  /**
   * Text that Integer.parseInt rejects, such as a value above 2147483647, is logged, and filters
   * keeps its previous prices.
   */
  void onPriceTextChanged(TextViewTextChangeEvent event) {
    try {
      validatePrices();
    } catch (NumberFormatException e) {
      logError(e);
    }
  }

  static void logError(Throwable throwable) {
    Timber.e(throwable, "");
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setToolbarTitle("Фильтры");
    // binarySearch needs a sorted array, hence the sort. A negative result means categoryId is not
    // one of the main categories, and only then are extra filters looked up.
    int[] categories = getResources().getIntArray(R.array.main_categories_ids);
    Arrays.sort(categories);
    if (Arrays.binarySearch(categories, categoryId) < 0) {
      ShopCategoryCursor cursor = new ShopCategorySelection().whereCategoryId(new Integer[]{categoryId})
          .queryAll(getActivity().getContentResolver());
      if (cursor.moveToFirst()) {
        String filtersString = cursor.getFilters();
        // Each comma-separated piece must be a bare integer, or Integer.valueOf throws. Codes 1
        // and 2 only log a message, codes 4, 5 and 6 load the size group with that parent id, and
        // any other code is ignored.
        String[] filters = filtersString.split(",");
        for (String filter : filters) {
          switch (Integer.valueOf(filter)) {
            case 1: {
              showSexFilters();
              break;
            }
            case 2: {
              showBrandFilters();
              break;
            }
            case 4: {
              loadSizeGroup4();
              break;
            }
            case 5: {
              loadSizeGroup5();
              break;
            }
            case 6: {
              loadSizeGroup6();
              break;
            }
          }
        }
      }
      // The cursor is closed whether or not a category row was found.
      cursor.close();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Passing null releases the region cursor held by the adapter.
    regionsAdapter.changeCursor(null);
  }

  /**
   * An empty field counts as 0, meaning no limit, so the order check applies only when both prices
   * are nonzero. For example, from 500 and to 300 shakes both fields, shows a toast and leaves
   * filters unchanged. From 500 with an empty "to" field stores min 500 and max 0.
   */
  private void validatePrices() {
    int priceFrom = mPriceFromEdit.getText().length() > 0 ? Integer.parseInt(mPriceFromEdit.getText().toString()) : 0;
    int priceTo = mPriceToEdit.getText().length() > 0 ? Integer.parseInt(mPriceToEdit.getText().toString()) : 0;
    if (priceFrom != 0 && priceTo != 0 && priceFrom > priceTo) {
      mPriceFromEdit.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
      mPriceToEdit.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
      ToastHelper.showToast("Цента \"От\" не может быть больше цены \"До\"");
    } else {
      filters.minPrice = priceFrom;
      filters.maxPrice = priceTo;
    }
  }

  private void updateSizeFilters() {
    // The first "from" position and the last "to" position both mean no bound and map to
    // FilterItem.EMPTY. For example, with five items in the "to" spinner, position 4 gives EMPTY.
    filters.firstFilter = mSpinnerSizeFrom.getSelectedItemPosition() == 0 ? FilterItem.EMPTY : (FilterItem) mSpinnerSizeFrom.getSelectedItem();
    filters.secondFilter = mSpinnerSizeTo.getSelectedItemPosition() == mSpinnerSizeTo.getCount() - 1 ? FilterItem.EMPTY : (FilterItem) mSpinnerSizeTo.getSelectedItem();
  }

  private void updateCountViews() {
    if (hasCount) {
      // getQuantityString picks the plural form from totalCount and also formats that same number
      // into the text.
      mTotalCountTitle.setText(getResources().getQuantityString(R.plurals.total_search_count, totalCount, totalCount));
      // A totalCount of -1 shows the progress view. The title is made INVISIBLE rather than GONE,
      // so it keeps its space while the count loads.
      mProgress.setVisibility(totalCount == -1 ? View.VISIBLE : View.GONE);
      mTotalCountTitle.setVisibility(totalCount == -1 ? View.INVISIBLE : View.VISIBLE);
    } else {
      mProgress.setVisibility(hasCount ? View.VISIBLE : View.GONE);
      mTotalCountTitle.setVisibility(hasCount ? View.VISIBLE : View.GONE);
    }
  }

  private void updateBrandButton() {
    boolean hasBrand = !TextUtils.isEmpty(filters.brand.brandName);
    mButtonBrands.setText(hasBrand ? filters.brand.brandName : "Выберите бренд");
    mButtonClearBrands.setVisibility(hasBrand ? View.VISIBLE : View.GONE);
  }

  private void loadSizeGroup6() {
    loadSizeGroup(6);
  }

  private void loadSizeGroup5() {
    loadSizeGroup(5);
  }

  private void loadSizeGroup4() {
    loadSizeGroup(4);
  }

  /**
   * Reads the filter rows whose parent id is groupId, appends one FilterItem per row to
   * filterItems, then rebinds both size spinners from the whole list.
   */
  private void loadSizeGroup(int groupId) {
    FilterCursor cursor = new FilterSelection().whereParentId(new long[]{groupId})
        .queryAll(getActivity().getContentResolver());
    if (cursor.moveToFirst()) {
      do {
        FilterItem item = new FilterItem(cursor.getValue(), cursor.getKey());
        filterItems.add(item);
      } while (cursor.moveToNext());
    }
    cursor.close();
    populateSizeSpinners();
  }

  private void populateSizeSpinners() {
    // Both adapters are refilled from the full list. After a second group loads, the spinners show
    // the items of both groups together.
    containerSizes.setVisibility(View.VISIBLE);
    sizeFromAdapter.clear();
    sizeToAdapter.clear();
    sizeFromAdapter.addAll(filterItems);
    sizeToAdapter.addAll(filterItems);
    mSpinnerSizeFrom.setAdapter(sizeFromAdapter);
    mSpinnerSizeTo.setAdapter(sizeToAdapter);

    // A saved filter with count above 0 is found by getPosition. Otherwise "from" defaults to the
    // first item and "to" defaults to the last item, both of which mean no bound.
    mSpinnerSizeFrom.setSelection(
        filters.firstFilter.count > 0 ?
            sizeFromAdapter.getPosition(filters.firstFilter) : 0);
    mSpinnerSizeTo.setSelection(
        filters.secondFilter.count > 0 ?
            sizeToAdapter.getPosition(filters.secondFilter) : mSpinnerSizeTo.getCount() - 1);
    // These subscriptions end at DESTROY_VIEW, and the first two emissions are dropped. Each later
    // "from" choice narrows the "to" list to sizes no smaller than the chosen one.
    RxAdapterView.itemSelections(mSpinnerSizeFrom)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .skip(2)
        .flatMap(this::filterSizesFrom)
        .subscribe(this::refillSizeToList);
    RxAdapterView.itemSelections(mSpinnerSizeTo)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .skip(2)
        .subscribe(this::onSizeToSelected);
  }

  // Sizes not smaller than the one at the given "from" position
  Observable<List<FilterItem>> filterSizesFrom(Integer fromPos) {
    // fromPos indexes filterItems directly, which is valid because the "from" adapter holds
    // filterItems in the same order. For example, with counts 36, 38, 40 and 42, fromPos 1 gives
    // 38, and the result is 38, 40 and 42.
    final int fromValue = filterItems.get(fromPos).count;
    return Observable.from(filterItems)
        .filter(item -> isSizeAtLeast(fromValue, item))
        .toList();
  }

  static Boolean isSizeAtLeast(int fromValue, FilterItem fromSizle) {
    return fromSizle.count >= fromValue;
  }

  /**
   * Finds where the current "to" item sits in the narrowed list before replacing the adapter
   * contents. Passing false to setSelection restores that position without animation, and the
   * bounds are then re-derived.
   */
  void refillSizeToList(List sizeFromList) {
    Timber.e("sizeFrom");
    int sizeToPos = sizeFromList.indexOf(mSpinnerSizeTo.getSelectedItem());
    sizeToAdapter.clear();
    sizeToAdapter.addAll(sizeFromList);
    mSpinnerSizeTo.setSelection(sizeToPos, false);
    updateSizeFilters();
  }

  /**
   * Any change to "to" re-derives both size bounds from the current spinner positions.
   */
  private void onSizeToSelected(Integer filterItem) {
    updateSizeFilters();
  }

  private void showBrandFilters() {
    Timber.d("showBrandFilters");
  }

  private void showSexFilters() {
    Timber.d("showSexFilters");
  }

  @OnClick ({R.id.button_clear_brands, R.id.button_brands, R.id.button_accept})
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.button_clear_brands: {
        filters.brand = Brand.EMPTY;
        updateBrandButton();
        break;
      }
      case R.id.button_brands: {
        // The request code 909 is the one onActivityResult checks for.
        BrandsActivity.startBrandsFor(getActivity(), categoryId, false, 909);
        break;
      }
      case R.id.button_accept: {
        String priceFromString = mPriceFromEdit.getText().toString().trim();
        String priceToString = mPriceToEdit.getText().toString().trim();
        // Text that is not an integer or does not fit in an int shakes both fields. Equal
        // prices are accepted.
        int priceFrom;
        int priceTo;
        try {
          // An empty field parses as "0". Text that is not an integer, or does not fit in an int,
          // lands in the catch block.
          priceFrom = Integer.valueOf(TextUtils.isEmpty(priceFromString) ? "0" : priceFromString);
          priceTo = Integer.valueOf(TextUtils.isEmpty(priceToString) ? "0" : priceToString);
        } catch (NumberFormatException e) {
          mPriceFromEdit.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
          mPriceToEdit.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
          break;
        }
        // The order check applies only when both fields are non-empty. This branch does not write
        // prices itself, because filters already got them from validatePrices as the text changed.
        if (!TextUtils.isEmpty(priceFromString) && !TextUtils.isEmpty(priceToString) && priceTo < priceFrom) {
          mPriceFromEdit.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
          mPriceToEdit.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
          ToastHelper.showToast("Цента \"От\" не может быть больше цены \"До\"");
        } else {
          getActivity().onBackPressed();
        }
        break;
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, or one without data, leaves the brand unchanged.
    if (requestCode == 909 && resultCode == Activity.RESULT_OK && data != null) {
      filters.brand = data.getParcelableExtra("brand");
      updateBrandButton();
    }
  }

  @Override
  protected int getToolbarType() {
    return 0;
  }

  @Override
  protected int getToolbarBackground() {
    return android.R.color.white;
  }

  /**
   * The passed customView is replaced by a freshly inflated toolbar_custom_layout. Its second
   * child becomes the reset control.
   */
  @Override
  protected void setCustomToolbarView(View customView, ActionBar.LayoutParams params) {
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    customView = View.inflate(getActivity(), R.layout.toolbar_custom_layout, null);
    super.setCustomToolbarView(customView, params);
    ViewGroup viewParent = (ViewGroup) customView;
    View clearLayout = viewParent.getChildAt(1);
    clearLayout.setOnClickListener(this::onCustomViewClick);
  }

  // Resets all filters to their defaults if any of them is set
  void onCustomViewClick(View view) {
    // The reset runs only if some control differs from its default. A size spinner counts only
    // when it has items, and the brand counts as set when its clear button is visible.
    if (mPriceFromEdit.getText().length() != 0 ||
        mPriceToEdit.getText().length() != 0 ||
        mSpinnerSort.getSelectedItemPosition() != SortOrder.NONE.ordinal() ||
        mSpinnerConditions.getSelectedItemPosition() != Condition.ANY.ordinal() ||
        mSpinnerSizeFrom.getCount() != 0 && mSpinnerSizeFrom.getSelectedItemPosition() != 0 ||
        mSpinnerSizeTo.getCount() != 0 && mSpinnerSizeTo.getSelectedItemPosition() != mSpinnerSizeTo.getCount() - 1 ||
        mSpinnerRegions.getSelectedItemPosition() != 0 ||
        mButtonClearBrands.getVisibility() == View.VISIBLE) {

      // Clearing the texts and moving the selections fires the existing listeners, so filters is
      // updated through them. The brand has no listener and is reset directly.
      mPriceFromEdit.setText(null);
      mPriceToEdit.setText(null);
      // An empty size spinner gets -1, since it has no position to select.
      mSpinnerSizeFrom.setSelection(
          mSpinnerSizeFrom.getCount() > 0 ? 0 : -1);
      mSpinnerSizeTo.setSelection(
          mSpinnerSizeTo.getCount() > 0 ? mSpinnerSizeTo.getCount() - 1 : -1);
      mSpinnerSort.setSelection(SortOrder.NONE.ordinal());
      mSpinnerConditions.setSelection(Condition.ANY.ordinal());
      mSpinnerRegions.setSelection(0);
      filters.brand = Brand.EMPTY;
      updateBrandButton();
    }
  }
}

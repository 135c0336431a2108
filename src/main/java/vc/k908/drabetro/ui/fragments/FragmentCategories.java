/*
 * Lets the user walk down a category tree stored in the content provider and pick a category with
 * no children. Picking such a leaf hands it to CategoriesActivity.finishWithCategory. Picking a
 * parent loads its children and pushes a parent id onto backStack, which back navigation pops.
 * When the stored categories are stale, reload requests the profile from the network and passes
 * the result to CategoriesRequestCallback; otherwise the root level, with parent 0, is shown at
 * once.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.models.Category;
import vc.k908.drabetro.provider.category.CategoryCursor;
import vc.k908.drabetro.provider.category.CategoryQuery;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.activities.CategoriesActivity;

/**
 * Shows categories list
 */
public class FragmentCategories extends BaseFetchFragment
{
  private CategoriesAdapter adapter;
  /**
   * Each entry is the parent id of a level the user opened from. For example, tapping category 5
   * whose parent is 0 pushes 0 and shows the children of 5; back then loads level 0 and pops it.
   */
  private ArrayList<Long> backStack = new ArrayList<>();
  /**
   * The subscription is kept so that each new reload can cancel the previous request before
   * starting another.
   */
  private Subscription subscription;

  public static FragmentCategories showPending()
  {
    return new FragmentCategories();
  }

  @Override protected View createFetchContent(LayoutInflater inflater, ViewGroup container)
  {
    // The list is built in code rather than inflated, and it uses the adapter created alongside
    // it.
    ListView listView = new ListView(getActivity());
    adapter = new CategoriesAdapter(getActivity());
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this::onItemClick);
    return listView;
  }

  final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    CategoryCursor item = (CategoryCursor) adapter.getItem(position);
    // A category with no children ends the selection; any other category opens its child level.
    if (!item.hasChildren())
    {
      CategoriesActivity
          .finishWithCategory(getActivity(), Category.fromCursor(item));
    }
    else
    {
      backStack.add(item.getParentId());
      loadCategory(item.getCategoryId());
    }
  }

  @Override public void initPresenter()
  {

  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    view.setFocusable(true);
  }

  @Override public void onDestroyView()
  {
    super.onDestroyView();
    // Setting the cursor to null when the view is destroyed lets the adapter release the cursor it
    // holds.
    adapter.changeCursor(null);
  }

  @Override protected void reload()
  {
    showProgress();
    // Unsubscribing first keeps two profile requests from running at once.
    if (subscription != null)
    {
      subscription.unsubscribe();
    }
    subscription = DrabetroApiService.getInstance().loadProfile()
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CategoriesRequestCallback(this));
  }

  @Override public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    getToolbar().setTitle("Выбор категории");

    // Stale categories are fetched from the network; otherwise the root level is read from the
    // provider and shown right away.
    if (AppPrefs.isCategoriesStale())
    {
      reload();
    }
    else
    {
      // Load category
      loadCategory(0);
      showContent();
    }
  }

  @Override protected int getToolbarBackground() {return android.R.color.white;}

  void loadCategory(long categoryId)
  {
    // The query returns the rows whose parent id is categoryId, so 0 gives the root level.
    CategoryCursor query = new CategoryQuery()
        .whereParentIdIn(categoryId)
        .query(DrabetroApp.getAppContext().getContentResolver());
    adapter.changeCursor(query);
  }

  @Override public boolean isBackHandledByPresenter()
  {
    // Back pops one level while any remain; with an empty stack the decision goes to the base
    // class.
    if (backStack.size() != 0)
    {
      // The last entry is loaded before it is removed, so that entry names the level being
      // returned to.
      loadCategory(backStack.get(backStack.size() - 1));
      backStack.remove(backStack.size() - 1);
      return true;
    }
    else
    {
      return super.isBackHandledByPresenter();
    }
  }


  @Override protected boolean isAnalyticsEnabled() {return false;}

  private class CategoriesAdapter extends SimpleCursorAdapter
  {
    /**
     * This wrapper is replaced only when a non-null cursor arrives, so a null cursor leaves the
     * previous wrapper in place.
     */
    private CategoryCursor cursorWrapper;
    private Context context;

    public CategoriesAdapter(Context context)
    {
      // The base adapter gets no layout and empty column mappings because getView builds and fills
      // each row itself.
      super(context, -1, null, new String[]{}, new int[]{}, 0);
      this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder holder;
      if (convertView == null)
      {
        convertView = LayoutInflater.from(context)
            .inflate(R.layout.list_row_used_category, parent, false);
        holder = new ViewHolder(convertView);
      }
      else
      {
        // Recycled rows carry their ViewHolder in the view tag, which the ViewHolder constructor
        // sets.
        holder = (ViewHolder) convertView.getTag();
      }

      // The wrapper shares the adapter's cursor, so moving it selects the row to draw.
      cursorWrapper.moveToPosition(position);
      holder.title.setText(cursorWrapper.getTitle());
      // Only rows with children get the arrow, placed at the right edge of the text; other rows
      // clear any drawable left from reuse.
      Drawable hasChildren = cursorWrapper.hasChildren() ?
          context.getResources().getDrawable(R.drawable.tmp_arrow_down) :
          null;
      holder.title.setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          hasChildren,
          null);
      return convertView;
    }

    @Override public void changeCursor(Cursor cursor)
    {
      if (cursor != null)
      {
        cursorWrapper = new CategoryCursor(cursor);
      }
      super.changeCursor(cursor);
    }

    private class ViewHolder
    {
      public TextView title;

      public ViewHolder(View view)
      {
        // The root view of the row layout is itself the TextView.
        title = (TextView) view;
        view.setTag(this);
      }
    }
  }
}

/*
 * Lets a caller edit search filters. startFilters launches this activity for a result with the
 * has_count, category_id and filters_bundle extras, which reach FragmentFilters as its arguments.
 * Leaving with Back always returns RESULT_OK, carrying the fragment's current FiltersBundle under
 * "result" for getFiltersResult to read.
 */
package vc.k908.drabetro.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentFilters;

public class FiltersActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        showFragment();
    }

    @Override
    protected Object createPresenter(AccessTokenComponent accessTokenComponent)
    {
        return null;
    }

    protected void showFragment()
    {
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null)
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, FragmentFilters.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    public static FiltersBundle getFiltersResult(Intent data)
    {
        // The key "result" matches the one written in onBackPressed.
        return data.getParcelableExtra("result");
    }

    public static void startFilters(Activity activity, boolean hasCount, int categoryId, FiltersBundle filtersBundle, int requestCode)
    {
        Intent i = new Intent(activity, FiltersActivity.class);
        i.putExtra("has_count", hasCount);
        i.putExtra("category_id", categoryId);
        i.putExtra("filters_bundle", filtersBundle);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    public void onBackPressed()
    {
        //обратим сигнал фрагменту + положим результат в интент
        FragmentFilters fragment = (FragmentFilters) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The cast and the call assume the content fragment is the FragmentFilters added by
        // showFragment.
        FiltersBundle b = fragment.getFiltersBundle();

        Intent i = new Intent();
        i.putExtra("result", b);
        // This is set before super.onBackPressed, which finishes the activity; a result set after
        // finishing would not reach the caller.
        setResult(Activity.RESULT_OK, i);

        super.onBackPressed();
    }
}

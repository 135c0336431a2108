/*
 * Lets a caller pick a category. startCategories launches this activity for a result, and the
 * hosted fragment comes from FragmentCategories.showPending. finishWithCategory returns the choice
 * under the "category" key, which getCategoryResult reads.
 */
package vc.k908.drabetro.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.models.Category;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentCategories;

public class CategoriesActivity extends BaseActivity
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
                    .add(android.R.id.content, FragmentCategories.showPending())
                    .commit();
        }
    }

    public static Category getCategoryResult(Intent data)
    {
        return data.getParcelableExtra("category");
    }

    /**
     * Takes a FragmentActivity rather than a CategoriesActivity, so any fragment can finish its
     * host with a category result. setResult comes before finish so that the result is delivered.
     */
    public static void finishWithCategory(FragmentActivity activity, Category category)
    {
        Intent intent = new Intent();
        intent.putExtra("category", category);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void startCategories(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, CategoriesActivity.class);
        // No extras are added, and the fragment is created without any data from the intent.
        activity.startActivityForResult(intent, requestCode);
    }
}

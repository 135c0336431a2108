/*
 * Lets a caller pick a brand. startBrandsFor launches this activity for a result with
 * FragmentBrands arguments. finishWithBrand returns the choice under the "brand" key, which
 * getBrandResult reads back.
 */
package vc.k908.drabetro.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.R;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.data.search.Brand;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentBrands;

public class BrandsActivity
    extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setStatusBarColorRes(R.color.icons_gray);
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
            // The fragment is tagged with its simple class name so it can be found later with
            // findFragmentByTag.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, FragmentBrands.newInstance(getIntent().getExtras()), FragmentBrands.class.getSimpleName())
                    .commit();
        }
    }

    public static void finishWithBrand(BrandsActivity activity, Brand brand)
    {
        Intent i = new Intent();
        // add some info to the intent
        i.putExtra("brand", brand);
        DeviceUtils.hideKeyboard(activity);//remove keyboard if exist
        // The result must be set before finish() so that the caller's onActivityResult receives
        // RESULT_OK with the brand.
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

    public static Brand getBrandResult(Intent data)
    {
        return data.getParcelableExtra("brand");
    }

    public static void startBrands(Activity activity, int requestCode)
    {
        // Same as startBrandsFor with category id 0 and hasCount false; the result comes back
        // under requestCode.
        startBrandsFor(activity, 0, false, requestCode);
    }

    public static void startBrandsFor(Activity activity, int categoryId, boolean hasCount, int requestCode)
    {
        Intent intent = new Intent(activity, BrandsActivity.class);
        intent.putExtras(FragmentBrands.createArguments(categoryId, hasCount));
        activity.startActivityForResult(intent, requestCode);
    }
}

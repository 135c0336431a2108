/*
 * Lets a caller pick a city. startCities launches this activity for a result, and FragmentCities
 * fills the content view. finishWithCity returns the pick under the "city_result" key, which
 * getCityResult reads.
 */
package vc.k908.drabetro.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.R;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.data.api.entities.City;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentCities;

public class CitiesActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The status bar colour is set before super.onCreate, as BrandsActivity also does.
        setStatusBarColorRes(R.color.icons_gray);
        super.onCreate(savedInstanceState);

        showFragment();
    }

    @Override
    protected Object createPresenter(AccessTokenComponent accessTokenComponent)
    {
        return null;
    }

    private void showFragment()
    {
        // Skips adding when a restored fragment already fills the content view, which avoids a
        // duplicate after recreation.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null)
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, FragmentCities.newInstance())
                    .commit();
        }
    }

    public static City getCityResult(Intent data)
    {
        return data.getParcelableExtra("city_result");
    }

    public static void finishWithCity(CitiesActivity activity, City city)
    {
        Intent i = new Intent();
        // add some info to the intent
        i.putExtra("city_result", city);
        // setResult precedes finish so that the caller receives RESULT_OK with the city.
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

    public static void startCities(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, CitiesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}

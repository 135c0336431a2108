/*
 * Hosts the deal screen. start launches it with a ttn string extra, onCreate places a FragmentDeal
 * carrying that value in the content container, and createPresenter supplies the DealComponent
 * built from the access-token component that BaseActivity passes in.
 */
package vc.k908.drabetro.ui.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class DealActivity extends BaseActivity {
    @Override
    protected Object createPresenter(AccessTokenComponent appComponent) {
        return buildComponent(appComponent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment manager restored FragmentDeal does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            // Null if the activity was started without this extra; the value is passed to the
            // fragment unchanged.
            String ttn = getIntent().getStringExtra("ttn");
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, FragmentDeal.newInstance(ttn))
                    .commit();
        }
    }

    protected DealComponent buildComponent(AccessTokenComponent appComponent) {
        return DaggerDealComponent.builder()
                .setComponent(appComponent)
                .build();
    }

    public static void start(Context context, String ttn) {
        Intent intent = new Intent(context, DealActivity.class);
        // The key must stay "ttn" to match the lookup in onCreate.
        intent.putExtra("ttn", ttn);
        context.startActivity(intent);
    }
}

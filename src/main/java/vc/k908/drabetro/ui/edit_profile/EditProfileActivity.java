/*
 * Hosts the edit-profile screen: the base activity gets its per-screen component from
 * createPresenter, and onCreate places a single EditProfileFragment into the content area. Other
 * screens open it through start(context).
 */
package vc.k908.drabetro.ui.edit_profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class EditProfileActivity extends BaseActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, EditProfileActivity.class));
	}

	@Override
	protected EditProfileComponent createPresenter(AccessTokenComponent appComponent) {
		// Builds a new component around the app-wide one; build() throws if appComponent were left
		// unset.
		return EditProfileComponentImpl.builder()
				.appComponent(appComponent)
				.build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragment();
	}

	protected void showFragment() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
		// After recreation the fragment manager restores the earlier fragment into the content
		// view, so a new one is added only when none is there, avoiding duplicates.
		if (fragment == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(android.R.id.content, EditProfileFragment.newInstance())
					.commit();
		}
	}
}

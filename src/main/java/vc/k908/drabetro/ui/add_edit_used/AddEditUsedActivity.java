/*
 * Screen for adding or editing an item, identified by the "used_id" extra. Its presenter is a
 * Dagger component built from the AccessTokenComponent. It hosts a FragmentAddEditUsed that
 * receives all the intent extras. Pressing back asks for confirmation, and the screen closes only
 * when the user agrees.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class AddEditUsedActivity extends BaseActivity {

    /**
     * Builds the generated component with the access-token component as its parent.
     * createPresenter returns it unchanged.
     */
    protected AddEditUsedInjector buildPresenter(AccessTokenComponent component) {
        return DaggerAddEditUsedComponent.builder()
                .setAppComponent(component)
                .build();
    }

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        return buildPresenter(component);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentFragment();
    }

    protected void addContentFragment() {
        if (this.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, FragmentAddEditUsed.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone never closes the screen. "Отмена", or
        // tapping outside the cancelable dialog, only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Добавление товара")
                .setMessage("Вы действительно хотите прервать процесс добавления товара?\r\n" +
                        "Изменения будут удалены")
                .setCancelable(true)
                .setNegativeButton("Отмена", null)
                .setPositiveButton("Да", this::onExitConfirmed)
                .show();
    }

    /**
     * The signature matches DialogInterface.OnClickListener, so it can be passed as a method
     * reference. Its arguments are ignored.
     */
    void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Launches add edit used activity
     */
    public static void start(Context caller) {
        // Delegates with id 0L, so the "used_id" extra is always present.
        start(caller, 0L);
    }

    /**
     * Launches add edit used activity
     */
    public static void start(Context caller, long id) {
        Intent intent = new Intent(caller, AddEditUsedActivity.class);
        // The id is stored as a long, so it must be read back with a long getter.
        intent.putExtra("used_id", id);
        caller.startActivity(intent);
    }
}

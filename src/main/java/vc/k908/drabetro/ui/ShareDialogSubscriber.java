/*
 * Turns an emitted list of share targets into a share dialog and acts on the user's pick. onNext
 * casts the item and calls showShareDialog, which wraps the list in a ShareAdapter and routes row
 * clicks through ShareItemClickListener back to onShareOptionSelected. Position 0 copies the text
 * to the clipboard, and any other position sends it to the chosen app through ACTION_SEND. The
 * mine flag picks the own-item or other-item analytics labels at every step.
 */
package vc.k908.drabetro.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;

import java.util.List;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.ShareAdapter;
import vc.k908.drabetro.models.ShareTarget;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.Analytics;
import vc.k908.drabetro.support.util.AndroidUtils;

class ShareDialogSubscriber extends ErrorSubscriber
{
    /**
     * Text that is copied or shared; method, contentId and contentName go only into the Answers
     * share event.
     */
    final String text;
    final boolean mine;
    final String method;
    final long contentId;
    final String contentName;
    final BaseFragment fragment;

    ShareDialogSubscriber(BaseFragment _fragment, String _text, boolean _mine, String _method, long _contentId, String _contentName)
    {
        fragment = _fragment;
        text = _text;
        mine = _mine;
        method = _method;
        contentId = _contentId;
        contentName = _contentName;
    }

    @Override
    public void onNext(Object o)
    {
        // This is an unchecked cast, so the stream feeding this subscriber must emit a
        // List<ShareTarget>, or a ClassCastException is thrown here.
        List<ShareTarget> targets = (List<ShareTarget>) o;
        showShareDialog(targets);
    }

    public void showShareDialog(List<ShareTarget> targets)
    {
        super.onNext(targets);

        // The same adapter instance is handed to the click listener, so a clicked position maps
        // back to the same row through getItem.
        final ShareAdapter shareAdapter = new ShareAdapter(fragment.getActivity(), targets);

        // The cancel button has a null listener, so it only dismisses the dialog. setCancelable
        // also lets Back close it, and neither path calls onShareOptionSelected.
        new AlertDialog.Builder(fragment.getActivity())
                .setAdapter(shareAdapter, ShareItemClickListener.create(this, text, mine, shareAdapter, method, contentId, contentName))
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(true)
                .setTitle(R.string.share)
                .show();

        Analytics.sendEventWithLabel("app category", mine ? "Share: открытие окна выбора | свой товар " : "Share: открытие окна выбора | чужой товар", mine ? fragment.getString(R.string.my_item) : fragment.getString(R.string.not_my_item));
    }

    /**
     * The parameters shadow the fields of the same names; the listener passes back the values it
     * captured, which are this subscriber's fields.
     */
    final void onShareOptionSelected(String text, boolean mine, ShareAdapter shareAdapter, String method, long contentId, String contentName, DialogInterface dialog, int which)
    {
        if( which == 0) //Копировать
        {
            AndroidUtils.copyToClipboard(text, fragment.getString(R.string.used_link_is_copied));

            if( mine)
                Analytics.sendEvent("app category", "Share: копирование ссылки | свой товар" );
            else
                Analytics.sendEvent("app category", "Share: копирование ссылки | чужой товар" );
        }
        else //Отправить
        {
            ShareTarget app = shareAdapter.getItem(which);

            final ResolveInfo launchable = app.resolveInfo;
            Intent qSendIntent = new Intent(Intent.ACTION_SEND);
            qSendIntent.setType("text/plain");
            qSendIntent.putExtra(Intent.EXTRA_TEXT, text);

            // Binding the intent to the chosen package sends the text straight to that app instead
            // of through the system chooser.
            qSendIntent.setPackage(launchable.activityInfo.packageName);

            PackageManager pm = DrabetroApp.getAppContext().getPackageManager();

            Answers.getInstance().logShare(new ShareEvent()
                    .putMethod(method)
                    .putContentType("used")
                    .putContentId(String.valueOf(contentId))
                    .putContentName(contentName)
                    .putCustomAttribute("my_used", String.valueOf(mine))
                    .putCustomAttribute("application_name", launchable.loadLabel(pm).toString())
                    .putCustomAttribute("application_package", launchable.activityInfo.packageName));

            Analytics.sendEventWithLabel("app category", mine ? "Share: отправка в приложение (name) | свой товар" : "Share: отправка в приложение (name) | чужой товар", launchable.loadLabel(pm).toString());
            Analytics.sendEventWithLabel("app category", mine ? "Share: отправка в приложение (packageName) | свой товар" : "Share: отправка в приложение (packageName) | чужой товар", launchable.activityInfo.packageName);

            fragment.startActivity(qSendIntent);
        }
    }
}

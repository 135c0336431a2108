/*
 * Adapts the dialog's click callback to ShareDialogSubscriber. The private constructor, reached
 * through create, captures the share context once. Each onClick forwards that context, together
 * with the dialog and the clicked position, to owner.onShareOptionSelected.
 */
package vc.k908.drabetro.ui;

import android.content.DialogInterface;

import vc.k908.drabetro.adapters.ShareAdapter;

final class ShareItemClickListener implements DialogInterface.OnClickListener
{
    private final ShareDialogSubscriber owner;
    private final String text;
    private final boolean mine;
    private final ShareAdapter adapter;
    private final String method;
    private final long contentId;
    private final String contentName;

    private ShareItemClickListener(ShareDialogSubscriber owner, String text, boolean mine, ShareAdapter adapter, String method, long contentId, String contentName)
    {
        this.owner = owner;
        this.text = text;
        this.mine = mine;
        this.adapter = adapter;
        this.method = method;
        this.contentId = contentId;
        this.contentName = contentName;
    }

    public static DialogInterface.OnClickListener create(ShareDialogSubscriber owner, String text, boolean mine, ShareAdapter adapter, String method, long contentId, String contentName)
    {
        return new ShareItemClickListener(owner, text, mine, adapter, method, contentId, contentName);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // i is the clicked row position in the shared ShareAdapter: 0 selects copy, and any other
        // value indexes a share target.
        owner.onShareOptionSelected(text, mine, adapter, method, contentId, contentName, dialogInterface, i);
    }
}

/*
 * Loader step that builds a linkified Spannable once for each type 0 message whose text looks like
 * a URL, and caches it in TextLayoutCache under the message id.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.util.Linkify;

import vc.k908.drabetro.provider.chatmessage.MessageCursor;
import vc.k908.drabetro.customs.CursorLoaderBase;
import drabetro.support.TextLayoutCache;
import vc.k908.drabetro.support.util.AndroidUtils;

class ChatLinkifyCursorHandler extends CursorLoaderBase {
    final FragmentChat chat;

    ChatLinkifyCursorHandler(FragmentChat chat, Context context) {
        super(context);
        this.chat = chat;
    }

    @Override
    protected void processCursor(Cursor cursor) {
        MessageCursor msgCursor = new MessageCursor(cursor);
        // An empty cursor fails moveToFirst, so nothing is processed.
        if (cursor.moveToFirst()) {
            do {
                if (msgCursor.getType() == 0) {
                    String text = msgCursor.getText();
                    // Messages that already have a cached Spannable are skipped, so they are not
                    // linkified again.
                    if (AndroidUtils.looksLikeUrl(text) && TextLayoutCache.getSpannable(Long.valueOf(msgCursor.getMessageId()).longValue()) == null) {
                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
                        // Linkify mask 5 is WEB_URLS plus PHONE_NUMBERS, and texts of 100 or more
                        // characters get only WEB_URLS (1). A 40-character text gets both kinds of
                        // link; a 150-character one gets only web links.
                        if (text.length() < 100) {
                            Linkify.addLinks(spannable, 5);
                        } else {
                            Linkify.addLinks(spannable, 1);
                        }
                        TextLayoutCache.putSpannable(Long.valueOf(msgCursor.getMessageId()).longValue(), spannable);
                    }
                }
            } while (cursor.moveToNext());
        }
    }
}

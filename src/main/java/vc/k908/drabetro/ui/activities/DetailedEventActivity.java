/*
 * Opens the screen for one notification event, named by the required "notification_type" and
 * "extra_id" extras. onCreate first marks the matching stored event as read, then shows
 * FragmentDeal for "deal" or FragmentFavourites for "favourites". Marking an event read does three
 * things: it updates the local event row, adjusts the stored alt count, and sends the notification
 * id to DrabetroApiService on the io scheduler. While the screen is resumed, extraId is registered
 * with ChatNotifier as the current chat id and its notification item is removed; onPause clears
 * the id again.
 */
package vc.k908.drabetro.ui.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import rx.schedulers.Schedulers;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.event.EventCursor;
import vc.k908.drabetro.provider.event.EventQuery;
import vc.k908.drabetro.provider.event.EventValues;
import vc.k908.drabetro.data.prefs.PrefsStore;
import drabetro.support.ChatNotifier;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.deal.FragmentDeal;
import vc.k908.drabetro.ui.fragments.FragmentFavourites;

public class DetailedEventActivity extends BaseActivity
{
    private String notificationType;
    private String extraId;
    private long userId;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Fails fast, because showFragment and markNotificationRead both read these two values.
        if (!getIntent().hasExtra("extra_id") || !getIntent().hasExtra("notification_type"))
            throw new IllegalArgumentException("you must provide an extraId and notification type");

        notificationType = getIntent().getStringExtra("notification_type");
        extraId = getIntent().getStringExtra("extra_id");

        // Defaults to 0 when absent; startDetailedEvent does not add "user_id".
        userId = getIntent().getLongExtra("user_id", 0);

        // Runs before showFragment, so the local event row is already updated when the fragment is
        // created.
        markNotificationRead();
        showFragment();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This runs on every resume, and onPause resets the id to null, so extraId is the current
        // chat id only while this screen is in the foreground.
        ChatNotifier.getInstance().setCurrentChatId(extraId);
        ChatNotifier.getInstance().removeChatItem(extraId, notificationType);
    }

    @Override
    protected Object createPresenter(AccessTokenComponent accessTokenComponent)
    {
        return null;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ChatNotifier.getInstance().setCurrentChatId(null);
    }

    protected void showFragment()
    {
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null)
        {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Types other than "deal" and "favourites" add nothing and reach ft.commit() with nothing
            // added.
            if( notificationType.equals("deal"))
            {
                ft.replace(android.R.id.content, FragmentDeal.newInstance(extraId));
            }
            else if( notificationType.equals("favourites"))
            {
                // A missing price yields 0. The boxed Integer stored by startDetailedEvent is read
                // back here as an int.
                String shopItemLink = getIntent().getStringExtra("shop_item_link");
                String shopItemName = getIntent().getStringExtra("shop_item_name");
                String shopItemPhoto = getIntent().getStringExtra("shop_item_photo");
                int shopItemPrice = getIntent().getIntExtra("shop_item_price", 0);

                ft.replace(android.R.id.content, FragmentFavourites.newInstance(extraId, shopItemName, shopItemPhoto, shopItemLink, shopItemPrice));
            }

            ft.commit();
        }
    }

    public static void startDetailedEvent(Context context, String notificationType, String extraId, String shopItemName, String shopItemPhoto, Integer shopItemPrice, String shopItemLink)
    {
        Intent intent = new Intent(context, DetailedEventActivity.class);
        intent.putExtra("notification_type", notificationType);
        intent.putExtra("extra_id", extraId);
        intent.putExtra("shop_item_name", shopItemName);
        intent.putExtra("shop_item_photo", shopItemPhoto);
        intent.putExtra("shop_item_price", shopItemPrice);
        intent.putExtra("shop_item_link", shopItemLink);
        context.startActivity(intent);
    }

    private void markNotificationRead()
    {
        String notificationId = null;
        boolean shouldMarkRead = false;

        // Only the first row matching both the external id and the type is read.
        EventCursor cursor = new EventQuery().whereExternalIdIn(extraId).and().whereTypeIn(notificationType).query(getContentResolver());
        if( cursor.moveToFirst())
        {
            // Only status 1 leads to marking. The update below sets status 2, so a later visit
            // finds status 2 and skips all of the marking.
            shouldMarkRead = cursor.getStatus() == 1;
            notificationId = cursor.getNotificationId();
        }
        // The cursor is closed before any write, whether or not a row was found.
        cursor.close();

        //если нашли и не отмечено как прочитанное, то помечаем
        if( !TextUtils.isEmpty(notificationId) && shouldMarkRead)
        {
            ContentResolver contentResolver = DrabetroApp.getAppContext().getContentResolver();
            EventValues eventValues = new EventValues();
            eventValues.setStatus(2);
            eventValues.update(contentResolver, new EventQuery().whereNotificationIdIn(notificationId));

            // 1 while the stored count is still positive, otherwise 0
            int hasAltCount = PrefsStore.getInstance().getAltCount() - 1 >= 0 ? 1 : 0;
            // With a stored count of 3, 3 - 1 = 2 is non-negative, so 1 is passed. With a count of
            // 0, -1 gives 0, so 0 is passed.
            PrefsStore.getInstance().decrementAltCount(hasAltCount);

            //сообщим серверу
            DrabetroApiService.getInstance().requestPasswordReset(notificationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DeleteEventCallback(this, "mark notification read", notificationId, hasAltCount));
        }
        //не нашли в базе или уже ранее проверено
    }
}

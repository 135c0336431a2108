/*
 * Settles the server call that clearSocialNotifications makes after it has already set the local
 * event row to status 2 and decremented the stored counter by altDelta. Success writes status 3 to
 * that notification's row. Failure writes status 1 back and adds the same altDelta to the counter,
 * which undoes the local change.
 */
package vc.k908.drabetro.ui.profile;

import android.content.ContentResolver;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.provider.event.EventQuery;
import vc.k908.drabetro.provider.event.EventValues;

class MarkNotificationReadSubscriber extends ActionSubscriber<Void> {
  final ProfilePresenter presenter;
  final String notificationId;
  /**
   * Either 1 or 0, as computed by clearSocialNotifications; keeping it lets a failure restore
   * exactly the amount that was taken.
   */
  final int altDelta;

  MarkNotificationReadSubscriber(ProfilePresenter presenter, String action,
                              String notificationId, int altDelta) {
    super(action);
    this.presenter = presenter;
    this.notificationId = notificationId;
    this.altDelta = altDelta;
  }

  @Override
  public void onNext(Void aVoid) {
    super.onNext(aVoid);
    ContentResolver contentResolver = DrabetroApp.getAppContext()
        .getContentResolver();
    EventValues values = new EventValues();
    values.setStatus(3);
    values.update(contentResolver, new EventQuery()
        .whereNotificationIdIn(new String[]{notificationId}));
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    ContentResolver contentResolver = DrabetroApp.getAppContext()
        .getContentResolver();
    EventValues values = new EventValues();
    values.setStatus(1);
    values.update(contentResolver, new EventQuery()
        .whereNotificationIdIn(new String[]{notificationId}));
    PrefsStore.getInstance().incrementAltCount(altDelta);
  }

}

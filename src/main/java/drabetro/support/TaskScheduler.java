/*
 * Runs the app's background work: a feed-counter fetch every 8 hours or on demand, a one-second
 * tick that polls events and runs queued actions, and a startup reset of row statuses. start()
 * subscribes both streams once and later only pushes refreshSignal. insertModel and updateModel
 * store QueuedAction objects as Gson JSON with a type id in a content-provider table.
 * scheduleTasks reads rows with status 0 or 3 back, updates them in one batch and executes or logs
 * them. The pending flag gates scheduleTasks, and the syncing flag, handed to LoadingCallback,
 * keeps event polls from overlapping.
 */
package drabetro.support;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.models.func.PrefetchAction;
import vc.k908.drabetro.models.func.QueuedAction;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.broadcast.BroadcastContract;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;
import vc.k908.drabetro.provider.event.EventContract;
import vc.k908.drabetro.provider.func.FuncCursor;
import vc.k908.drabetro.provider.func.FuncSelection;
import vc.k908.drabetro.provider.func.FuncValues;
import vc.k908.drabetro.provider.thread.ThreadColumns;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.AndroidUtils;

public class TaskScheduler {
    /**
     * Extra trigger merged into the feed-counter stream, so a start() after the first refetches at
     * once instead of waiting up to 8 hours.
     */
    private rx.subjects.PublishSubject<Void> refreshSignal = rx.subjects.PublishSubject.create();
    /**
     * Set by the first start() so the two interval streams are subscribed only once per instance.
     */
    private boolean scheduled;
    /**
     * True when queued rows may need running; set by start, insertModel and updateModel and
     * cleared by scheduleTasks, so the tick skips database work while it is false.
     */
    private boolean pending;
    /**
     * True while an event poll is in flight; accessed through the synchronized getter and setter.
     */
    private boolean syncing;
    private Gson gson = ((DrabetroApp) DrabetroApp.getAppContext()).getAppComponent().getGson();
    private volatile static TaskScheduler instance = null;

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    private TaskScheduler() {
    }

    public void start() {
        pending = true;
        // Re-arms event polling so the next tick's trySync can run.
        AppPrefs.setUpdateEvents(true);
        if (scheduled) {
            refreshSignal.onNext((Void) null);
        } else {
            // The feed-counter stream ignores ticks while the stored first feed item id is 0L, and
            // writes each fetched count to prefs before it reaches the main-thread subscriber.
            scheduled = true;

            // Refresh the publishers feed counter every 8 hours and on every refresh signal
            Observable.merge(Observable.interval(0, 8L, TimeUnit.HOURS),
                    refreshSignal)
                    .subscribeOn(Schedulers.io())
                    .filter(aVoid -> AppPrefs.getPublishersFeedFirstItemId() != 0L)
                    .flatMap(aVoid -> fetchPublishersFeedCounter())
                    .doOnNext(count -> saveFeedCounter(count))
                    .onErrorReturn(TaskScheduler::zeroOnError)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorSubscriber());

            // Once a second, while online, sync events and run queued tasks
            Observable.interval(1L, TimeUnit.SECONDS)
                    .filter(o -> AndroidUtils.isOnline())
                    .doOnNext(f -> {
                        // Catching here keeps an exception from trySync or scheduleTasks from
                        // becoming onError, which would end the interval and stop every later
                        // tick.
                        try {
                            trySync();
                            scheduleTasks();
                        } catch (Exception e) {
                            timber.log.Timber.e(e, "");
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(TaskScheduler::onTick, throwable -> {
                        timber.log.Timber.e(throwable, "");
                    });

            // Runs only on the first start(). trySync stays idle while the stored last event id is
            // 0, so in that case notifications are loaded from offset 0.
            fetchFeedCounterIfZero();
        }
    }

    /**
     * retryWhen resubscribes to the count request after each failure instead of passing the error
     * on.
     */
    private static Observable<Integer> fetchPublishersFeedCounter() {
        return DrabetroApiService.getInstance().fetchNotificationCount()
                .retryWhen(TaskScheduler::withErrorFallback);
    }

    /**
     * Each error becomes a 30-second timer, and its emission tells retryWhen to resubscribe, so
     * failures are retried every 30 seconds with no limit.
     */
    private static Observable withErrorFallback(Observable<? extends Throwable> http) {
        return http.flatMap(TaskScheduler::retryAfterDelay);
    }

    static Observable retryAfterDelay(Throwable e) {
        timber.log.Timber.d(e, "Error on getPublishersFeedCounter");
        return Observable.timer(30L, TimeUnit.SECONDS);
    }

    /**
     * Stored under "publishers_feed_counter"; apply() writes to disk asynchronously.
     */
    private static void saveFeedCounter(Integer counter) {
        AppPrefs.getPrefs().edit()
                .putInt("publishers_feed_counter", counter)
                .apply();
    }

    /**
     * Fallback used by onErrorReturn when an error reaches the feed-counter stream.
     */
    static Integer zeroOnError(Throwable throwable) {
        return 0;
    }

    /**
     * Empty onNext for the tick stream; all its work happens in doOnNext.
     */
    static void onTick(Long count) {
    }

    private void fetchFeedCounterIfZero() {
        if (AppPrefs.getLastEventId() == 0) {
            DrabetroApiService.getInstance()
                    .loadNotifications(0)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ErrorSubscriber());
        }
    }

    /**
     * Synchronized so insertModel and the tick cannot read and run the same rows at once; the
     * method does nothing while pending is false or the device is offline.
     */
    private synchronized void scheduleTasks() {
        if (pending && AndroidUtils.isOnline()) {
            timber.log.Timber.e("scheduleTasks");
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ArrayList<QueuedAction> pendingList = new ArrayList<>();
            ArrayList<QueuedAction> failedList = new ArrayList<>();

            ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
            FuncCursor funcCursor;

            // Status 0 rows are rebuilt and executed below.
            funcCursor = new FuncSelection()
                    .whereStatus(0)
                    .queryAll(resolver);
            while (funcCursor.moveToNext()) {
                QueuedAction obj = modelFromCursor(funcCursor);
                obj.setDatabaseId(funcCursor.getId());
                pendingList.add(obj);
                // Row updates are collected and applied in one batch before any action runs.
                ops.add(QueuedAction.buildStatusUpdate(funcCursor.getId()));
            }
            funcCursor.close();

            // Status 3 rows are only passed to logEmptyAction, not executed.
            funcCursor = new FuncSelection()
                    .whereStatus(3)
                    .queryAll(resolver);
            while (funcCursor.moveToNext()) {
                QueuedAction obj = modelFromCursor(funcCursor);
                obj.setDatabaseId(funcCursor.getId());
                failedList.add(obj);
                ops.add(QueuedAction.buildStatusUpdate(funcCursor.getId()));
            }
            funcCursor.close();

            // A failed batch is logged, and the loops below still run.
            try {
                DrabetroApp.getAppContext().getContentResolver().applyBatch("vc.k908.drabetro", ops);
            } catch (RemoteException | OperationApplicationException r) {
                timber.log.Timber.e(r, "");
            }

            for (QueuedAction obj : pendingList) {
                obj.execute();
            }

            for (QueuedAction obj : failedList) {
                obj.logEmptyAction();
            }

            // Cleared only after both loops, so an exception earlier leaves pending true and the
            // next tick tries again.
            pending = false;
        }
    }

    /**
     * Maps the stored type id to a class for Gson; any id other than the single handled case
     * yields null.
     */
    private QueuedAction modelFromCursor(FuncCursor funcCursor) {
        QueuedAction obj = null;

        switch (funcCursor.getType()) {
            case 159699488:
                obj = gson.fromJson(funcCursor.getData(), PrefetchAction.class);
                break;
        }

        return obj;
    }

    /**
     * On an io thread, one batch moves messages and broadcasts from local_status 1 to 2 and
     * threads and events from status 2 to 1. It then emits a marker string for logDebug and
     * completes.
     */
    public void initTasks() {
        Observable.create((Subscriber<? super String> sub) -> {
            ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
            ArrayList<ContentProviderOperation> ops = new ArrayList<>(4);

            // One builder is cleared with setLength(0) before each reuse; each selection reads
            // like "status=2", with no arguments.
            StringBuilder logSelect = new StringBuilder(16);
            logSelect.append("local_status").append('=').append(1);
            ops.add(ContentProviderOperation
                    .newUpdate(MessageColumns.contentUri)
                    .withValue("local_status", 2)
                    .withSelection(logSelect.toString(), null)
                    .build()
            );

            logSelect.setLength(0);
            logSelect.append("status").append('=').append(2);
            ops.add(ContentProviderOperation
                    .newUpdate(ThreadColumns.CONTENT_URI)
                    .withValue("status", 1)
                    .withSelection(logSelect.toString(), null)
                    .build()
            );

            logSelect.setLength(0);
            logSelect.append("status").append('=').append(2);
            ops.add(ContentProviderOperation
                    .newUpdate(EventContract.CONTENT_URI)
                    .withValue("status", 1)
                    .withSelection(logSelect.toString(), null)
                    .build()
            );

            logSelect.setLength(0);
            logSelect.append("local_status").append('=').append(1);
            ops.add(ContentProviderOperation
                    .newUpdate(BroadcastContract.CONTENT_URI)
                    .withValue("local_status", 2)
                    .withSelection(logSelect.toString(), null)
                    .build()
            );

            try {
                resolver.applyBatch("vc.k908.drabetro", ops);
            } catch (RemoteException | OperationApplicationException cause) {
                ((Subscriber) sub).onNext(cause);
            }

            sub.onNext("TaskManager.init");
            sub.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .subscribe(TaskScheduler::logDebug, TaskScheduler::logFailure);
    }

    private static void logDebug(Object what) {
        timber.log.Timber.e(String.valueOf(what));
    }

    private static void logFailure(Throwable failure) {
        timber.log.Timber.e(failure, "");
    }

    /**
     * Forces the update flag back on so the poll can start without waiting for the tick.
     */
    public void resumeSync() {
        AppPrefs.setUpdateEvents(true);
        trySync();
    }

    /**
     * Polls only when no poll is running, updates are enabled, a last event id is stored, a token
     * exists and the device is online. The flag and syncing are set before the request, so later
     * ticks skip until LoadingCallback, which gets this instance, changes them.
     */
    public synchronized void trySync() {
        if (!getSyncing() &&
                AppPrefs.isUpdateEvents() &&
                AppPrefs.getLastEventId() != 0l &&
                PrefsStore.getInstance().hasToken() &&
                AndroidUtils.isOnline()) {
            AppPrefs.setUpdateEvents(false);
            setSyncing(true);

            DrabetroApiService.getInstance().pollEvents()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LoadingCallback(this));
        }
    }

    /**
     * Stores the action as status 0 with its type id and JSON, then calls scheduleTasks on the
     * caller's thread. If the device is online, that runs this action and any other waiting rows
     * at once; the lock is reentrant.
     */
    public synchronized void insertModel(QueuedAction queuedAction) {
        pending = true;

        FuncValues values = new FuncValues();
        values.setStatus(0);
        values.setType(queuedAction.getTypeId());
        values.setData(gson.toJson(queuedAction));
        values.insert(DrabetroApp.getAppContext().getContentResolver());

        scheduleTasks();
    }

    /**
     * Writes the action's JSON and status back to the row with its database id. It does not call
     * scheduleTasks, so the row is picked up on a later tick only if its status is 0 or 3.
     */
    public synchronized void updateModel(QueuedAction queuedAction) {
        pending = true;

        FuncValues values = new FuncValues();
        values.setData(gson.toJson(queuedAction));
        values.setStatus(queuedAction.getStatus());
        values.update(DrabetroApp.getAppContext().getContentResolver(),
                new FuncSelection()
                        .whereId(queuedAction.getDatabaseId())
        );
    }

    public synchronized boolean getSyncing() {
        return syncing;
    }

    public synchronized void setSyncing(boolean mSyncing) {
        syncing = mSyncing;
    }
}

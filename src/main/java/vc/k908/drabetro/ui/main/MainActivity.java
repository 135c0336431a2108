/*
 * Hosts the main screen. It inflates a MainView into the content container, binds the drawer and
 * search view, and hands itself and that view to the injected MainPresenter, forwarding the
 * presenter's lifecycle and state calls from onStart, onStop and state saving. Fragments live in
 * main_container: the landing fragment is added on a fresh start, and updateFragmentState keeps
 * the FAB, the deferred drawer call and the search view visibility in step with whichever fragment
 * is current. Intents, both the launch intent and later ones, are routed either by their extras or
 * by their URI path to profile, chat, deal or detail screens. The other public methods switch
 * fragments, open side screens, drive the drawer and animate the status bar color.
 */
package vc.k908.drabetro.ui.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.DataSource;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.base.ContentViewFinder;
import drabetro.support.Analytics;
import drabetro.support.ErrorBuffer;
import drabetro.support.TaskScheduler;
import vc.k908.drabetro.support.prefs.TokenStore;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.support.util.IdValidator;
import vc.k908.drabetro.provider.event.EventCursor;
import vc.k908.drabetro.provider.event.EventQuery;
import vc.k908.drabetro.provider.thread.ThreadCursor;
import vc.k908.drabetro.provider.thread.ThreadSelection;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.activities.DetailedEventActivity;
import vc.k908.drabetro.ui.current_profile.CurrentProfileActivity;
import vc.k908.drabetro.ui.deal.DealActivity;
import vc.k908.drabetro.ui.fragments.FragmentBroadcasts;
import vc.k908.drabetro.ui.fragments.FragmentEvents;
import vc.k908.drabetro.ui.fragments.FragmentLanding;
import vc.k908.drabetro.ui.fragments.FragmentThreads;
import vc.k908.drabetro.ui.items_search.ItemsSearchFragment;
import vc.k908.drabetro.ui.items_search.PersistentSearchView;
import app.drabetro.ui.local_favourites.LocalFavouritesActivity;
import vc.k908.drabetro.ui.profile.ProfileActivity;
import vc.k908.drabetro.ui.publishers.feed.PublishersFeedActivity;

public class MainActivity extends BaseActivity {

    /**
     * Not injected: it is taken from the PrefsStore singleton in onCreate, so it is null before
     * that point.
     */
    PrefsStore prefsStore;
    @Inject DataSource dataStore;

    @Inject ErrorBuffer statsTracker;

    @Inject ContentViewFinder containerProvider;
    @Inject MainPresenter presenter;
    @Inject TokenStore tokenStore;

    /**
     * Bound in onCreate by ButterKnife.bind, which runs after the MainView is attached;
     * MainActivity$$ViewBinder sets and clears these fields.
     */
    @Bind(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @Bind(R.id.persistence_search_view) PersistentSearchView mPersistentSearchView;

    /**
     * The inflated root layout, which is also handed to the presenter as its view.
     */
    private MainView mainView;

    @Override protected Object createPresenter(AccessTokenComponent component) {
        return buildComponent(component);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout is inflated without attaching, so the MainView gets the container's layout
        // params, and is then added explicitly. Binding must come after this, because the binder
        // finds the drawer and the search view through the activity's hierarchy.
        ViewGroup container = containerProvider.findContentView(this);
        mainView = (MainView) LayoutInflater.from(this).inflate(R.layout.activity_main, container, false);
        container.addView(mainView);
        ButterKnife.bind(this);


        prefsStore = PrefsStore.getInstance();

        // dataStore is used right after super.onCreate, so injection must already have happened by
        // then.
        dataStore.refresh();

        TaskScheduler scheduler = TaskScheduler.getInstance();
        // Background tasks start only when a token is stored; without one the scheduler is left
        // untouched.
        if (prefsStore.hasToken()) {
            DeviceUtils.checkPlayServices(this);
            scheduler.initTasks();
            scheduler.start();
        }

        // restoreState runs last, after the presenter already holds both the activity and the
        // view.
        presenter.takeActivity(this);
        presenter.takeView(mainView);
        presenter.restoreState(savedInstanceState);

        // Fragments are set up first; the launch intent then goes through the same handler used
        // for later intents.
        initFragments();
        onNewIntent(getIntent());


        // Only a weak reference is kept so the delayed call does not hold the activity
        WeakReference<MainActivity> activityReference = new WeakReference<>(this);
        container.postDelayed(() -> refreshAppData(activityReference), 400);
    }

    /**
     * Does nothing once the activity has been collected; otherwise it refreshes the session store
     * of the app reached through the activity.
     */
    static void refreshAppData(WeakReference<MainActivity> weakReference) {
        if (weakReference.get() != null) {
            DrabetroApp.getInstance(weakReference.get()).getSessionStore().refresh();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        presenter.onResume();
    }

    @Override protected void onStop() {
        // The presenter pauses before the stats buffer is flushed, and both happen before the
        // superclass stops the activity.
        presenter.onPause();
        statsTracker.flush();
        super.onStop();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state is written into the same bundle, after the superclass has saved
        // fragments and views into it.
        presenter.saveState(outState);
    }

    /**
     * Syncs the screen to the fragment in main_container. Landing clears the presenter's search.
     * Landing with a token posts the deferred drawer call with false and shows the FAB; any other
     * fragment posts it with true and hides the FAB. The search view is visible only for landing
     * or items search. Example: a restored ItemsSearchFragment gives a deferred call of true, a
     * hidden FAB and a visible search view.
     */
    final void updateFragmentState() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (currentFragment instanceof FragmentLanding) {
            presenter.resetSearch();
        }
        if (currentFragment instanceof FragmentLanding && tokenStore.getToken() != null) {
            setDrawerOpenDelayed(false);
            mainView.showFab();
        } else {
            setDrawerOpenDelayed(true);
            mainView.hideFab();

        }
        if (currentFragment instanceof FragmentLanding || currentFragment instanceof ItemsSearchFragment) {
            mPersistentSearchView.setVisibility(View.VISIBLE);
        } else {
            mPersistentSearchView.setVisibility(View.GONE);
        }

    }

    @Override protected void onResume() {
        super.onResume();
        // Only the landing-with-token case is reapplied here; any other state is left as
        // updateFragmentState set it.
        TaskScheduler.getInstance().resumeSync();

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (currentFragment instanceof FragmentLanding && tokenStore.getToken() != null) {
            setDrawerOpenDelayed(false);
            mainView.showFab();
        }
    }

    /**
     * Applies the same drawer call and FAB state as the landing-with-token case in
     * updateFragmentState.
     */
    public void showLanding() {
        setDrawerOpenDelayed(false);
        mainView.showFab();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. Request code 908 carries a FiltersBundle under
        // "result"; it goes to the landing fragment only if that fragment is current, and is
        // otherwise dropped.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 908:
                    FiltersBundle result = data.getParcelableExtra("result");
                    Fragment landingFragment = getSupportFragmentManager().findFragmentById(getContainerId());
                    if (landingFragment instanceof FragmentLanding) {
                        ((FragmentLanding) landingFragment).onFiltersChanged(result);
                    }
                    break;
            }
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        // Intents carrying both the "type" and "ext_id" extras are handled here first; the data
        // URI is read only when either extra is missing.
        if (intent.hasExtra("type") && intent.hasExtra("ext_id")) {
            String action = intent.getStringExtra("type");
            String id = intent.getStringExtra("ext_id");
            final long companionId = intent.getLongExtra("user_id", 0);
            // Removing the extras means a later pass over this same Intent object, such as the
            // getIntent call from onCreate, dispatches nothing.
            intent.removeExtra("ext_id");
            intent.removeExtra("type");
            switch (action) {
                case "thread":
                    long threadId = Long.parseLong(id);
                    // Opens chat for the "user_id" extra, which is 0 when that extra is absent.
                    ChatActivity.startChatForUserId(this, companionId);
                    break;
                default:
                    // Any other type looks up the local event with this external id, and the
                    // event's stored type picks the screen. No matching row, or an unknown type,
                    // opens nothing. The cursor is closed on each of these paths.
                    EventCursor cursor = new EventQuery().whereExternalIdIn(id).query(getContentResolver());
                    if (cursor.moveToFirst()) {
                        String type = cursor.getType();
                        switch (type) {
                            case "social":
                                // Social events open the profile whose id is the event's external
                                // id parsed as a long.
                                ProfileActivity.start(this, Long.parseLong(cursor.getExternalId()));
                                break;
                            case "deal":
                                DealActivity.start(this, id);
                                break;
                            case "favourites":
                                DetailedEventActivity.startDetailedEvent(this, type, id,
                                        cursor.getFavouritesName(),
                                        cursor.getIcon(),
                                        cursor.getFavouritesPrice(),
                                        cursor.getFavouritesLink()
                                );
                                break;
                            default:
                                break;
                        }
                    }
                    cursor.close();

            }
        } else if (intent.getData() != null) {
            // Routing uses the first path segment. /users/42 opens profile 42 and logs the
            // incoming link; /threads/7 opens chat with the user of locally stored thread 7. A
            // missing or invalid second segment, or an unknown first segment, does nothing.
            List<String> pathSegments = intent.getData().getPathSegments();
            if (pathSegments.size() > 0) {
                switch (pathSegments.get(0)) {
                    case "users":
                        String userIdString = pathSegments.size() > 1 ? pathSegments.get(1) : null;
                        if (!TextUtils.isEmpty(userIdString)) {
                            if (IdValidator.isValidId(userIdString)) {
                                long userId = Long.parseLong(userIdString);
                                ProfileActivity.start(this, userId);
                                Analytics.sendAppEvent("link | incoming", intent.getDataString());
                            }
                        }
                        break;
                    case "threads":
                        String threadIdString = pathSegments.size() > 1 ? pathSegments.get(1) : null;
                        if (!TextUtils.isEmpty(threadIdString)) {
                            if (IdValidator.isValidId(threadIdString)) {
                                final long threadId = Long.valueOf(threadIdString);
                                ThreadSelection selection = new ThreadSelection().whereThreadIdIn(new long[]{threadId});
                                ThreadCursor cursor = selection.query(getContentResolver());
                                // If the thread is not in the local store, no chat opens.
                                if (cursor.moveToFirst()) {
                                    ChatActivity.startChatForUserId(this, cursor.getUserId());
                                }
                                cursor.close();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected void initFragments() {
        // Without a token the FAB is hidden and the deferred drawer call gets true, before any
        // fragment exists.
        if (!prefsStore.hasToken()) {
            mainView.hideFab();
            setDrawerOpenDelayed(true);
        }
        // The back stack listener is registered on every create.
        getSupportFragmentManager().addOnBackStackChangedListener(MainActivityFragmentListener.create(this));
        // An empty container means a fresh start, so the landing fragment is added. A fragment
        // already restored by the fragment manager instead just has the screen synced to it.
        if (getSupportFragmentManager().findFragmentById(getContainerId()) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(getContainerId(), FragmentLanding.newInstance());
            transaction.commit();
        } else {
            updateFragmentState();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home button behaves like back, so it first closes an open drawer.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {

        // Back closes the start drawer when it is open, and only otherwise falls through to normal
        // back handling.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();

        } else {
            super.onBackPressed();
        }

    }

    public void showBroadcasts() {
        replaceFragment(FragmentBroadcasts.newInstance());
    }

    public void openCurrentProfile() {
        // Side screens close the drawer right away and then start their own activity.
        setDrawerOpen(false);
        CurrentProfileActivity.start(this);
    }

    public void showThreads() {
        replaceFragment(FragmentThreads.newInstance());
    }

    public void showEvents() {
        replaceFragment(FragmentEvents.newInstance());
    }

    public void openLocalFavourites() {
        setDrawerOpen(false);
        LocalFavouritesActivity.start(this);
    }

    public void openPublishersFeed() {
        setDrawerOpen(false);
        PublishersFeedActivity.start(this);
    }

    public void showItemsSearch(ItemsSearchBundle searchBundle) {
        // A search fragment already present under its class's simple name as tag is reused with
        // the new bundle rather than replaced.
        Fragment itemsSearchFragment = getSupportFragmentManager().findFragmentByTag(MainScreenItemsSearchFragment.class.getSimpleName());
        if (itemsSearchFragment == null) {
            replaceFragment(MainScreenItemsSearchFragment.newInstance(searchBundle));
        } else {
            ((MainScreenItemsSearchFragment) itemsSearchFragment).setSearchBundle(searchBundle);
        }
    }

    private void setDrawerOpenDelayed(boolean open) {
        // Posts a MainActivityDeferredCall carrying the flag to the drawer's queue, 32 ms later,
        // so it runs after the current message rather than inline.
        mDrawerLayout.postDelayed(MainActivityDeferredCall.create(this, open), 32);
    }

    final void setDrawerLocked(boolean locked) {
        // Locked keeps the drawer closed; unlocked restores normal swipe and open behaviour.
        if (locked) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void setDrawerOpen(boolean open) {
        if (open) {
            mDrawerLayout.openDrawer(Gravity.START);
        } else {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * The single fragment container that every lookup and transaction in this class uses.
     */
    @Override public int getContainerId() {
        return R.id.main_container;
    }

    protected MainScreenInjector buildComponent(AccessTokenComponent accessTokenComponent) {

        DrabetroApp application = DrabetroApp.getInstance(this);

        // The injector is built from the application's app component and injects this activity
        // before it is returned.
        MainScreenInjector injector = DaggerMainComponent.builder()
                .accessTokenComponent(application.getAppComponent())
                .build();
        injector.inject(this);

        return injector;
    }

    @Override public void setStatusBarColor2(int colorResId, boolean animate) {
        // ValueAnimator.ofArgb needs API 21, so older versions leave the status bar unchanged. The
        // current color is read from the drawer's status bar background, which must be a
        // ColorDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int colorTo = getResources().getColor(colorResId);
            ColorDrawable drawable = ((ColorDrawable) mDrawerLayout.getStatusBarBackgroundDrawable());
            int colorFrom = drawable.getColor();

            // Nothing happens when the target equals the current color. Otherwise the color either
            // animates over 150 ms, with each frame applied through updateStatusBarColor, or is
            // set at once.
            if (colorFrom != colorTo) {
                if (animate) {
                    ValueAnimator colorChange = ValueAnimator.ofArgb(colorFrom, colorTo);
                    colorChange.setDuration(150);
                    colorChange.setInterpolator(new DecelerateInterpolator());
                    colorChange.addUpdateListener(this::updateStatusBarColor);
                    colorChange.start();
                } else {
                    mDrawerLayout.setStatusBarBackgroundColor(colorTo);
                }
            }
        }
    }

    void updateStatusBarColor(ValueAnimator animation) {
        mDrawerLayout.setStatusBarBackgroundColor(((Integer) animation.getAnimatedValue()));
    }

    /**
     * Starts from the application context, which requires NEW_TASK; CLEAR_TASK removes the
     * existing task's activities, so this one becomes the only activity.
     */
    public static void startMainActivity() {
        Context context = DrabetroApp.getAppContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}

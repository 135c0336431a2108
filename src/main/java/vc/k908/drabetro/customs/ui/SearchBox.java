/*
 * Implements a card-shaped search bar with a left icon, text input, clear button, notification
 * badge, suggestion list and progress area taken from an inflated layout. The host sets
 * SearchCallbacks and drives the box through openSearch, closeSearch and setSearchMode, while
 * typing, focus changes, icon taps and list taps flow back out through those callbacks. Two
 * one-shot flags let setText and closeSearch change the text or focus without reaching the
 * callbacks. With the toggle enabled the icon is a DrawerArrowDrawable animated between progress 0
 * and 1, and that progress is saved across view recreation.
 */
package vc.k908.drabetro.customs.ui;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.concurrent.atomic.AtomicBoolean;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.SearchSuggestAdapter;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.ui.misc.NotificationBadgeView;
import vc.k908.drabetro.ui.misc.SearchBoxEditText;

public class SearchBox extends CardView implements TextWatcher, View.OnFocusChangeListener {
    @Bind(R.id.icon_search)
    ImageButton icon;

    @Bind(android.R.id.list)
    ListView list;

    @Bind(R.id.search_input)
    public SearchBoxEditText searchInput;

    @Bind(R.id.icon_clear)
    ImageButton clearButton;

    @Bind(R.id.badge)
    NotificationBadgeView notificationBadgeView;

    @Bind(R.id.progress_container)
    ViewGroup progressContainer;

    @Bind(R.id.divider)
    View divider;

    /**
     * Shared by the icon, arrowAnimator and the saved state; progress 0 is what closeSearch leads
     * to and 1 is the fully open arrow that isArrowFullyOpen checks for.
     */
    private final DrawerArrowDrawable arrowDrawable;
    private boolean toggleEnabled;
    // Set before a programmatic text change so the watcher ignores it once
    private AtomicBoolean skipNextTextChange = new AtomicBoolean(false);
    // Set when focus is cleared by closeSearch so the focus callback is skipped once
    private AtomicBoolean skipNextFocusChange = new AtomicBoolean(false);
    private ObjectAnimator arrowAnimator;
    /**
     * Must be set through setCallbacks before any icon tap, item tap, text change or focus change,
     * since those handlers call it without a null check.
     */
    SearchCallbacks callbacks;
    public SearchSuggestAdapter adapter;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.search_box, this);

        ButterKnife.bind(this);
        setPreventCornerOverlap(false);
        // Assumes the first child of the inflated layout has a LayoutTransition. Only change
        // animations stay enabled on API 16 and up, and the CHANGE_DISAPPEARING delay of 0 lets
        // siblings move as soon as a child hides.
        final LayoutTransition transition = ((ViewGroup) getChildAt(0)).getLayoutTransition();
        transition.setDuration(150);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            transition.disableTransitionType(LayoutTransition.APPEARING);
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        }

        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);

        arrowDrawable = new DrawerArrowDrawable(context);

        icon.setColorFilter(getResources().getColor(R.color.jumbo));
        icon.setOnClickListener(this::onIconClick);

        setHasToggle(PrefsStore.getInstance().hasToken());

        clearButton.setOnClickListener(this::onClearClick);

        searchInput.addTextChangedListener(this);
        searchInput.setCallbacks(new SearchBoxInputCallbacks(this));
        searchInput.setOnFocusChangeListener(this);

        list.setOnItemClickListener(this::onItemClick);

        adapter = new SearchSuggestAdapter(context);
        list.setAdapter(adapter);

        arrowAnimator = ObjectAnimator.ofFloat(arrowDrawable, "progress", 0, 1);
        arrowAnimator.setDuration(150);
        arrowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    void onIconClick(View icon) {
        callbacks.onNavigationClick();
    }

    /**
     * Clearing text this way leaves skipNextTextChange untouched, so afterTextChanged hides the
     * clear button and reports an empty query to the callbacks.
     */
    void onClearClick(View icon) {
        searchInput.setText(null);
    }

    final void onItemClick(AdapterView adapterView, View view, int position, long offset) {
        callbacks.onItemSelected(position);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        // Saves the arrow progress so it survives view recreation. A running animation is first
        // finished so the saved value is its end state.
        if (arrowAnimator.isRunning()) {
            arrowAnimator.end();
        }
        // With the animation ended, the progress sits at 0 or 1, so the int cast keeps the exact
        // value.
        ss.progress = (int) arrowDrawable.getProgress();

        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        arrowDrawable.setProgress(ss.progress);
    }

    public void setCallbacks(SearchCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * The progress area and the list plus divider are mutually exclusive. Showing progress hides
     * both, and hiding it shows both whether or not the adapter has items.
     */
    public void showProgress(boolean show) {
        progressContainer.setVisibility(show ? VISIBLE : GONE);
        list.setVisibility(show ? GONE : VISIBLE);
        divider.setVisibility(show ? GONE : VISIBLE);
    }

    public void setNotificationBadgeCount(int count) {
        notificationBadgeView.setCount(count);
        // A count of 0 or below hides the badge. Its visibility is separate from the scale that
        // setSearchMode animates, so a badge with a count can still be scaled to 0.
        notificationBadgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setText(String text) {
        // Marks the next text change as programmatic, so afterTextChanged neither toggles the
        // clear button nor calls onQueryTextChanged; that change consumes the flag.
        skipNextTextChange.set(true);
        searchInput.setText(text);
    }

    public void setText(CharSequence text) {
        skipNextTextChange.set(true);
        searchInput.setText(text);
    }

    public void setSearchHint(String hint) {
        searchInput.setHint(hint);
    }

    /**
     * true is the state closeSearch applies: badge at scale 1 and arrow at progress 0. false is
     * the state openSearch applies: badge at scale 0 and arrow at 1. With the toggle, the badge
     * always animates, and the arrow animates only when animate is set and its progress is not
     * already at the target. Without the toggle, the badge is always scaled to 0 and a fixed icon
     * is set at once.
     */
    public void setSearchMode(boolean searchMode, boolean animate) {
        if (toggleEnabled) {
            ViewCompat.animate(notificationBadgeView)
                    .scaleX(searchMode ? 1 : 0)
                    .scaleY(searchMode ? 1 : 0)
                    .setDuration(150)
                    .setInterpolator(searchMode ? new AnticipateInterpolator() : new OvershootInterpolator())
                    .withLayer()
                    .start();
            if (!searchMode) {
                if (arrowDrawable.getProgress() != 1) {
                    if (animate) {
                        arrowAnimator.start();
                    } else {
                        arrowDrawable.setProgress(1);
                    }
                }
            } else if (arrowDrawable.getProgress() != 0) {
                if (animate) {
                    arrowAnimator.reverse();
                } else {
                    arrowDrawable.setProgress(0);
                }
            }
            return;
        }

        notificationBadgeView.setScaleX(0);
        notificationBadgeView.setScaleY(0);
        // Progress is still updated here, so isArrowFullyOpen reflects the mode even though the
        // icon shows a plain resource.
        arrowDrawable.setProgress(searchMode ? 0 : 1);
        icon.setImageResource(searchMode ? R.drawable.abc_ic_search_api_mtrl_alpha : R.drawable.ic_arrow_back_white_24dp);
    }

    public void setHasToggle(boolean hasToggle) {
        this.toggleEnabled = hasToggle;

        if (hasToggle) {
            icon.setImageDrawable(arrowDrawable);
        } else {
            icon.setImageResource(R.drawable.abc_ic_search_api_mtrl_alpha);
        }
    }

    public boolean isToggleEnabled() {
        return toggleEnabled;
    }

    final void showList() {
        list.setVisibility(VISIBLE);
    }

    public void openSearch() {
        // Posting with no delay shows the list on a later main-thread pass rather than during this
        // call; the divider below shows only when the adapter already has suggestions.
        list.postDelayed(this::showList, 0);
        divider.setVisibility(list.getAdapter().getCount() > 0 ? View.VISIBLE : View.GONE);

        searchInput.requestFocus();
        clearButton.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? GONE : VISIBLE);

        setSearchMode(false, true);
        searchInput.postDelayed(this::showKeyboard, 128);

    }

    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
    }

    public void closeSearch(boolean keepInputFocus) {
        list.postDelayed(this::hideList, 0);
        divider.setVisibility(View.GONE);
        clearButton.setVisibility(GONE);

        // The flag is set only if the input has focus, because only then does clearFocus fire a
        // focus event to consume it. Setting it otherwise would swallow a later real focus change.
        skipNextFocusChange.set(searchInput.hasFocus());
        searchInput.clearFocus();
        // With keepInputFocus true, the arrow and badge stay as openSearch left them, while the
        // list, clear button and keyboard are still hidden.
        if (!keepInputFocus) {
            setSearchMode(true, true);
        }
        searchInput.postDelayed(this::hideKeyboard, 128);
    }

    final void hideList() {
        list.setVisibility(GONE);
    }

    final void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public boolean isListVisible() {
        return list.getVisibility() == VISIBLE;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button appears only when there is text and the list is visible. For example,
        // typing while the list is hidden keeps it gone.
        boolean hasText = s.length() > 0 && isListVisible();
        if (!skipNextTextChange.getAndSet(false)) {
            clearButton.setVisibility(hasText ? VISIBLE : GONE);
            callbacks.onQueryTextChanged(s.toString());
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Consumes the flag set by closeSearch, so the focus loss that closeSearch causes does not
        // reach onFocusChanged.
        if (!skipNextFocusChange.getAndSet(false)) {
            callbacks.onFocusChanged(hasFocus);
        }
    }

    public boolean isArrowFullyOpen() {
        return arrowDrawable.getProgress() == 1;
    }

    public interface SearchCallbacks {

        public void onSearchSubmitted(String text);

        public void onSearchCancelled();

        public void onItemSelected(int position);

        public void onNavigationClick();

        public void onFocusChanged(boolean hasFocus);

        public void onQueryTextChanged(String s);
    }

    /**
     * Carries the superclass state plus the arrow progress. writeToParcel and the Parcel
     * constructor must keep the same order: super state first, then the int.
     */
    public static class SavedState extends BaseSavedState {
        public int progress;

        public static final Parcelable.Creator<SavedState> CREATOR =
                new SavedStateCreator();

        SavedState(Parcel in) {
            super(in);

            progress = in.readInt();
        }

        private SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(progress);
        }
    }
}

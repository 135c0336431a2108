/*
 * Custom layout that serves as the favourites screen's view. It injects the shared presenter when
 * constructed and binds its children after inflation. It also puts the item adapter behind an
 * endless-scrolling wrapper, whose load-more listener is built from the presenter, plus a retry
 * row. The presenter drives it through the show methods, which switch the animator's displayed
 * child or the wrapper's loading state, and through the public adapter and getDepot.
 */
package app.drabetro.ui.local_favourites;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.ItemAdapter;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.FragmentView;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;
import vc.k908.drabetro.ui.misc.EmptyView;
import vc.k908.drabetro.ui.misc.FavouritesTutorialView;
import vc.k908.drabetro.ui.misc.ItemDividerDecoration;
import vc.k908.drabetro.ui.misc.ItemSpacingDecoration;
import vc.k908.drabetro.ui.misc.ProgressItemView;

public class LocalFavouritesProgressView extends RelativeLayout implements FragmentView {

  @Inject LocalFavouritesPresenter presenter;

  @Bind(R.id.toolbar) Toolbar mToolbar;
  @Bind(android.R.id.list) RecyclerView mUsedsGrid;
  @Bind(R.id.empty_text) TextView mEmptyText;
  @Bind(R.id.error_text) TextView mErrorText;
  @Bind(R.id.progress) View mProgress;
  @Bind(R.id.view_animator) BetterViewAnimator mViewAnimator;
  @Bind(R.id.stub) ViewStub mTutorialStub;
  public ItemAdapter adapter;
  private app.recyclerview.endless.EndlessRecyclerWrapper depot;

  public LocalFavouritesProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The component is looked up from the context, so the view must be inflated under a context
    // that resolves to a LocalFavouritesComponent, or this cast fails.
    LocalFavouritesComponent component = (LocalFavouritesComponent) ComponentResolver.resolveComponent(context);
    component.inject(this);
    // The adapter is created here, before inflation finishes, so it exists when onFinishInflate
    // wraps it.
    adapter = new ItemAdapter(getContext(), new ItemActionListener(this));
    adapter.setHasStableIds(true);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    // Views are bound first because every following step uses them.
    ButterKnife.bind(this);

    mUsedsGrid.setLayoutManager(new EmptyView(getContext()));

    mToolbar.setTitle("Избранное");
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    mToolbar.setNavigationOnClickListener(NavigationClickListener.create(this));

    // The wrapper holds the decorations, the load-more listener and the appending progress row for
    // this list and adapter.
    depot = new app.recyclerview.endless.EndlessRecyclerWrapper(mUsedsGrid, adapter);
    depot.addItemDecoration(new ItemDividerDecoration(getContext(), false));
    depot.addItemDecoration(new ItemSpacingDecoration(getContext(), false));
    depot.setLoadMoreListener(PresenterRefreshListener.create(presenter));
    ProgressItemView progressView = new ProgressItemView(getContext());
    // Tapping the error row on the appending progress item triggers onLoadFavourites.
    progressView.setOnErrorClickListener(ProgressViewRetryClickListener.create(this));
    depot.setAppendingProgressItem(progressView);
  }

  final void onNavigationClick(View v) {
    presenter.handleBackPress();
  }

  final void onLoadFavourites(View v) {
    presenter.loadFavourites();
  }

  public void showTutorial() {
    // The stub is inflated into the tutorial view, which is then shown and given a dismiss
    // listener built from the presenter.
    FavouritesTutorialView v = (FavouritesTutorialView) mTutorialStub.inflate();
    mViewAnimator.setDisplayedChild(v);
    v.setOnTutorialListener(TutorialDismissListener.create(presenter));
  }

  public void showAppendingProgress() {
    // Only switches the wrapper into its loading state; the animator keeps showing its current
    // child.
    depot.setLoading(true);
  }

  public void showGrid() {
    mViewAnimator.setDisplayedChild(mUsedsGrid);
  }

  public void showProgress() {
    mViewAnimator.setDisplayedChild(mProgress);
  }

  public app.recyclerview.endless.EndlessRecyclerWrapper getDepot() {
    return depot;
  }
}

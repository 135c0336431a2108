/*
 * Wires the rewards screen's object graph. A Builder collects the required AccessTokenComponent
 * and a RewardsModule, which it creates if absent, and build() hands the builder to the private
 * constructor, which links the providers once in initialize. Application, Retrofit and
 * UserRepository come from the AccessTokenComponent through small provider classes that query it
 * again on each get(). The CatalogApi, ApiService, presenter and analytics providers are wrapped
 * in DoubleCheck, so each gives one instance per component, and both inject methods share the same
 * RewardsPresenter.
 */
package vc.k908.drabetro.ui.rewards;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

public final class DaggerRewardsComponent implements RewardsComponent {
  private Provider<RewardsPresenter> presenterProvider;

  private Provider<Application> applicationProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<CatalogApi> provideApiServiceProvider;

  private Provider<ApiService> provideRepositoryProvider;

  private Provider<UserRepository> dataSourceProvider;

  private Provider<RewardsAnalytics> rewardsAnalyticsProvider;

  private MembersInjector<RewardsFragment> rewardsFragmentMembersInjector;

  private MembersInjector<RewardsProgressView> rewardsProgressViewMembersInjector;

  private DaggerRewardsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These providers and DataSourceProvider read builder.appComponent in their constructors, so
    // it must be set before initialize runs, and build() enforces that.
    this.applicationProvider = new ApplicationProvider(this, builder);
    this.retrofitProvider = new RetrofitProvider(this, builder);
    // Order matters: each provider must exist before it is passed to a later factory, and the
    // cached CatalogApi built from Retrofit is then reused by the repository factory.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            RewardsApiFactory.create(builder.rewardsModule, retrofitProvider));
    this.provideRepositoryProvider =
        DoubleCheck.provider(
            RewardsModule_ProvideRepositoryFactory.create(
                builder.rewardsModule,
                applicationProvider,
                provideApiServiceProvider));
    this.dataSourceProvider = new DataSourceProvider(this, builder);
    // The presenter gets a no-op members injector plus the repository and data-source providers,
    // and caching it lets the fragment and the progress view receive one instance.
    this.presenterProvider =
        DoubleCheck.provider(
            RewardsPresenter_Factory.create(
                MembersInjectors.noOp(),
                provideRepositoryProvider,
                dataSourceProvider));
    // Cached, so every RewardsFragment injected by this component gets the same RewardsAnalytics.
    this.rewardsAnalyticsProvider =
        DoubleCheck.provider(RewardsServiceFactory.create(builder.rewardsModule));
    this.rewardsFragmentMembersInjector =
        RewardsFragment_MembersInjector.create(presenterProvider, rewardsAnalyticsProvider);
    this.rewardsProgressViewMembersInjector =
        RewardsProgressView_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RewardsFragment fragment) {
    rewardsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RewardsProgressView view) {
    rewardsProgressViewMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private RewardsModule rewardsModule;

    AccessTokenComponent appComponent;

    private Builder() {}

    public RewardsComponent build() {
      // A missing module can be replaced by a default one, but a missing appComponent cannot, so
      // it throws IllegalStateException naming that type.
      if (rewardsModule == null) {
        this.rewardsModule = new RewardsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRewardsComponent(this);
    }

    public Builder appComponent(AccessTokenComponent appComponent) {
      // A null argument fails here with a NullPointerException, so build()'s check only catches a
      // builder on which this was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

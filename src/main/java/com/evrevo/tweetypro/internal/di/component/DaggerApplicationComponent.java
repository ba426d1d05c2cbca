/*
 * Builds, from one ApplicationModule, the component that fills in the application's DAO fields.
 * The Builder takes the module, build checks that it was set and hands itself to the private
 * constructor, initialize wraps each module factory in a caching provider and hands all four
 * providers to AppApplication's members injector, and inject passes the call on to that injector.
 * DoubleCheck asks its factory only on the first get, so no DAO is made when the component is
 * built, only on the first injection.
 */
package com.evrevo.tweetypro.internal.di.component;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.AppApplication_MembersInjector;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.databases.dao.FriendTweetDAO;
import com.evrevo.tweetypro.databases.dao.SmartListDAO;
import com.evrevo.tweetypro.databases.dao.UserTwitterDAO;
import com.evrevo.tweetypro.internal.di.modules.ApplicationModule;
import com.evrevo.tweetypro.internal.di.modules.ApplicationModule_ProvideAccountTweetDAOFactory;
import com.evrevo.tweetypro.internal.di.modules.ApplicationModule_ProvideFriendDaoFactory;
import com.evrevo.tweetypro.internal.di.modules.ApplicationModule_ProvideSmartListDAOFactory;
import com.evrevo.tweetypro.internal.di.modules.ApplicationModule_ProvideUserTwitterDAOFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects the four DAOs into AppApplication. The DAO bindings are @Singleton, so each factory is
 * wrapped in DoubleCheck and every injection from one component gets the same DAO instances.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The first get makes the DAO through the module and stores it, and every later get returns that
   * stored object.
   */
  private Provider<FriendTweetDAO> provideFriendDaoProvider;

  private Provider<UserTwitterDAO> provideUserTwitterDAOProvider;

  private Provider<AccountTweetDAO> provideAccountTweetDAOProvider;

  private Provider<SmartListDAO> provideSmartListDAOProvider;

  private MembersInjector<AppApplication> appApplicationMembersInjector;

  /**
   * Private, so the only way to get a component is through Builder.build, after its module check.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The providers must be assigned before the injector that receives them.
   */
  private void initialize(final Builder builder) {

    this.provideFriendDaoProvider =
        DoubleCheck.provider(ApplicationModule_ProvideFriendDaoFactory.create(builder.applicationModule));

    this.provideUserTwitterDAOProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserTwitterDAOFactory.create(builder.applicationModule));

    this.provideAccountTweetDAOProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccountTweetDAOFactory.create(builder.applicationModule));

    this.provideSmartListDAOProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSmartListDAOFactory.create(builder.applicationModule));

    // The injector keeps these four providers, so every later inject call goes through the same
    // caches and never makes a second DAO.
    this.appApplicationMembersInjector =
        AppApplication_MembersInjector.create(
            provideFriendDaoProvider,
            provideUserTwitterDAOProvider,
            provideAccountTweetDAOProvider,
            provideSmartListDAOProvider);
  }

  @Override
  public void inject(AppApplication application) {
    // Writes the DAO fields of the given application, and the DAOs come from the shared caches, so
    // two calls on one component hand out the same objects.
    appApplicationMembersInjector.injectMembers(application);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    /**
     * Private, so a Builder comes only from the static builder method.
     */
    private Builder() {}

    public ApplicationComponent build() {
      // The module holds the application the DAOs are made with, so it cannot be left out.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws at once on a null module, so build's own check only catches the case
      // where this setter was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

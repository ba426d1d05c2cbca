/*
 * Wraps ApplicationModule.provideAccountTweetDAO in Dagger's Factory interface, so the component
 * can obtain an AccountTweetDAO through get() without depending on the module method directly.
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAccountTweetDAOFactory implements Factory<AccountTweetDAO> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAccountTweetDAOFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AccountTweetDAO get() {  
    // A null result throws NullPointerException with the message below. The static proxy further
    // down skips this check and returns whatever the module gives.
    return Preconditions.checkNotNull(
        module.provideAccountTweetDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountTweetDAO> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAccountTweetDAOFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideAccountTweetDAO()}. */
  public static AccountTweetDAO proxyProvideAccountTweetDAO(ApplicationModule instance) {
    return instance.provideAccountTweetDAO();
  }
}

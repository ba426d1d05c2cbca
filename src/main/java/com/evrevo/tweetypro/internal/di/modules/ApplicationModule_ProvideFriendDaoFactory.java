/*
 * Wraps ApplicationModule.provideFriendDao in Dagger's Factory interface, so the component can ask
 * for a FriendTweetDAO through get().
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.databases.dao.FriendTweetDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFriendDaoFactory implements Factory<FriendTweetDAO> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFriendDaoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FriendTweetDAO get() {  
    // A null result is turned into a NullPointerException carrying the message below. Calling
    // proxyProvideFriendDao instead bypasses this check.
    return Preconditions.checkNotNull(
        module.provideFriendDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FriendTweetDAO> create(ApplicationModule module) {
    return new ApplicationModule_ProvideFriendDaoFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideFriendDao()}. */
  public static FriendTweetDAO proxyProvideFriendDao(ApplicationModule instance) {
    return instance.provideFriendDao();
  }
}

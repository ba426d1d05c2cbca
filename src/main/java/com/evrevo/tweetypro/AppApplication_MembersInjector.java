/*
 * Fills the four @Inject DAO fields of AppApplication from the Provider objects it holds; create
 * only wraps the constructor, and injectMembers does the work by asking each provider for one
 * value and writing it straight into the matching public field.
 */
package com.evrevo.tweetypro;

import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.databases.dao.FriendTweetDAO;
import com.evrevo.tweetypro.databases.dao.SmartListDAO;
import com.evrevo.tweetypro.databases.dao.UserTwitterDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppApplication_MembersInjector implements MembersInjector<AppApplication> {
  /**
   * One provider per injected field, matched by position in both the constructor and create.
   */
  private final Provider<FriendTweetDAO> mUserTweetDAOProvider;
  private final Provider<UserTwitterDAO> mUserTwitterDaoProvider;
  private final Provider<AccountTweetDAO> mAccountTweetDAOProvider;
  private final Provider<SmartListDAO> mSmartListDaoProvider;

  public AppApplication_MembersInjector(
      Provider<FriendTweetDAO> mUserTweetDAOProvider,
      Provider<UserTwitterDAO> mUserTwitterDaoProvider,
      Provider<AccountTweetDAO> mAccountTweetDAOProvider,
      Provider<SmartListDAO> mSmartListDaoProvider) {
    this.mUserTweetDAOProvider = mUserTweetDAOProvider;
    this.mUserTwitterDaoProvider = mUserTwitterDaoProvider;
    this.mAccountTweetDAOProvider = mAccountTweetDAOProvider;
    this.mSmartListDaoProvider = mSmartListDaoProvider;
  }

  public static MembersInjector<AppApplication> create(
      Provider<FriendTweetDAO> mUserTweetDAOProvider,
      Provider<UserTwitterDAO> mUserTwitterDaoProvider,
      Provider<AccountTweetDAO> mAccountTweetDAOProvider,
      Provider<SmartListDAO> mSmartListDaoProvider) {
    return new AppApplication_MembersInjector(
        mUserTweetDAOProvider,
        mUserTwitterDaoProvider,
        mAccountTweetDAOProvider,
        mSmartListDaoProvider);
  }

  @Override
  public void injectMembers(AppApplication instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in field order; whether that yields a
    // shared or a fresh DAO depends on the Provider supplied.
    instance.mUserTweetDAO = mUserTweetDAOProvider.get();
    instance.mUserTwitterDao = mUserTwitterDaoProvider.get();
    instance.mAccountTweetDAO = mAccountTweetDAOProvider.get();
    instance.mSmartListDao = mSmartListDaoProvider.get();
  }
}

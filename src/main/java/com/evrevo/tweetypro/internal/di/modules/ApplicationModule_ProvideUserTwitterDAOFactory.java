/*
 * Wraps ApplicationModule.provideUserTwitterDAO in Dagger's Factory interface, so the component
 * can ask for a UserTwitterDAO through get().
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.databases.dao.UserTwitterDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUserTwitterDAOFactory
    implements Factory<UserTwitterDAO> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserTwitterDAOFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UserTwitterDAO get() {  
    // A null from the module becomes a NullPointerException with the message below. Callers of
    // proxyProvideUserTwitterDAO get the raw result instead.
    return Preconditions.checkNotNull(
        module.provideUserTwitterDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserTwitterDAO> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserTwitterDAOFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideUserTwitterDAO()}. */
  public static UserTwitterDAO proxyProvideUserTwitterDAO(ApplicationModule instance) {
    return instance.provideUserTwitterDAO();
  }
}

/*
 * Wraps ApplicationModule.provideSmartListDAO in Dagger's Factory interface, so the component can
 * ask for a SmartListDAO through get().
 */
package com.evrevo.tweetypro.internal.di.modules;

import com.evrevo.tweetypro.databases.dao.SmartListDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSmartListDAOFactory
    implements Factory<SmartListDAO> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSmartListDAOFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SmartListDAO get() {  
    // Fails fast with a NullPointerException and the message below if the module returns null. The
    // static proxy performs no such check.
    return Preconditions.checkNotNull(
        module.provideSmartListDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmartListDAO> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSmartListDAOFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideSmartListDAO()}. */
  public static SmartListDAO proxyProvideSmartListDAO(ApplicationModule instance) {
    return instance.provideSmartListDAO();
  }
}

package com.evrevo.tweetypro.internal.di.component;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.internal.di.modules.ApplicationModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Process-wide component: gives the application its DAOs, one of each.
 */
@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    void inject(AppApplication application);
}

/*
 * Forwards Glide's setup hooks to one MyAppGlideModule made in the constructor, so options,
 * registered components and the manifest-parsing answer all come from that module. The set of
 * excluded module classes is fixed empty here. Request managers come from a
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evrevo.tweetypro.util.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Generated for the app's MyAppGlideModule. Glide finds this class by name at start; it passes
 * every call on to the app's module and makes Glide build GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once, in the constructor, so every forwarded call reaches the same module object.
     */
    private final MyAppGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new MyAppGlideModule();
        // The discovery message is written only when the "Glide" tag is loggable at DEBUG level.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.evrevo.tweetypro.util.glide.MyAppGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest parsing is not decided here; the app module's own answer is returned unchanged.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // No module class is excluded, whatever the app module declares.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call; it keeps no state, so separate instances behave alike.
        return new GeneratedRequestManagerFactory();
    }
}

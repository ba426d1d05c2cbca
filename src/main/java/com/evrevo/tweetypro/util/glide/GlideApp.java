package com.evrevo.tweetypro.util.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the generated API. Glide builds its request managers as GlideRequests through
 * com.bumptech.glide.GeneratedAppGlideModuleImpl, which the cast below relies on.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * Follows the lifecycle of the activity the context belongs to, or of the application for an
     * application context.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}

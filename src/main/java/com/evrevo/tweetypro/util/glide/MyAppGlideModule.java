package com.evrevo.tweetypro.util.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty app module without extra configuration; it only enables the generated Glide API.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule { }

/*
 * The context passed to the constructor is ignored, and one app module instance serves every
 * callback. Options and manifest parsing are decided by that module, and no manifest modules are
 * excluded. Components are registered by a freshly built OkHttpProgressGlideModule first and by
 * the app module second, so the app module's registrations come later in the registry. The factory
 * is a constructor reference, so every request manager Glide creates is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.mingle.twine.utils.GlideModule;
import com.mingle.twine.utils.GlideRequests;
import com.mingle.twine.utils.mediaviewer.OkHttpProgressGlideModule;

import java.util.Collections;
import java.util.Set;

/** What Glide's annotation processor makes of the app's @GlideModule classes: their options and components, and GlideRequests as the request managers. */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // A new progress module instance is created on each call.
        new OkHttpProgressGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}

/*
 * Supplies the activity as a Context through a Factory. get() forwards to provideContext, which
 * reads ActivityModule.getContext() and rejects null with NullPointerException via
 * checkNotNullFromProvides, so a missing context stops injection at once.
 */
package com.mingle.twine.injection.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvidesContextFactory implements Factory<Context> {
    private ActivityModule module;

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static Context provideContext(ActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getContext());
    }
}

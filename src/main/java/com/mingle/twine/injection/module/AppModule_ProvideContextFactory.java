/*
 * Supplies the application as a Context through a Factory. get() forwards to provideContext, which
 * reads AppModule.getContext() and throws NullPointerException via checkNotNullFromProvides on
 * null. The context is therefore the Application, never an activity.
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
public final class AppModule_ProvideContextFactory implements Factory<Context> {
    private AppModule module;

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static Context provideContext(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getContext());
    }
}

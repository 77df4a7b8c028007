/*
 * Supplies the Application through a Factory. get() forwards to provideApplication, which reads
 * AppModule.getApplication() and turns a null into NullPointerException through
 * checkNotNullFromProvides, so a missing application fails when it is injected.
 */
package com.mingle.twine.injection.module;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
    private AppModule module;

    @Override
    public Application get() {
        return provideApplication(module);
    }

    public static Application provideApplication(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getApplication());
    }
}

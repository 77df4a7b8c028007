/*
 * Supplies the Activity held by ActivityModule as a Factory. get() forwards to the static
 * provideActivity, which reads getActivity() and throws NullPointerException through
 * checkNotNullFromProvides if it is null, so a missing activity fails at injection time.
 */
package com.mingle.twine.injection.module;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
    private ActivityModule module;

    @Override
    public Activity get() {
        return provideActivity(module);
    }

    /**
     * The static form lets callers provide the value from a module instance without holding this
     * factory.
     */
    public static Activity provideActivity(ActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getActivity());
    }
}

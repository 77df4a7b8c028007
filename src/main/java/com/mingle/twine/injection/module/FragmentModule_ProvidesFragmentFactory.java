/*
 * Supplies the Fragment held by FragmentModule through a Factory. get() forwards to
 * provideFragment, which returns the module's stored fragment and throws NullPointerException via
 * checkNotNullFromProvides if the module was built with null.
 */
package com.mingle.twine.injection.module;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentModule_ProvidesFragmentFactory implements Factory<Fragment> {
    private FragmentModule module;

    @Override
    public Fragment get() {
        return provideFragment(module);
    }

    public static Fragment provideFragment(FragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getFragment());
    }
}

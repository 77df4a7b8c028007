/*
 * Supplies a ViewModelProvider owned by the fragment itself. get() resolves a ViewModelFactory,
 * then provideFragmentViewModelProvider has the module build the provider and rejects a null
 * result with NullPointerException.
 */
package com.mingle.twine.injection.module;

import androidx.lifecycle.ViewModelProvider;

import com.mingle.twine.base.viewmodels.ViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentModule_ProvidesFragmentViewModelProviderFactory implements Factory<ViewModelProvider> {
    private FragmentModule module;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    @Override
    public ViewModelProvider get() {
        // A new provider is built on each call, while its ViewModels stay in the fragment's store
        // and are therefore not shared with other fragments.
        return provideFragmentViewModelProvider(module, viewModelFactoryProvider.get());
    }

    /**
     * Static form taking an already resolved ViewModelFactory.
     */
    public static ViewModelProvider provideFragmentViewModelProvider(FragmentModule instance, ViewModelFactory viewModelFactory) {
        return Preconditions.checkNotNullFromProvides(instance.getFragmentViewModelProvider(viewModelFactory));
    }
}

/*
 * Holds one Fragment and derives the activity, the context and two ViewModelProviders from it. One
 * provider is scoped to the fragment and one to its host activity. The matching FragmentModule_*
 * factory classes call these methods, and most results depend on the fragment being attached when
 * they are called.
 */
package com.mingle.twine.injection.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.twine.base.viewmodels.ViewModelFactory;

import dagger.Module;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    Activity getActivity() {
        // Fragment.getActivity() returns null while the fragment is detached. The provide-activity
        // factory then throws NullPointerException.
        return fragment.getActivity();
    }

    /**
     * The context is the host activity, not the fragment, so it is null before attach in the same
     * way as getActivity.
     */
    Context getContext() {
        return fragment.getActivity();
    }

    Fragment getFragment() {
        return fragment;
    }

    ViewModelProvider getFragmentViewModelProvider(ViewModelFactory factory) {
        // ViewModels from this provider live in the fragment's own store and are cleared with that
        // fragment.
        return new ViewModelProvider(fragment, factory);
    }

    ViewModelProvider getActivityViewModelProvider(ViewModelFactory factory) {
        // requireActivity throws IllegalStateException when detached. ViewModels from this
        // provider are shared with the activity and every fragment that uses it as owner.
        return new ViewModelProvider(fragment.requireActivity(), factory);
    }
}

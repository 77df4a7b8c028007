/*
 * Holds the hosting FragmentActivity and exposes it as an Activity and as a Context. It also
 * builds a ViewModelProvider scoped to that activity from a given ViewModelFactory. The matching
 * ActivityModule_* factory classes call these methods.
 */
package com.mingle.twine.injection.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.twine.base.viewmodels.ViewModelFactory;

import dagger.Module;

@Module
public class ActivityModule {
    /**
     * Only reference to the host; every accessor below reads it.
     */
    private final FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }

    Context getContext() {
        return activity;
    }

    /**
     * ViewModels from this provider live in the activity's ViewModelStore, so they outlive
     * individual fragments and are shared by anyone using the same activity.
     */
    ViewModelProvider createViewModelProvider(ViewModelFactory factory) {
        return new ViewModelProvider(activity, factory);
    }
}

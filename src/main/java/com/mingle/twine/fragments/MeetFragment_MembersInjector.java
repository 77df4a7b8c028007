package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MeetFragment_MembersInjector implements MembersInjector<MeetFragment> {

    public static void injectViewModelProvider(
            MeetFragment instance, ViewModelProvider viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}

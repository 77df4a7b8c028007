/*
 * Implements MeFragment's edit-profile interaction interface but only stores the MainActivity it
 * was built with, declaring no methods here.
 */
package com.mingle.twine.activities;

import com.mingle.twine.fragments.MeFragment;

public final class EditProfileInteractionListener implements MeFragment.OnEditProfileFragmentInteraction {
    public final MainActivity activity;

    public EditProfileInteractionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

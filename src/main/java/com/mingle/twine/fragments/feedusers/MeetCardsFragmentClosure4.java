/*
 * Listener for the say-hi confirmation dialog, bound to one feed user and two image views.
 * Confirming sends a greeting through the fragment with the "coin" kind and the same user and
 * views. Cancelling does nothing.
 */
package com.mingle.twine.fragments.feedusers;

import android.widget.ImageView;

import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.models.FeedUser;

class MeetCardsFragmentClosure4 implements SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
    final MeetCardsFragment fragment;
    final FeedUser user;
    final ImageView firstView;
    final ImageView secondView;

    MeetCardsFragmentClosure4(final MeetCardsFragment fragment,
                              final FeedUser feedUser,
                              final ImageView firstView,
                              final ImageView secondView
    ) {
        this.fragment = fragment;
        this.user = feedUser;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Cancel leaves the greeting unsent and needs no cleanup.
     */
    @Override
    public void onCancel() {}

    @Override
    public void onConfirm() {
        fragment.sendGreeting(user, "coin", firstView, secondView);
    }
}

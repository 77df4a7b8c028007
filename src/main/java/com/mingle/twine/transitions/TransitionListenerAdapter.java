/*
 * Gives every Transition.TransitionListener callback an empty body, so a subclass overrides only
 * the events it needs and ignores the rest, such as pause or resume.
 */
package com.mingle.twine.transitions;

import android.transition.Transition;

public abstract class TransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}

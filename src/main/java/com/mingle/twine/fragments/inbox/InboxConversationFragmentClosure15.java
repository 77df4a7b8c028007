/*
 * One-shot layout listener that waits for the icebreaker recycler to have a nonzero height. It
 * then unregisters itself, shifts the icebreaker content layout down by that height and tells the
 * fragment the layout is measured.
 */
package com.mingle.twine.fragments.inbox;

import android.view.ViewTreeObserver;

class InboxConversationFragmentClosure15 implements ViewTreeObserver.OnGlobalLayoutListener {
    final InboxConversationFragment fragment;

    InboxConversationFragmentClosure15(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onGlobalLayout() {
        // wait until the anchor layout has been measured
        if (fragment.binding.iceBreakerRecycler.getHeight() == 0) {
            return;
        }
        // Removing the listener here stops later layout passes from shifting the content again.
        fragment.binding.iceBreakerRecycler.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        fragment.binding.iceBreakerContentLayout.setTranslationY(fragment.binding.iceBreakerRecycler.getHeight());
        fragment.onLayoutMeasured();
    }
}

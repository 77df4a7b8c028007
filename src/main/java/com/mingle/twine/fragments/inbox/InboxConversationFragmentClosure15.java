package com.mingle.twine.fragments.inbox;

import android.view.ViewTreeObserver;

class InboxConversationFragmentClosure15 implements ViewTreeObserver.OnGlobalLayoutListener {
    final InboxConversationFragment fragment;

    InboxConversationFragmentClosure15(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onGlobalLayout() {
        // wait until the anchor layout has been measured
        if (fragment.binding.anchorLayout.getHeight() == 0) {
            return;
        }
        fragment.binding.anchorLayout.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        fragment.binding.offsetLayout.setTranslationY(fragment.binding.anchorLayout.getHeight());
        fragment.onLayoutMeasured();
    }
}

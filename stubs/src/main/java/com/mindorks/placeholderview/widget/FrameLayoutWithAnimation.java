// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview, not served): only the members the app calls.
package com.mindorks.placeholderview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutWithAnimation extends FrameLayout {
    public FrameLayoutWithAnimation(Context context) {
        super(context);
    }

    public FrameLayoutWithAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibilityWithAnimation(int visibility) {
        if (visibility == VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(150).start();
        } else {
            setVisibility(visibility);
        }
    }
}

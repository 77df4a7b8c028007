// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview, not served): only the members the app calls.
package com.mindorks.placeholderview;

public enum SwipeDirection {
    LEFT, RIGHT, TOP, BOTTOM
}

// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview, not served): only the members the app calls.
package com.mindorks.placeholderview;

public class BaseResolver {
    private boolean enableForUndo;

    public boolean isEnableForUndo() {
        return enableForUndo;
    }

    public void setEnableForUndo(boolean enableForUndo) {
        this.enableForUndo = enableForUndo;
    }
}

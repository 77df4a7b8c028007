// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview, not served): only the members the app calls.
package com.mindorks.placeholderview.listeners;

public interface ItemRemovedListener {
    void onItemRemoved(int count);
}

/*
 * Event carrying a feed id and a class name that selects which grid auto-play fragments should
 * react to a feed user change.
 */
package com.mingle.twine.models.eventbus;

import com.mingle.twine.fragments.feedusers.base.GridAutoPlayFragment;

public class FeedUserChangeEvent {
    public static final String NONE = "NONE";
    public static final String ALL_SCREEN = "ALL_SCREEN";
    private final int feedId;
    private final String className;

    public FeedUserChangeEvent(int feedId, String className) {
        this.feedId = feedId;
        this.className = className;
    }

    public int getFeedId() {
        return feedId;
    }

    public boolean matchesFragment(GridAutoPlayFragment fragment) {
        String currentClass = fragment.getClass().getName();
        // ALL_SCREEN matches every fragment and NONE matches none. Any other name matches every
        // fragment except one whose fully qualified class name equals it. All comparisons ignore
        // case.
        return className.equalsIgnoreCase(ALL_SCREEN) || (!className.equalsIgnoreCase(NONE) &&
                !className.equalsIgnoreCase(currentClass));
    }
}

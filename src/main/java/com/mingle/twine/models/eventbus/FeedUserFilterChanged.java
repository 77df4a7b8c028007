/*
 * Field-less marker event whose type alone signals a feed user filter change.
 */
package com.mingle.twine.models.eventbus;

public class FeedUserFilterChanged {
    public FeedUserFilterChanged() {
    }
}

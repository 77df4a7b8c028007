/*
 * Field-less marker event whose type alone signals that fans were unlocked.
 */
package com.mingle.twine.models.eventbus;

public class MyFansUnlockedEvent {
    public MyFansUnlockedEvent() {
    }
}

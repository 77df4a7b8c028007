/*
 * Declares an empty abstract class with no fields, constructors or methods of its own.
 */
package com.mingle.twine.activities.mymedia;

public abstract class MediaViewerHolder {
}

/*
 * Declares an empty abstract base type with no members.
 */
package com.mingle.twine.gallery.ui;

public abstract class GalleryBase {
}

/*
 * Declares a public utility class with no members.
 */
package com.mingle.twine.gallery.utils;

public class UIUtils   {

}

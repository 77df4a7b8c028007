/*
 * Declares an empty abstract class with no members in the dialog package.
 */
package com.mingle.twine.fragments.dialog;

public abstract class DialogBase {
}

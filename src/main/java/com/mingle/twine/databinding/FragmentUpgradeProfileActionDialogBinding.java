/*
 * Declares an abstract ViewBinding type with no view fields of its own, leaving getRoot to
 * subclasses.
 */
package com.mingle.twine.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class FragmentUpgradeProfileActionDialogBinding implements ViewBinding {}

/*
 * Turns a profile property into its display text; a null displayValue throws NullPointerException.
 */
package com.mingle.twine.fragments.myprofile

import com.mingle.twine.models.UserProfileProperty

internal object EditProfileFragmentDisplayUserInfoClosure14 : Function1<UserProfileProperty, CharSequence> {
    override fun invoke(property: UserProfileProperty): CharSequence {
        return property.displayValue!!
    }
}

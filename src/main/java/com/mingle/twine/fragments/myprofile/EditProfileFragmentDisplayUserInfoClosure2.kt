/*
 * Turns a user tag into its name, as a function from tag to text.
 */
package com.mingle.twine.fragments.myprofile

import com.mingle.twine.models.UserTag

internal object EditProfileFragmentDisplayUserInfoClosure2 : Function1<UserTag, CharSequence> {
    override fun invoke(tag: UserTag): CharSequence {
        return tag.name
    }
}

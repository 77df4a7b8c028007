package com.mingle.twine.databinding;

import androidx.viewbinding.ViewBinding;

public final class FragmentPeopleILikedBinding implements ViewBinding {
}

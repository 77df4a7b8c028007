package com.mingle.twine.databinding;

import androidx.viewbinding.ViewBinding;

public final class MediaGridItemBinding implements ViewBinding {}

package com.mingle.twine.databinding;

import androidx.viewbinding.ViewBinding;

public final class MeetCardSwipeInBinding implements ViewBinding {}

package com.mingle.twine.databinding;

import androidx.viewbinding.ViewBinding;

public final class SimpleSpinnerDropdownItemBinding implements ViewBinding {}

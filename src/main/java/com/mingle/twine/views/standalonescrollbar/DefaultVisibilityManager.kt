package com.mingle.twine.views.standalonescrollbar

// Relies entirely on the default implementations of VisibilityManager.
internal object DefaultVisibilityManager : VisibilityManager

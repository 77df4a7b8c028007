package com.pollfish.internal.presentation.fullscreen

/**
 * This class is responsible for handling displaying outer panels
 * that are used to display various video related visual components.
 */
interface VideoFullScreenPanel {
    /**
     * Helper to handle showing the panel itself. Does not implement
     * any visual effect.
     */
    fun showVideoFullScreenPanel()

    /**
     * Helper to handle hiding the panel itself from current visibility
     * state. Does not implement any visual effect by default. However,
     * these implementations should handle the final view removal.
     */
    fun hideVideoFullScreenPanel()
}

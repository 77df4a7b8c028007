/*
 * The ways CustomExoPlayerView can fit video content to its view.
 */
package com.mingle.twine.views.scalableview;

public enum ScalableType {
    CENTER_CROP,
    FIT_CENTER
}

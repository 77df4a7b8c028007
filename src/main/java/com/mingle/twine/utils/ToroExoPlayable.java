/*
 * Toro ExoPlayable that only forwards its creator, media Uri and file extension to the base
 * constructor.
 */
package com.mingle.twine.utils;

import android.net.Uri;

import im.ene.toro.exoplayer.ExoCreator;
import im.ene.toro.exoplayer.ExoPlayable;

public class ToroExoPlayable extends ExoPlayable {

    public ToroExoPlayable(ExoCreator creator, Uri uri, String fileExt) {
        super(creator, uri, fileExt);
    }
}

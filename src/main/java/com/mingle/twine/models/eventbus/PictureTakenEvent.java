/*
 * Each constructor sets either the Uri or the Throwable and leaves the other null, so exactly one
 * getter returns a value.
 */
package com.mingle.twine.models.eventbus;

import android.net.Uri;

public class PictureTakenEvent {
    private Uri uri;
    private Throwable error;

    public PictureTakenEvent(Uri uri) {
        this.uri = uri;
    }

    public PictureTakenEvent(Throwable error) {
        this.error = error;
    }

    public Uri getUri() {
        return uri;
    }

    public Throwable getError() {
        return error;
    }
}

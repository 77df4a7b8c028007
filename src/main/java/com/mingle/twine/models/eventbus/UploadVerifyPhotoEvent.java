/*
 * Reports a verification photo upload result as a Throwable fixed at construction.
 */
package com.mingle.twine.models.eventbus;

public class UploadVerifyPhotoEvent {
    private final Throwable throwable;
    public UploadVerifyPhotoEvent(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}

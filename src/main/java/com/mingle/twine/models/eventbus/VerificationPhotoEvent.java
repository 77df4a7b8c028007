/*
 * Immutable event with a photo verification outcome: a verified flag, a VerificationResult and a
 * message, all fixed at construction.
 */
package com.mingle.twine.models.eventbus;

import com.mingle.twine.models.response.VerificationResult;

public class VerificationPhotoEvent {

    private final VerificationResult verificationResult;
    private final boolean verified;
    private final String message;

    /**
     * Parameter order differs from field order: the flag comes first, then the result, then the
     * message.
     */
    public VerificationPhotoEvent(boolean verified, VerificationResult verificationResult, String message) {
        this.verified = verified;
        this.verificationResult = verificationResult;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public VerificationResult getVerificationResult() {
        return verificationResult;
    }
}

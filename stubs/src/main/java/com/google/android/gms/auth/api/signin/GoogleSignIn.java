// Stand-in for Google sign-in (com.google.android.gms:play-services-auth, which needs Play services): the
// account that signs in is named by the system property stub.google.account (an email); with none set,
// sign-in is cancelled. The account's id token is the plain text "google:<email>", which the stub REST
// server (stubs.server.ApiServer) accepts.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "stub.google.account";
    private static final int SIGN_IN_CANCELLED = 12501;
    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data != null ? data.getStringExtra(EXTRA_ACCOUNT) : null;
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        lastSignedInAccount = new GoogleSignInAccount(email);
        return Tasks.forResult(lastSignedInAccount);
    }

    static void signOut() {
        lastSignedInAccount = null;
    }
}

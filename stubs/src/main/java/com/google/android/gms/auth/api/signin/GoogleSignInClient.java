// Stand-in for the Google sign-in client (play-services-auth, which needs Play services): the sign-in
// intent carries the account named by the system property stub.google.account, and the sign-in screen
// hands that intent back as its result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        String email = System.getProperty("stub.google.account");
        if (email != null && !email.isEmpty()) {
            intent.putExtra(GoogleSignIn.EXTRA_ACCOUNT, email);
        }
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut();
        return Tasks.forResult(null);
    }
}

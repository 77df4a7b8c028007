// Stand-in for a signed-in Google account (play-services-auth, which needs Play services): its id token
// is the plain text "google:<email>".
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getId() {
        return email;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        int at = email.indexOf('@');
        return at > 0 ? email.substring(0, at) : email;
    }

    public String getIdToken() {
        return "google:" + email;
    }
}

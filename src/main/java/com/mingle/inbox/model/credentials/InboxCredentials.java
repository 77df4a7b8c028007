/*
 * Holds the settings for reaching the inbox server: a staging flag, a user and password used for
 * staging authorization, and the server address, token and salt. All six values are set once in
 * the constructor and exposed only through getters, so an instance cannot be changed after it is
 * built.
 */
package com.mingle.inbox.model.credentials;

public class InboxCredentials {
    private boolean isStaging;
    private String stagingAuthorizationUser;
    private String stagingAuthorizationPassword;
    private String inboxServerAddress;
    private String inboxServerToken;
    private String inboxServerSalt;

    /**
     * Stores every argument as given, with no checks, so null or empty strings are kept and
     * returned unchanged by the getters.
     */
    public InboxCredentials(boolean isStaging, String stagingAuthorizationUser, String stagingAuthorizationPassword,
                            String inboxServerAddress, String inboxServerToken, String inboxServerSalt) {

        this.isStaging = isStaging;
        this.stagingAuthorizationUser = stagingAuthorizationUser;
        this.stagingAuthorizationPassword = stagingAuthorizationPassword;
        this.inboxServerAddress = inboxServerAddress;
        this.inboxServerToken = inboxServerToken;
        this.inboxServerSalt = inboxServerSalt;

    }

    public boolean isStaging() {
        return isStaging;
    }

    public String getStagingAuthorizationUser() {
        return stagingAuthorizationUser;
    }

    public String getStagingAuthorizationPassword() {
        return stagingAuthorizationPassword;
    }

    public String getInboxServerAddress() {
        return inboxServerAddress;
    }

    public String getInboxServerToken() {
        return inboxServerToken;
    }

    public String getInboxServerSalt() {
        return inboxServerSalt;
    }
}

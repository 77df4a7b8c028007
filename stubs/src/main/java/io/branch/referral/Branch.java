// Stand-in for the Branch deep-linking SDK (io.branch.sdk.android:library, which calls its servers on
// init): no network; a session init reports the parameters of the link the app was opened with (the
// links of BranchUniversalObject carry them in their query) as its referring params.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static void expectDelayedSessionInitialization(boolean expectDelayedInit) {
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder() {
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri uri) {
            data = uri;
            return this;
        }

        public void init() {
            if (callback != null) {
                JSONObject params = new JSONObject();
                if (data != null && data.isHierarchical()) {
                    for (String name : data.getQueryParameterNames()) {
                        try {
                            params.put(name, data.getQueryParameter(name));
                        } catch (org.json.JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                callback.onInitFinished(params, null);
            }
        }
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}

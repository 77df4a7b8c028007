// Stand-in for the Branch SDK universal object (io.branch.sdk.android:library, whose links come from its
// servers): a generated link is a plain local URL built from the link properties.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.Map;

public class BranchUniversalObject {
    private String canonicalIdentifier;

    public enum CONTENT_INDEX_MODE {
        PUBLIC
    }

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    /**
     * Title, description, indexing mode and metadata are dropped here, while Branch keeps them and
     * sends them with the link data.
     */
    public BranchUniversalObject setTitle(String title) {
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties,
            Branch.BranchLinkCreateListener callback) {
        Uri.Builder builder = new Uri.Builder().scheme("http").authority("localhost");
        String path = linkProperties.getAlias() != null ? linkProperties.getAlias() : canonicalIdentifier;
        if (path != null) {
            builder.appendEncodedPath(Uri.encode(path, "/"));
        }
        if (linkProperties.getChannel() != null) {
            builder.appendQueryParameter("channel", linkProperties.getChannel());
        }
        if (linkProperties.getFeature() != null) {
            builder.appendQueryParameter("feature", linkProperties.getFeature());
        }
        for (Map.Entry<String, String> param : linkProperties.getControlParams().entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        if (callback != null) {
            // Runs at once on the calling thread, while Branch reports the link only after a
            // network request.
            callback.onLinkCreate(builder.build().toString(), null);
        }
    }
}

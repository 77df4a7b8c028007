// Stand-in for the Branch SDK content metadata (io.branch.sdk.android:library); a local link carries no
// metadata.
package io.branch.referral.util;

public class ContentMetadata {
    public ContentMetadata addCustomMetadata(String key, String value) {
        return this;
    }
}

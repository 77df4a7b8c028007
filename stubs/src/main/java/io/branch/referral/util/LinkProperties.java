// Stand-in for the Branch SDK link properties (io.branch.sdk.android:library): what a generated link is
// built from.
package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkProperties {
    private String alias;
    private String feature;
    private String channel;
    /**
     * Control parameters keep their insertion order here, while the Branch SDK keeps them in a
     * HashMap with no set order.
     */
    private final Map<String, String> controlParams = new LinkedHashMap<>();

    public LinkProperties setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public String getFeature() {
        return feature;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }
}

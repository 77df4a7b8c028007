/*
 * String constants used as the parameter keys of the Bundles that TrackingUtil builds for its
 * analytics events. Keys are shared between events, so renaming a value renames that parameter in
 * every event that uses it.
 */
package com.mingle.twine.utils.tracking;

/**
 * Keys only, with no behaviour. KEY_REACT ("react") and KEY_MATCH_REACTION ("reaction") are
 * separate parameters, and so are KEY_AT_SCREEN, KEY_FROM_SCREEN and KEY_SOURCE. Reusing the wrong
 * one files the value under a different parameter name.
 */
public class TrackingParams {
    public static final String  KEY_AGE_RANGE = "age_range";
    public static final String  KEY_AT_SCREEN = "at_screen";
    public static final String  KEY_CAUSE = "cause";
    public static final String  KEY_CARRIER = "carrier";
    public static final String  KEY_CATEGORY = "category";
    public static final String  KEY_DEVICE = "device";
    public static final String  KEY_DISTANCE = "distance";

    public static final String KEY_EVENT_ID = "event_id";
    public static final String KEY_MATCH_REACTION = "reaction";
    public static final String KEY_WITH       = "with_id";
    public static final String  KEY_LOG = "log";
    public static final String  KEY_METHOD = "method";
    public static final String  KEY_NETWORK = "network";
    public static final String  KEY_PACKAGE_NAME = "package_name";

    public static final String    KEY_PRODUCT_ID = "product_id";
    public static final String    KEY_FROM_SCREEN = "from_screen";
    public static final String  KEY_REACT = "react";
    public static final String  KEY_REASON_CODE_LAYER1 = "layer1_reason";
    public static final String  KEY_REASON_CODE_LAYER2 = "layer2_reason";

    public static final String  KEY_REASON_CODE_LAYER3 = "layer3_reason";
    public static final String  KEY_SHOW_AGAIN = "show_again";
    public static final String KEY_OPTION = "option";

    public static final   String      KEY_SOURCE  = "source";
    public static final    String     KEY_TO_ID = "to_id";
    public static final String    KEY_UNLOCK_OPTION = "unlock_option";
    public static final   String        KEY_UNCHECK_FANS = "uncheck_fans";
    public static final   String       KEY_ERR_MSG = "err_msg";
}

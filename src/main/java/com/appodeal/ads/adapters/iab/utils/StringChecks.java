/*
 * Null-safe blank check: null, empty and whitespace-only strings all give false.
 */
package com.appodeal.ads.adapters.iab.utils;

import kotlin.text.StringsKt;

public final class StringChecks {
    public static final boolean isNotBlank(String string) {
        return null != string && !StringsKt.isBlank(string);
    }
}

package com.appodeal.ads.adapters.iab;

public final class R {
    public static final class drawable {
        public static final int resourceId = 2131230900;
    }
}

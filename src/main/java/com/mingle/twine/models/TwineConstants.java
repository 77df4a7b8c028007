/*
 * Holds app-wide constant values: intent extra keys, push payload and request parameter names,
 * format strings, size limits and millisecond durations, plus two maps from gender keys to string
 * resource IDs. Only REFRESH_LOCATION_TIME varies with the build, because it depends on the
 * BuildConfig.FLAG_OFF_ALIAS flag.
 */
package com.mingle.twine.models;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.BuildConfig;

import java.util.HashMap;

public class TwineConstants {

    public static final String EXTRA_LATITUDE = "EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = "EXTRA_LONGITUDE";

    public static final String DEFAULT_VIDEO_EXTENSION = ".mp4";
    public static final String DEFAULT_PHOTO_EXTENSION = ".jpg";
    public static final String DEFAULT_SHOW_FILTER_COUNTRY = "default_show_filter_country";

    public static final String GCM_MEDIA_URL = "media-url";
    public static final String GCM_CONVERSATION_ID = "conversation_id";
    public static final String GCM_CONVERSATION_COUNT = "notification_count";
    public static final String GCM_MESSAGE_TYPE = "n_type";
    public static final String GCM_MESSAGE = "message";

    public static final String PAGE_KEY_PARAM = "page";
    public static final String STARTING_AFTER_PARAM = "starting_after";
    public static final String PARAM_FILE = "file";
    public static final String RECEIVER_ID_PARAM = "receiver_id";
    public static final String INTERACTION_INFO_PARAM = "interaction_info";
    public static final String FEEDBACK_TYPE = "feedback_type";
    public static final String PARAM_KEYWORDS = "keywords";
    public static final String PARAM_LOAD_SALE_EVENT_CAMPAIGN = "load_campaign";
    public static final String PARAM_CHARM_OPTION = "charm_option";
    public static final String PARAM_LOAD_WHO_VIEWED_ME_COUNT = "load_who_viewed_me_count";
    public static final String PARAM_LOAD_MY_FANS_COUNT = "load_my_fans_count";
    public static final String CHECK_UNLOCK_VIEWED_ME_VISIBLE = "check_unlock_who_viewed_me_visible";
    public static final String PARAM_SUPPORT_RANDOM_SAMPLE_PHOTO = "support_random_sample_photo";
    public static final String PARAM_SUPPORT_ON_OFF_UNLOCK_FANS_BY_COIN = "support_on_off_unlocked_fans_by_coin";
    public static final String CHECK_MATCHED_PARAM = "check_matched";
    public static final String PARAM_LIKE_HI_TRACKING_VIDEO_ID = "video_id";
    public static final String PARAM_LIKE_HI_TRACKING_SCREEN = "screen";
    public static final String DURATION_PARAM = "duration";

    /**
     * Takes two %s placeholders: the first fills the path segment after /info/, and the second
     * fills the language_preference query value.
     */
    public static final String PLUS_POLICY_URL = "/info/%s/subscription?device_type=android_phone&rich_package=true&language_preference=%s";

    /**
     * Produces a position label such as "3/10" from two integers.
     */
    public static final String MEDIA_PAGE_FORMAT = "%d/%d";
    /**
     * The doubled percent sign prints a literal %, so 45 formats as "45%".
     */
    public static final String PERCENT_PROGRESS_FORMAT = "%d%%";

    public static final String RICH_PACKAGE_TYPE_PA = "pa";
    public static final String RICH_PACKAGE_TYPE_COIN = "coin";
    /**
     * The first %s is a base placed before the path, and the second is the segment after /info/.
     */
    public static final String FAQ_LINK = "%s/info/%s/faq";

    public static final int MAX_PHOTO_SIZE = 1280;
    public static final int MAX_PHOTO_VERIFICATION_SIZE = 500;

    /**
     * Wraps an HTML fragment in a page whose body text is styled white.
     */
    public static final String GDPR_HTML_FORMAT = "<html><head><style type=\"text/css\">body{color: #ffffff}</style></head><body>%s</body></html>";

    /**
     * In milliseconds: 10,000 (ten seconds) when FLAG_OFF_ALIAS is true, otherwise 3,600,000 (one
     * hour).
     */
    public static final long REFRESH_LOCATION_TIME = BuildConfig.FLAG_OFF_ALIAS ? 10 * 1000 : 60 * 60 * 1000;
    public static final long CLICK_VIEW_THRESHOLD = 600;

    public static final String IS_RATING_APP = "is_rating_app";
    /**
     * The 2L makes the product long from the first multiplication. The product 30*24*60*60*1000
     * alone is 2,592,000,000, which is past the int maximum. The result is 5,184,000,000 ms, or 60
     * days.
     */
    public static final long OUT_DATE_USER_TIME = 2L * 30 * 24 * 60 * 60 * 1000;
    public static final int MAX_TIME_DISPLAY_SAY_HI_CONFIRM_DIALOG = 1;

    public static final int FEEDBACK_TYPE_DEFAULT = 0;
    public static final int FEEDBACK_TYPE_DELETE_ACCOUNT = 1;

    /**
     * Maps gender keys to singular label string resource IDs. Double-brace initialization builds
     * it as an anonymous HashMap subclass filled in its instance initializer.
     */
    public static HashMap<String, Integer> GENDER_MAP = new HashMap<String, Integer>() {
        {
            put("male", R.string.tw_gender_man);
            put("female", R.string.tw_gender_woman);
            put("both", R.string.tw_gender_both);
        }
    };

    /**
     * Uses the same keys as GENDER_MAP but with plural labels, except "both", which shares its
     * resource.
     */
    public static HashMap<String, Integer> GENDER_LOOKING_FOR_MAP = new HashMap<String, Integer>() {
        {
            put("male", R.string.tw_gender_men);
            put("female", R.string.tw_gender_women);
            put("both", R.string.tw_gender_both);
        }
    };

    /**
     * Base of the millisecond chain below, so MINUTE is 60,000 and DAY is 86,400,000.
     */
    public static final long SECOND = 1000L;
    public static final long MINUTE = 60 * SECOND;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;
}

/*
 * The in-memory state behind the server replacements (users and sessions, media, votes, charms,
 * views, blocks, conversations and messages, uploaded files), and its JSON in the shape of the
 * app's models (snake_case, as the app's Gson reads them). Every change that the app hears about
 * in realtime is pushed through the Pusher replacement.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class Store {

    /** Profile attributes the app may change; others belong to the server. */
    static final Set<String> EDITABLE = Set.of("name", "gender", "location", "about_you", "looking_for",
            "year_of_birth", "height", "height_cm", "height_inches", "occupation", "education", "religion",
            "ispeak_languages", "ethnicities", "looking_for_countries", "looking_globally", "looking_for_distance",
            "looking_for_min_age", "looking_for_max_age", "units_of_height", "language_preference", "country_code",
            "questions_and_answers", "interested_ins", "labels", "city", "state", "zip_code");
    /** Attributes that the User model reads as {value, display_value} and the FeedUser model as text. */
    static final Set<String> PROPERTIES = Set.of("looking_for_info", "gender_info", "sleeping_habit", "marital_status",
            "education_degree", "have_children", "want_children", "body_type", "exercise", "dietary_preference",
            "drink", "zodiac", "personality_type", "smoke");
    static final Set<String> LIST_PROPERTIES = Set.of("ethnicities_info", "love_languages", "favorite_pets",
            "i_am_here_for", "interests");
    /** The channel setting that lists the choices of each property. */
    static final Map<String, String> CHOICES = Map.ofEntries(Map.entry("looking_for_info", "available_looking_for_info"),
            Map.entry("gender_info", "available_gender_info"), Map.entry("sleeping_habit", "available_sleeping_habits"),
            Map.entry("marital_status", "available_marital_statuses"), Map.entry("education_degree", "available_education"),
            Map.entry("have_children", "available_have_children"), Map.entry("want_children", "available_want_children"),
            Map.entry("body_type", "available_body_types"), Map.entry("exercise", "available_exercises"),
            Map.entry("dietary_preference", "available_dietary_preferences"), Map.entry("drink", "available_drinks"),
            Map.entry("zodiac", "available_zodiac"), Map.entry("personality_type", "available_personality_types"),
            Map.entry("smoke", "available_smokes"), Map.entry("ethnicities_info", "available_ethnicities"),
            Map.entry("love_languages", "available_love_languages"), Map.entry("favorite_pets", "available_favorite_pets"),
            Map.entry("i_am_here_for", "available_i_am_here_for"), Map.entry("interests", "available_interests"));

    static final class User {
        int id;
        int inboxId;
        String email;
        String password;
        String googleEmail;
        String identity = UUID.randomUUID().toString();
        final String inboxToken = UUID.randomUUID().toString().replace("-", "");
        final JsonObject profile = new JsonObject();
        final JsonObject setting = new JsonObject();
        int credits;
        String status = "active";
        String createdAt = now();
        String powerAccountActiveUntil;
        final JsonArray discounts = new JsonArray();
        long lastActive = System.currentTimeMillis();
        final List<Media> photos = new ArrayList<>();
        final List<Media> videos = new ArrayList<>();
        Media verificationPhoto;
        boolean verified;
        JsonObject verification;
        int primaryPhoto;
        int primaryVideo;
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> passes = new LinkedHashSet<>();
        final Set<Integer> blocked = new LinkedHashSet<>();
        final Set<Integer> reminded = new LinkedHashSet<>();
        final Set<Integer> flagged = new LinkedHashSet<>();
        final Map<Integer, Long> viewers = new LinkedHashMap<>();
        final Set<Integer> unlockedFans = new LinkedHashSet<>();
        final Set<Integer> unlockedViewers = new LinkedHashSet<>();
        long fansUnlockedUntil;
        int unreadFans;
        int unreadViewers;
        String charmsSeenAt;
        String pushToken;
        boolean searchHidden;
        String day = "";
        int charmAdsLeft;
        int fanUnlocksLeft;
        int viewerUnlocksLeft;
        int directLeft;
        int invitedBy;
        int powerAccountViews;
        boolean gdprAccepted;
    }

    static final class Media {
        int id;
        int owner;
        boolean video;
        String name;
        String key;
        String status = "pending";
        String note;
    }

    static final class Charm {
        int id;
        int from;
        int to;
        String createdAt = now();
        String viewedAt;
        boolean hidden;
        int rewardable;
        int received;
    }

    static final class Conversation {
        int id;
        final List<Integer> members = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final Map<Integer, Long> seen = new HashMap<>();
        final Map<Integer, String> seenAt = new HashMap<>();
        final Map<Integer, Long> clearedUpTo = new HashMap<>();
        final Map<Integer, Integer> viewed = new HashMap<>();
        final Set<Integer> markedUnread = new LinkedHashSet<>();
        String createdAt = now();
    }

    static final class Message {
        long id;
        int conversation;
        int from;
        String type;
        String content;
        JsonElement giphy;
        String mediaKey;
        int flash;
        String createdAt = now();
        final Set<Integer> seenBy = new LinkedHashSet<>();
        long viewedAt;
        boolean deleted;
        boolean reported;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> resetTokens = new LinkedHashMap<>();
    final Map<Integer, Media> media = new HashMap<>();
    final Map<Integer, Charm> charms = new LinkedHashMap<>();
    final Map<Integer, Conversation> conversations = new LinkedHashMap<>();
    final Map<Long, Message> messages = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final JsonObject channelSettings = JsonParser.parseString("""
            {"spend_credit_rules":{"remind_user":2,"send_charm":3,"unlock_who_viewed_me_cost":2,"unlock_feed":2,
              "unlock_fan":[{"credits":10,"duration":1},{"credits":25,"duration":4}],
              "unlock_viewed_me":[{"credits":10,"duration":1}]},
             "get_credit_rules":{"female":{"limit":10,"reward_ad":{"amount":2,"period_in_minute":60},"pollfish_reward":{"period_in_minute":60}},
              "others":{"limit":10,"reward_ad":{"amount":2,"period_in_minute":60},"pollfish_reward":{"period_in_minute":60}}},"reward_upgrade_ad_hours_after_registration":24,
             "appodeal_charm_limit_per_day":3,"appodeal_direct_chat_limit_per_day":3,
             "appodeal_unlock_fan_limit_per_day":3,"appodeal_unlock_who_viewed_me_limit_per_day":3,
             "appodeal_banners_enabled":true,"banner_ads_hours_after_registration":24,"appodeal_interstitials_enabled":true,
             "interstitial_ads_hours_after_registration":24,"interstitial_ads_interval_hours_of_displays":1,
             "interstitial_ads_page_views_before_display":2,
             "unlock_who_viewed_me_enabled":true,"about_you_prompt":true,"education_prompt":true,"occupation_prompt":true,"about_me_generator_enabled":true,"allow_to_delete_account_if_user_has_been_banned":true,
             "icebreaker_generator_enabled":true,"min_height_cm":120,"max_height_cm":230,"min_height_inches":47,
             "max_height_inches":90,"available_body_types":[{"value":"slim","display_value":"Slim"},
              {"value":"average","display_value":"Average"},{"value":"athletic","display_value":"Athletic"}],
             "available_questions_and_answers":[{"value":"laugh","display_value":"What makes me laugh"},
              {"value":"weekend","display_value":"My ideal weekend"},{"value":"trip","display_value":"The best trip I took"}],
             "available_religions":[{"value":"christian","display_value":"Christian"},{"value":"other","display_value":"Other"}],
             "available_looking_for_info":[{"value":"male","display_value":"Men"},{"value":"female","display_value":"Women"}],
             "available_education":[{"value":"high_school","display_value":"High school"},{"value":"college","display_value":"College"},
              {"value":"bachelor","display_value":"Bachelor's degree"},{"value":"master","display_value":"Master's degree"},
              {"value":"doctorate","display_value":"Doctorate"}],
             "available_ethnicities":[{"value":"latino","display_value":"Latino / Hispanic"},{"value":"white","display_value":"White"},
              {"value":"black","display_value":"Black"},{"value":"asian","display_value":"Asian"},{"value":"mixed","display_value":"Mixed"},
              {"value":"other","display_value":"Other"}],
             "available_have_children":[{"value":"no","display_value":"No"},{"value":"yes_at_home","display_value":"Yes, they live with me"},
              {"value":"yes_not_at_home","display_value":"Yes, they don't live with me"}],
             "available_want_children":[{"value":"yes","display_value":"Yes"},{"value":"no","display_value":"No"},
              {"value":"not_sure","display_value":"Not sure"}],
             "available_zodiac":[{"value":"aries","display_value":"Aries"},{"value":"taurus","display_value":"Taurus"},
              {"value":"gemini","display_value":"Gemini"},{"value":"cancer","display_value":"Cancer"},{"value":"leo","display_value":"Leo"},
              {"value":"virgo","display_value":"Virgo"},{"value":"libra","display_value":"Libra"},{"value":"scorpio","display_value":"Scorpio"},
              {"value":"sagittarius","display_value":"Sagittarius"},{"value":"capricorn","display_value":"Capricorn"},
              {"value":"aquarius","display_value":"Aquarius"},{"value":"pisces","display_value":"Pisces"}],
             "available_interests":[{"value":"music","display_value":"Music"},{"value":"dancing","display_value":"Dancing"},
              {"value":"travel","display_value":"Travel"},{"value":"cooking","display_value":"Cooking"},{"value":"sports","display_value":"Sports"},
              {"value":"movies","display_value":"Movies"},{"value":"reading","display_value":"Reading"},{"value":"beach","display_value":"Beach"}],
             "available_drinks":[{"value":"never","display_value":"Never"},{"value":"socially","display_value":"Socially"},
              {"value":"often","display_value":"Often"}],
             "available_smokes":[{"value":"never","display_value":"Never"},{"value":"sometimes","display_value":"Sometimes"},
              {"value":"regularly","display_value":"Regularly"}],
             "available_exercises":[{"value":"never","display_value":"Never"},{"value":"sometimes","display_value":"Sometimes"},
              {"value":"daily","display_value":"Every day"}],
             "available_dietary_preferences":[{"value":"omnivore","display_value":"Omnivore"},{"value":"vegetarian","display_value":"Vegetarian"},
              {"value":"vegan","display_value":"Vegan"}],
             "available_sleeping_habits":[{"value":"early_bird","display_value":"Early bird"},{"value":"night_owl","display_value":"Night owl"}],
             "available_favorite_pets":[{"value":"dogs","display_value":"Dogs"},{"value":"cats","display_value":"Cats"},
              {"value":"birds","display_value":"Birds"},{"value":"none","display_value":"No pets"}],
             "available_countries":["VE","AR","BO","BR","CA","CL","CO","CR","CU","DO","EC","SV","ES","GT","HN","MX","NI","PA","PY","PE",
              "PR","US","UY"],
             "user_report_reasons":[{"description":"Fake profile","sub_reasons":[
               {"description":"Photos of someone else","category":"fake_photos","allow_free_text":false}]},
              {"description":"Inappropriate content","sub_reasons":[
               {"description":"Other","category":"other","allow_free_text":true}]}],
             "message_report_reasons":[{"description":"Spam","sub_reasons":[
               {"description":"Asks for money","category":"scam","allow_free_text":false}]},
              {"description":"Inappropriate content","sub_reasons":[
               {"description":"Other","category":"other","allow_free_text":true}]}]}""").getAsJsonObject();
    final List<JsonObject> cities = new ArrayList<>();
    final List<JsonObject> giphy = new ArrayList<>();
    int versionCode = 1;
    /** The API is under maintenance: it answers every request with under_maintenance. */
    volatile boolean maintenance;
    private int nextId = 1;
    private long nextMessageId = 1;
    String uploadUrl = "";
    PusherServer pusher;

    Store() {
        city("Caracas", "Distrito Capital", "VE", 10.4806f, -66.9036f);
        city("Maracaibo", "Zulia", "VE", 10.6427f, -71.6125f);
        city("Valencia", "Carabobo", "VE", 10.1579f, -67.9972f);
        city("Barquisimeto", "Lara", "VE", 10.0678f, -69.3467f);
        city("Bogota", "Cundinamarca", "CO", 4.7110f, -74.0721f);
        city("Madrid", "Comunidad de Madrid", "ES", 40.4168f, -3.7038f);
        gif("3o7TKSjRrfIPjeiVyM", "happy dance", 480, 270);
        gif("l0MYt5jPR6QX5pnqM", "hello wave", 480, 360);
        gif("26ufdipQqU2lhNA4g", "love heart", 400, 400);
        gif("xT9IgG50Fb7Mi0prBC", "laugh funny", 480, 264);
        gif("3oEjI6SIIHBdRxXI40", "thank you", 480, 480);
        files.put("gdpr/consent.html", Http.bytes("<html><body><h1>Your privacy</h1><p>We and our partners use your data"
                + " to show you personalised ads. Accept to allow it; you can change your mind in the settings.</p></body></html>"));
    }

    private void city(String name, String state, String country, float lat, float lng) {
        JsonObject c = new JsonObject();
        c.addProperty("id", cities.size() + 1);
        c.addProperty("name", name);
        c.addProperty("country_code", country);
        c.addProperty("latitude", lat);
        c.addProperty("longitude", lng);
        c.addProperty("location", state);
        cities.add(c);
    }

    private void gif(String id, String title, int w, int h) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("type", "gif");
        g.addProperty("title", title);
        JsonObject images = new JsonObject();
        for (String size : new String[]{"original", "fixed_height"}) {
            JsonObject image = new JsonObject();
            // The url is a relative key on the S3 replacement, unlike Giphy, whose image objects
            // carry absolute https URLs.
            image.addProperty("url", "giphy/" + id + ".gif");
            image.addProperty("width", size.equals("original") ? w : w * 200 / h);
            image.addProperty("height", size.equals("original") ? h : 200);
            images.add(size, image);
        }
        g.add("images", images);
        giphy.add(g);
        files.put("giphy/" + id + ".gif", solidGif(GIF_COLOURS[(giphy.size() - 1) % GIF_COLOURS.length]));
    }

    /** Placeholder art: each stored gif is a small square of its own colour. */
    private static final int[] GIF_COLOURS = {0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA};

    private static byte[] solidGif(int rgb) {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "gif", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String now() {
        return Instant.now().toString();
    }

    int newId() {
        return nextId++;
    }

    long newMessageId() {
        return nextMessageId++;
    }

    int spendRule(String name) {
        return channelSettings.getAsJsonObject("spend_credit_rules").get(name).getAsInt();
    }

    int dailyLimit(String name) {
        return channelSettings.get(name).getAsInt();
    }

    /** Daily allowances start again each UTC day. */
    void rollDay(User u) {
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.charmAdsLeft = dailyLimit("appodeal_charm_limit_per_day");
            u.fanUnlocksLeft = dailyLimit("appodeal_unlock_fan_limit_per_day");
            u.viewerUnlocksLeft = dailyLimit("appodeal_unlock_who_viewed_me_limit_per_day");
            u.directLeft = dailyLimit("appodeal_direct_chat_limit_per_day");
        }
    }

    void spend(User u, int credits) {
        if (u.credits < credits) {
            throw Http.fail(422, "not_enough_credits", "Not enough credits");
        }
        u.credits -= credits;
    }

    // ---- users and sessions

    User createUser(String email, String password, String name) {
        for (User other : users.values()) {
            if (email != null && email.equalsIgnoreCase(other.email) && !"deleted".equals(other.status)) {
                throw Http.fail(422, "email_taken", "This email is already registered");
            }
        }
        User u = new User();
        u.id = newId();
        u.inboxId = newId();
        u.email = email == null ? null : email.toLowerCase();
        u.password = password;
        u.profile.addProperty("name", name);
        u.setting.addProperty("public_profile_show_age", true);
        u.setting.addProperty("enter_to_send", true);
        users.put(u.id, u);
        return u;
    }

    String openSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    User byToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null || "deleted".equals(u.status)) {
            throw Http.fail(401, "unauthorized", "Please log in again");
        }
        u.lastActive = System.currentTimeMillis();
        rollDay(u);
        return u;
    }

    User byInboxId(int inboxId) {
        for (User u : users.values()) {
            if (u.inboxId == inboxId) return u;
        }
        return null;
    }

    User other(int id) {
        User u = users.get(id);
        if (u == null) throw Http.fail(404, "not_found", "User not found");
        return u;
    }

    boolean blockedEither(User a, User b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }

    boolean matched(User a, User b) {
        return a.likes.contains(b.id) && b.likes.contains(a.id);
    }

    boolean visible(User u) {
        return "active".equals(u.status);
    }

    int age(User u) {
        JsonElement y = u.profile.get("year_of_birth");
        return y == null || y.isJsonNull() ? 0 : LocalDate.now().getYear() - y.getAsInt();
    }

    /** Keeps the editable attributes of a body, as the plain values that the feed reads. */
    void applyProfile(User u, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            JsonElement value = e.getValue();
            if (!value.isJsonNull() && (EDITABLE.contains(key) || PROPERTIES.contains(key) || LIST_PROPERTIES.contains(key))) {
                u.profile.add(key, plain(value));
            }
        }
    }

    private static JsonElement plain(JsonElement value) {
        if (value.isJsonObject()) {
            JsonObject o = value.getAsJsonObject();
            return o.has("value") ? o.get("value") : o.has("name") ? o.get("name") : o;
        }
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            value.getAsJsonArray().forEach(x -> out.add(x.isJsonObject() && !x.getAsJsonObject().has("question") ? plain(x) : x));
            return out;
        }
        return value;
    }

    String fileUrl(String key) {
        return uploadUrl + "/" + key;
    }

    JsonObject mediaJson(Media m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("name", m.name);
        o.addProperty("response_note", m.note);
        String url = files.containsKey(m.key) ? fileUrl(m.key) : null;
        if (m.video) {
            o.addProperty("video_status", m.status);
            o.addProperty("full_url", url);
            o.addProperty("large_thumbnail_url", url);
        } else {
            o.addProperty("photo_status", m.status);
            o.addProperty("large_profile_url", url);
            o.addProperty("medium_profile_url", url);
            o.addProperty("small_profile_url", url);
        }
        return o;
    }

    private JsonArray mediaList(List<Media> list, boolean approvedOnly) {
        JsonArray out = new JsonArray();
        for (Media m : list) {
            if (!approvedOnly || "approved".equals(m.status)) out.add(mediaJson(m));
        }
        return out;
    }

    Media primaryPhoto(User u) {
        for (Media m : u.photos) {
            if (m.id == u.primaryPhoto && "approved".equals(m.status)) return m;
        }
        return null;
    }

    String avatar(User u) {
        Media m = primaryPhoto(u);
        return m == null ? null : fileUrl(m.key);
    }

    private void addLabels(JsonObject out, User u) {
        JsonElement labels = u.profile.get("labels");
        if (labels != null && labels.isJsonArray()) {
            JsonArray tags = new JsonArray();
            int i = 1;
            for (JsonElement name : labels.getAsJsonArray()) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", i++);
                tag.add("name", name);
                tags.add(tag);
            }
            out.add("labels", tags);
        }
    }

    /** The signed-in user, in the shape of com.mingle.twine.models.User. */
    JsonObject userJson(User u, String token) {
        rollDay(u);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.profile.entrySet()) {
            String key = e.getKey();
            if (PROPERTIES.contains(key)) {
                o.add(key, property(key, e.getValue()));
            } else if (LIST_PROPERTIES.contains(key) && e.getValue().isJsonArray()) {
                JsonArray list = new JsonArray();
                e.getValue().getAsJsonArray().forEach(v -> list.add(property(key, v)));
                o.add(key, list);
            } else if (!key.equals("labels")) {
                o.add(key, e.getValue());
            }
        }
        addLabels(o, u);
        for (String key : new String[]{"gender", "looking_for"}) {
            if (u.profile.has(key) && !o.has(key + "_info")) o.add(key + "_info", property(key + "_info", u.profile.get(key)));
        }
        for (String list : new String[]{"questions_and_answers", "labels", "ethnicities_info", "love_languages",
                "favorite_pets", "i_am_here_for", "interested_ins"}) if (!o.has(list)) o.add(list, new JsonArray());
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("auth_token", token);
        o.addProperty("inbox_user_id", u.inboxId);
        o.addProperty("inbox_token", u.inboxToken);
        o.addProperty("inbox_secret", u.identity);
        o.addProperty("credits", u.credits);
        o.addProperty("user_status", u.status);
        o.addProperty("created_at", u.createdAt);
        o.addProperty("power_account_active_until", u.powerAccountActiveUntil);
        o.add("discounts", u.discounts);
        o.addProperty("lifetime_power_account", false);
        o.addProperty("can_logout", u.password != null || u.googleEmail != null);
        o.addProperty("is_verified", u.verified);
        o.add("verification_result", u.verification);
        o.addProperty("google_user_id", u.googleEmail);
        o.add("photos", mediaList(u.photos, false));
        o.add("videos", mediaList(u.videos, false));
        o.addProperty("primary_photo_id", u.primaryPhoto);
        o.addProperty("primary_video_id", u.primaryVideo);
        o.add("user_setting", u.setting);
        o.add("channel_setting", channelSettings);
        o.addProperty("feed_search_hidden", u.searchHidden);
        o.addProperty("unlocked_fans_until", u.fansUnlockedUntil > System.currentTimeMillis()
                ? Instant.ofEpochMilli(u.fansUnlockedUntil).toString() : null);
        o.addProperty("unlocked_fans_payment_type", "coin");
        o.addProperty("my_fans_count", fans(u).size());
        o.addProperty("who_viewed_me_count", u.viewers.size());
        o.addProperty("number_of_remaining_fans_to_unlock_today", u.fanUnlocksLeft);
        o.addProperty("number_of_remaining_who_viewed_me_to_unlock_today", u.viewerUnlocksLeft);
        o.addProperty("number_of_remaining_charm_by_watching_ads_today", u.charmAdsLeft);
        o.addProperty("unread_charms_count", unviewedCharms(u));
        JsonArray blocked = new JsonArray();
        u.blocked.forEach(blocked::add);
        o.add("blocked_user_ids", blocked);
        JsonArray reminded = new JsonArray();
        u.reminded.forEach(reminded::add);
        o.add("remined_user_ids", reminded);
        return o;
    }

    /** A property's value as the channel lists it (its entry), else shown as itself. */
    private JsonObject property(String key, JsonElement value) {
        JsonElement choices = CHOICES.containsKey(key) ? channelSettings.get(CHOICES.get(key)) : null;
        if (choices != null) {
            for (JsonElement choice : choices.getAsJsonArray()) {
                if (choice.getAsJsonObject().get("value").equals(value)) return choice.getAsJsonObject().deepCopy();
            }
        }
        JsonObject p = new JsonObject();
        p.add("value", value);
        p.add("display_value", value);
        return p;
    }

    /** Another user as the viewer sees them, in the shape of com.mingle.twine.models.FeedUser. */
    JsonObject feedJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.profile.entrySet()) {
            if (!e.getKey().equals("labels")) o.add(e.getKey(), e.getValue());
        }
        addLabels(o, u);
        for (String key : new String[]{"gender", "looking_for"}) {
            if (u.profile.has(key) && !o.has(key + "_info")) o.add(key + "_info", property(key + "_info", u.profile.get(key)));
        }
        for (String list : new String[]{"questions_and_answers", "labels", "ethnicities_info", "love_languages",
                "favorite_pets", "i_am_here_for", "interested_ins"}) if (!o.has(list)) o.add(list, new JsonArray());
        o.addProperty("id", u.id);
        o.addProperty("inbox_user_id", u.inboxId);
        o.addProperty("user_status", u.status);
        o.addProperty("is_verified", u.verified);
        o.add("photos", mediaList(u.photos, true));
        o.add("videos", mediaList(u.videos, true));
        Media photo = primaryPhoto(u);
        o.addProperty("primary_photo_id", photo == null ? 0 : photo.id);
        if (photo != null) o.add("primary_photo", mediaJson(photo));
        for (Media v : u.videos) {
            if (v.id == u.primaryVideo && "approved".equals(v.status)) {
                o.addProperty("primary_video_id", v.id);
                o.add("primary_video", mediaJson(v));
            }
        }
        o.add("user_setting", u.setting);
        if (viewer != null) {
            JsonObject interaction = new JsonObject();
            interaction.addProperty("charmed", charmed(viewer, u));
            interaction.addProperty("liked", viewer.likes.contains(u.id));
            o.add("interaction_info", interaction);
            o.addProperty("is_matched", matched(viewer, u));
            o.addProperty("reminded", viewer.reminded.contains(u.id));
            o.addProperty("unlock_fan_visible", fansUnlocked(viewer) || viewer.unlockedFans.contains(u.id));
            o.addProperty("unlock_who_viewed_me_visible", viewer.unlockedViewers.contains(u.id));
        }
        return o;
    }

    /** The inbox's view of a user, in the shape of com.mingle.inbox.model.InboxUser. */
    JsonObject inboxUserJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("inbox_user_id", u.inboxId);
        o.add("name", u.profile.get("name"));
        o.addProperty("is_verified", u.verified);
        o.addProperty("user_status", u.status);
        o.addProperty("userStatus", u.status);
        o.addProperty("user_identity", u.identity);
        o.addProperty("profile_photo_url", avatar(u));
        o.addProperty("is_matched", viewer != null && matched(viewer, u));
        return o;
    }

    boolean charmed(User from, User to) {
        for (Charm c : charms.values()) {
            if (c.from == from.id && c.to == to.id) return true;
        }
        return false;
    }

    boolean fansUnlocked(User u) {
        return u.fansUnlockedUntil > System.currentTimeMillis();
    }

    /** Users who liked u and whom u has not answered. */
    List<User> fans(User u) {
        List<User> out = new ArrayList<>();
        for (User other : users.values()) {
            if (other.likes.contains(u.id) && !u.likes.contains(other.id) && !u.passes.contains(other.id)
                    && visible(other) && !blockedEither(u, other)) {
                out.add(other);
            }
        }
        return out;
    }

    int unviewedCharms(User u) {
        return unviewedCharms(u.id, 0);
    }

    /** The unviewed charms to a user from one sender (0: from anyone). */
    int unviewedCharms(int to, int from) {
        int n = 0;
        for (Charm c : charms.values()) {
            if (c.to == to && (from == 0 || c.from == from) && c.viewedAt == null && !c.hidden) n++;
        }
        return n;
    }

    JsonObject charmJson(Charm c) {
        User from = users.get(c.from);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("user_id", c.from);
        o.addProperty("receiver_id", c.to);
        o.add("name", from.profile.get("name"));
        o.addProperty("created_at", c.createdAt);
        o.addProperty("updated_at", c.createdAt);
        o.addProperty("latest_charmed_at", c.createdAt);
        o.addProperty("viewed_at", c.viewedAt);
        o.addProperty("profile_photo_url", avatar(from));
        o.addProperty("unviewed_charms_count", unviewedCharms(c.to, c.from));
        o.addProperty("summary_message", from.profile.has("name") ? from.profile.get("name").getAsString() + " said hi" : "Hi");
        o.addProperty("message", "Hi");
        o.addProperty("rewardable_coins", c.rewardable);
        o.addProperty("received_rewardable_coins", c.received);
        o.addProperty("user_verified", from.verified);
        return o;
    }

    // ---- realtime

    void push(String channel, String event, JsonObject data) {
        if (pusher != null) pusher.push(channel, event, data.toString());
    }

    /** A system_user_notification as com.mingle.twine.models.SystemNotification reads it. */
    void notify(User to, String type, String message, JsonObject extra) {
        JsonObject n = new JsonObject();
        extra.addProperty("n_type", type);
        n.add("extra_info", extra);
        n.addProperty("message", message);
        n.addProperty("reload_user_info", false);
        push("user_" + to.id, "system_user_notification", n);
    }

    /**
     * Checks an uploaded verification photo: it passes when the user has an approved profile
     * photo to compare it with, and the result is pushed as verified_photo_approved / _rejected.
     */
    void verify(String key) {
        for (User u : users.values()) {
            if (u.verificationPhoto == null || !u.verificationPhoto.key.equals(key)) continue;
            u.verified = primaryPhoto(u) != null;
            u.verificationPhoto.status = u.verified ? "approved" : "rejected";
            u.verification = new JsonObject();
            u.verification.addProperty("status", u.verificationPhoto.status);
            u.verification.addProperty("url", fileUrl(key));
            u.verification.addProperty("response_note", u.verified ? null : "Upload a profile photo to compare with first");
            JsonObject data = new JsonObject();
            data.add("verification_result", u.verification);
            data.addProperty("user_status", u.status);
            data.addProperty("is_verified", u.verified);
            data.addProperty("message", u.verified ? "Your photo is verified" : "Your photo could not be verified");
            push("user_" + u.id, u.verified ? "verified_photo_approved" : "verified_photo_rejected", data);
        }
    }

    // ---- conversations

    Conversation direct(User a, User b) {
        for (Conversation c : conversations.values()) {
            if (c.members.size() == 2 && c.members.contains(a.inboxId) && c.members.contains(b.inboxId)) return c;
        }
        return null;
    }

    Conversation openDirect(User a, User b) {
        Conversation c = direct(a, b);
        if (c == null) {
            c = new Conversation();
            c.id = newId();
            c.members.add(a.inboxId);
            c.members.add(b.inboxId);
            conversations.put(c.id, c);
        }
        return c;
    }

    List<Message> visibleMessages(Conversation c, User viewer) {
        long cleared = c.clearedUpTo.getOrDefault(viewer.inboxId, 0L);
        List<Message> out = new ArrayList<>();
        for (Message m : c.messages) {
            if (!m.deleted && m.id > cleared) out.add(m);
        }
        return out;
    }

    int unreadCount(Conversation c, User viewer) {
        long seen = c.seen.getOrDefault(viewer.inboxId, 0L);
        int n = 0;
        for (Message m : visibleMessages(c, viewer)) {
            if (m.from != viewer.inboxId && m.id > seen) n++;
        }
        return n == 0 && c.markedUnread.contains(viewer.inboxId) ? 1 : n;
    }

    JsonObject messageJson(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("conversation_id", m.conversation);
        o.addProperty("user_id", m.from);
        o.addProperty("message_type", m.type);
        o.addProperty("content", m.content);
        o.addProperty("created_at", m.createdAt);
        o.addProperty("flash_duration", m.flash);
        o.addProperty("viewed_at", m.viewedAt);
        o.addProperty("status", m.deleted ? "deleted" : "successful");
        JsonArray seen = new JsonArray();
        m.seenBy.forEach(seen::add);
        o.add("seen_by_user_ids", seen);
        if (m.giphy != null) o.add("giphy_content", m.giphy);
        if (m.mediaKey != null) {
            JsonObject media = new JsonObject();
            String url = fileUrl(m.mediaKey);
            if ("photos".equals(m.type)) {
                media.addProperty("photo_url", url);
                o.add("attached_photo", media);
            } else {
                media.addProperty("url", url);
                media.addProperty("full_url", url);
                o.add("video".equals(m.type) ? "attached_video" : "attached_audio", media);
            }
        }
        User sender = byInboxId(m.from);
        if (sender != null) o.add("user", inboxUserJson(sender, null));
        return o;
    }

    JsonObject conversationJson(Conversation c, User viewer, List<Message> page) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("type", c.members.size() == 2 ? "direct" : "group");
        JsonArray users = new JsonArray();
        String name = null;
        boolean blocked = false;
        for (int member : c.members) {
            User u = byInboxId(member);
            if (u == null) continue;
            blocked |= blockedEither(u, viewer);
            users.add(inboxUserJson(u, viewer));
            if (u != viewer && u.profile.has("name")) name = u.profile.get("name").getAsString();
        }
        o.addProperty("name", name);
        o.addProperty("status", blocked ? "blocked" : unreadCount(c, viewer) > 0 ? "unread" : "read");
        o.add("users", users);
        List<Message> visible = visibleMessages(c, viewer);
        List<Message> shown = page != null ? page : visible.subList(Math.max(0, visible.size() - 20), visible.size());
        JsonArray messages = new JsonArray();
        shown.forEach(m -> messages.add(messageJson(m)));
        o.add("messages", messages);
        o.addProperty("last_message_created_at", visible.isEmpty() ? c.createdAt : visible.get(visible.size() - 1).createdAt);
        o.add("seen_timestamp", seenJson(c));
        o.addProperty("allow_inviting", false);
        o.addProperty("new_messages_count", unreadCount(c, viewer));
        o.add("left_user_ids", new JsonArray());
        o.addProperty("should_mark_conversation_as_seen", unreadCount(c, viewer) > 0);
        return o;
    }

    JsonArray seenJson(Conversation c) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Long> e : c.seen.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("user_id", e.getKey());
            s.addProperty("seen_message_id", e.getValue());
            s.addProperty("seen_at", c.seenAt.get(e.getKey()));
            out.add(s);
        }
        return out;
    }

    String lastMessageAt(Conversation c) {
        return c.messages.isEmpty() ? c.createdAt : c.messages.get(c.messages.size() - 1).createdAt;
    }

    /** A pre-signed POST form (com.mingle.global.model.response.S3PreSignedPost) for one key. */
    JsonArray presignedPost(String key, String contentType) {
        JsonObject fields = new JsonObject();
        fields.addProperty("key", key);
        fields.addProperty("Content-Type", contentType);
        fields.addProperty("success_action_status", "201");
        fields.addProperty("acl", "public-read");
        fields.addProperty("policy", java.util.Base64.getEncoder().encodeToString(Http.bytes("{\"key\":\"" + key + "\"}")));
        fields.addProperty("x-amz-credential", "stub");
        fields.addProperty("x-amz-algorithm", "AWS4-HMAC-SHA256");
        fields.addProperty("x-amz-date", now());
        // The signature is only a hash of the key, not the HMAC of AWS Signature Version 4, so S3
        // itself would refuse this form.
        fields.addProperty("x-amz-signature", Integer.toHexString(key.hashCode()));
        JsonObject post = new JsonObject();
        post.addProperty("url", uploadUrl + "/upload");
        post.add("fields", fields);
        JsonArray out = new JsonArray();
        out.add(post);
        return out;
    }
}

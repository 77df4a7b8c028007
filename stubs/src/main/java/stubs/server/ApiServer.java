/*
 * Replaces the app's REST API (com.mingle.twine.net.RetrofitHelper.TwineApi): users and sessions,
 * profile and settings, photos and videos (pre-signed forms pointing at S3Server), feeds built from
 * the other stored users, votes and matches, charms, fans / viewed-by / favourites and their paid
 * unlocks (paid with the user's stored credits), block, flag, remind, rewind, cities, channel
 * settings, packages, onboarding, action-token settings, prewritten messages, password reset,
 * Google disconnect, inbox user info, Branch invites, GDPR status and consent (required in the EEA
 * and the UK), power-account screen views, transactions/verify and the subscription renewal check
 * (always refused: no store receipt or subscription is valid here) and the two AI text endpoints.
 * The Auth-Token header names the session. Google sign-in: the id token is the plain text
 * "google:<email>". The action-token settings name the log-in and sign-up requests and the fields
 * they sign, so the app sends them with an Action-Token header; no token is checked. Under
 * maintenance (StubServers.maintenance) every request is answered 503 under_maintenance.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the app's REST calls from the shared Store. The constructor registers each method and
 * path on an Http router. Each handler reads the request's parameters, body and path variables,
 * changes Store state, and returns a JSON value or null. Most handlers find the caller with
 * store.byToken on the Auth-Token header, or with self, which also requires that the path's user
 * id is the caller's own. Refusals are thrown as Http.fail with a status, an error type and a
 * message, so a handler stops at its first failed check. Most user lists are paged through pageOf
 * and page, both like endpoints go through vote, and media is registered by newMedia and settled
 * by uploaded once its file is stored.
 */
final class ApiServer {

    /**
     * Fifteen minutes (900,000 ms); whosOnline keeps only users whose lastActive is that recent.
     */
    private static final long ONLINE_MILLIS = 15 * 60 * 1000L;
    private static final long DAY_MILLIS = 24 * 3600 * 1000L;
    /**
     * gdprStatus upper-cases the profile's country_code before the lookup, so "fr" and "FR" both
     * match.
     */
    private static final Set<String> GDPR_COUNTRIES = Set.of("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "IS", "LI", "NO", "GB");
    /**
     * Every handler reads and changes this one Store, so a change made by one endpoint is seen by
     * all the others.
     */
    private final Store store;
    /**
     * Routes are added in the constructor; each {} in a path is a variable, read by position with
     * intVar, so intVar(0) is the first {}.
     */
    final Http http;

    /**
     * Each route takes a handler that returns the value to send or null, or throws Http.fail; the
     * route list is fixed once construction ends.
     */
    ApiServer(Store store) throws java.io.IOException {
        this.store = store;
        http = new Http()
                // users and sessions
                .on("POST", "/v5/authentication", this::loginWithToken)
                .on("POST", "/v5/authentication/login_with_email", this::loginWithEmail)
                .on("POST", "/v5/authentication/login_with_google", this::loginWithGoogle)
                .on("POST", "/v5/authentication/logout", r -> {
                    // The caller is looked up before its session is removed; the result itself is
                    // not used.
                    store.byToken(r.header("Auth-Token"));
                    store.sessions.remove(r.header("Auth-Token"));
                    return null;
                })
                .on("POST", "/v5/authentication/forgot_password", this::forgotPassword)
                .on("POST", "/v5/authentication/reset_password", this::resetPassword)
                .on("POST", "/v5/users", r -> register(r, null))
                .on("POST", "/v5/users/register_with_google", r -> register(r, googleEmail(r)))
                .on("POST", "/v5/users/validate_attribute", this::validateAttribute)
                .on("GET", "/v5/users/{}/current_user_info", r -> me(r, 0))
                .on("PUT", "/v5/users/{}", this::updateUser)
                .on("DELETE", "/v5/users/{}", this::deleteUser)
                .on("PUT", "/v5/users/{}/change_email_password", this::changeEmailPassword)
                .on("PUT", "/v5/users/{}/update_user_setting", this::updateSetting)
                .on("PUT", "/v5/users/{}/update_feed_search_hidden", this::updateSearchHidden)
                .on("PUT", "/v5/users/{}/update_push_token", r -> {
                    // The value is stored as given, with no check on its form.
                    self(r, 0).pushToken = r.param("push_token");
                    return null;
                })
                .on("PUT", "/v5/users/{}/update_location", this::updateLocation)
                .on("POST", "/v5/users/{}/verify_google", this::verifyGoogle)
                .on("POST", "/v5/users/disconnect_google_account", this::disconnectGoogle)
                .on("GET", "/v5/users/{}/news_from_last_login", this::news)
                .on("GET", "/v5/users/{}/inbox_user_info", r -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("inbox_user_id", self(r, 0).inboxId);
                    return o;
                })
                .on("POST", "/v5/users/{}/branchio_invited", r -> {
                    // invitee_id defaults to 0 when absent, and store.other resolves the id before
                    // it is kept.
                    self(r, 0).invitedBy = store.other(r.intParam("invitee_id", 0)).id;
                    return null;
                })
                .on("POST", "/v6/users/{}/track_info_before_offline", r -> {
                    // whosOnline compares this timestamp with ONLINE_MILLIS.
                    self(r, 0).lastActive = System.currentTimeMillis();
                    return null;
                })
                // settings read by the app
                .on("GET", "/v5/channels/{}", r -> store.channelSettings)
                .on("GET", "/v5/channels/{}/rich_packages", this::richPackages)
                .on("GET", "/v5/onboarding", r -> JsonParser.parseString("""
                        {"age_range":"18,99","available_gender":["male","female"],
                         "available_looking_for":["male","female","both"],"min_length_to_trigger_autocomplete_search":2,
                         "onboarding_buttons":["email","google"],"pause_time_to_trigger_autocomplete_search":300}"""))
                .on("GET", "action_token_settings", r -> JsonParser.parseString("""
                        {"settings":[
                          {"scope":"POST","api_path_regex":"v5/authentication/login_with_email","encrypted_fields":["email","password"]},
                          {"scope":"POST","api_path_regex":"v5/authentication/login_with_google","encrypted_fields":["email","id_token"]},
                          {"scope":"POST","api_path_regex":"v5/users","encrypted_fields":["email","name","password"]},
                          {"scope":"POST","api_path_regex":"v5/users/register_with_google","encrypted_fields":["email","name","id_token"]}],
                         "last_changed_at":"2024-01-01T00:00:00Z"}"""))
                .on("GET", "/v5/prewritten_messages", this::prewritten)
                .on("GET", "/v5/cities", this::cities)
                // GDPR consent
                .on("GET", "/v5/gdprs/configuration", r -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("url", store.fileUrl("gdpr/consent.html"));
                    return o;
                })
                .on("GET", "/v5/gdprs/status", r -> gdprStatus(store.byToken(r.header("Auth-Token"))))
                .on("POST", "/v5/users/accepted_gdpr", r -> {
                    Store.User me = store.byToken(r.header("Auth-Token"));
                    // gdprStatus is computed after the flag is set, so the reply already has
                    // enable_ads true.
                    me.gdprAccepted = true;
                    return gdprStatus(me);
                })
                // feeds
                .on("GET", "/v5/feeds", r -> feedList(r, candidates(r), r.list("excluded_user_ids")))
                .on("GET", "/v5/new_members", r -> {
                    List<Store.User> list = candidates(r);
                    // Newest account first; this list skips the excluded_user_ids filter that
                    // /v5/feeds applies.
                    list.sort(Comparator.comparing((Store.User u) -> u.createdAt).reversed());
                    return feedList(r, list, List.of());
                })
                .on("GET", "/v5/whos_online", this::whosOnline)
                .on("GET", "/v5/feed_videos", this::feedVideos)
                .on("GET", "/v5/daily_set_of_likes", this::dailySet)
                .on("POST", "/v5/daily_set_of_likes/like_users", this::likeUsers)
                .on("GET", "/v5/users/users_by_ids", this::usersByIds)
                .on("GET", "/v5/users/users_by_inbox_ids", this::usersByInboxIds)
                // interactions
                .on("POST", "/v5/public_users/{}/vote", r -> {
                    vote(store.byToken(r.header("Auth-Token")), store.other(r.intVar(0)));
                    return null;
                })
                .on("POST", "/v5/public_users/{}/remind", this::remind)
                .on("POST", "/v5/public_users/{}/block", r -> {
                    Store.User me = store.byToken(r.header("Auth-Token"));
                    // The id comes from store.other, so it names a user that store.other accepted.
                    me.blocked.add(store.other(r.intVar(0)).id);
                    return null;
                })
                .on("POST", "/v5/public_users/{}/unblock", r -> {
                    store.byToken(r.header("Auth-Token")).blocked.remove(r.intVar(0));
                    return null;
                })
                .on("POST", "/v5/public_users/{}/flag", this::flag)
                .on("POST", "/v5/public_users/{}/viewed_profile_details", this::viewed)
                .on("POST", "/v6/public_users/{}/rewind", this::rewind)
                // charms
                .on("POST", "/v5/charms", this::sendCharm)
                .on("GET", "/v5/charmed_by/history", this::charmHistory)
                .on("PUT", "/v5/charmed_by/{}/reward", this::rewardCharm)
                .on("PUT", "/v5/charmed_by/{}/hide", r -> {
                    Store.Charm c = myCharm(r);
                    c.hidden = true;
                    return store.charmJson(c);
                })
                .on("POST", "/v5/charmed_by/{}/viewed", r -> {
                    Store.Charm c = myCharm(r);
                    // Only the first view sets viewedAt, so later calls keep the original time.
                    if (c.viewedAt == null) c.viewedAt = Store.now();
                    return null;
                })
                .on("POST", "/v5/charmed_by/seen_all", r -> {
                    store.byToken(r.header("Auth-Token")).charmsSeenAt = Store.now();
                    return null;
                })
                .on("GET", "/v5/charmed_by/charm_unviewed_count", r -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("count", store.unviewedCharms(store.byToken(r.header("Auth-Token"))));
                    return o;
                })
                // fans, viewed-by, favourites
                .on("GET", "/v5/users/{}/my_fans", r -> {
                    Store.User me = self(r, 0);
                    // Reading the list clears the unread count before the page is built.
                    me.unreadFans = 0;
                    return page(r, me, store.fans(me), null);
                })
                .on("GET", "/v5/users/{}/my_fans_count", r -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("my_fans_count", store.fans(self(r, 0)).size());
                    return o;
                })
                .on("GET", "/v5/users/{}/viewed_by_users", this::viewedBy)
                .on("GET", "/v5/users/{}/my_favorite_people", r -> {
                    Store.User me = self(r, 0);
                    List<Store.User> liked = new ArrayList<>();
                    // Follows the order of me.likes and drops users who are no longer visible or
                    // who are blocked either way.
                    for (int id : me.likes) {
                        Store.User u = store.users.get(id);
                        if (store.visible(u) && !store.blockedEither(me, u)) liked.add(u);
                    }
                    return page(r, me, liked, null);
                })
                .on("POST", "/v6/public_users/{}/unlock_who_viewed_me", this::unlockViewer)
                .on("POST", "/v6/public_users/{}/unlock_fan", this::unlockFan)
                .on("POST", "/v5/users/{}/buy_unlock_fan", this::buyUnlockFan)
                .on("POST", "/v5/users/{}/reset_unread_my_fans_count", r -> {
                    self(r, 0).unreadFans = 0;
                    return null;
                })
                .on("POST", "/v6/users/{}/reset_unread_viewed_me_count", r -> {
                    self(r, 0).unreadViewers = 0;
                    return null;
                })
                // media
                .on("POST", "/v7/photos", r -> newMedia(r, false, "photo"))
                .on("POST", "/v7/videos", r -> newMedia(r, true, "video"))
                .on("POST", "/v7/verification_photos", r -> newMedia(r, false, "verification_photo"))
                .on("POST", "/v6/photos/{}/uploaded_photo", this::uploaded)
                .on("POST", "/v6/videos/{}/uploaded_video", this::uploaded)
                .on("POST", "/v5/photos/{}/make_primary", this::makePrimary)
                .on("POST", "/v5/videos/{}/make_primary", this::makePrimary)
                .on("DELETE", "/v5/photos/{}", this::deleteMedia)
                .on("DELETE", "/v5/videos/{}", this::deleteMedia)
                // money and AI
                .on("POST", "/v5/transactions/verify", r -> {
                    store.byToken(r.header("Auth-Token"));
                    throw Http.fail(422, "invalid_receipt", "The purchase could not be verified");
                })
                .on("POST", "/v5/random_rewards", r -> {
                    store.byToken(r.header("Auth-Token"));
                    return new JsonArray();
                })
                .on("POST", "/v5/users/{}/check_recurring_subscription", r -> {
                    // self runs first, so another user's path gives 403 before the renewal
                    // refusal.
                    self(r, 0);
                    throw Http.fail(422, "subscription_not_found", "There is no subscription to renew");
                })
                .on("POST", "/v5/users/{}/track_power_account_screen_view", r -> {
                    self(r, 0).powerAccountViews++;
                    return null;
                })
                .on("POST", "/v6/users/{}/generate_about_me", this::generateAboutMe)
                .on("POST", "/v6/users/{}/generate_icebreaker", this::generateIcebreaker);
        // The lambda reads store.maintenance on every call, so switching the flag takes effect
        // without registering routes again.
        http.down = () -> store.maintenance ? maintenanceError() : null;
    }

    /** The answer of the API under maintenance, as MaintenanceInterceptor reads it. */
    private static JsonObject maintenanceError() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "under_maintenance");
        o.addProperty("error_type", "under_maintenance");
        o.addProperty("title", "Under maintenance");
        o.addProperty("message", "We are improving the service. Please come back in a few minutes.");
        return o;
    }

    // ---- users and sessions

    /** The caller, who must be the user named in the path at index i. */
    private Store.User self(Http.Req r, int i) {
        // For example, user 7's token on /v5/users/8/... is refused with 403 even though the token
        // is valid.
        Store.User me = store.byToken(r.header("Auth-Token"));
        if (me.id != r.intVar(i)) throw Http.fail(403, "forbidden", "Not your account");
        return me;
    }

    private JsonObject me(Http.Req r, int i) {
        return store.userJson(self(r, i), r.header("Auth-Token"));
    }

    private Object loginWithToken(Http.Req r) {
        // The header wins over the auth_token parameter, and the same token is returned with the
        // user.
        String token = r.header("Auth-Token") != null ? r.header("Auth-Token") : r.param("auth_token");
        return store.userJson(store.byToken(token), token);
    }

    private Object loginWithEmail(Http.Req r) {
        String email = r.param("email");
        // The email is matched ignoring case and the password exactly; deleted accounts are
        // skipped. Google-only accounts have a null password and never match. Each success opens a
        // new session.
        for (Store.User u : store.users.values()) {
            if (email != null && email.equalsIgnoreCase(u.email) && !"deleted".equals(u.status)
                    && u.password != null && u.password.equals(r.param("password"))) {
                return store.userJson(u, store.openSession(u));
            }
        }
        throw Http.fail(401, "account_is_not_found", "Wrong email or password");
    }

    /** The id token of the sign-in stand-in: "google:<email>". */
    private String googleEmail(Http.Req r) {
        String token = r.param("id_token");
        // Length 7 is the bare prefix "google:" with no email after it.
        if (token == null || !token.startsWith("google:") || token.length() <= 7) {
            throw Http.fail(401, "invalid_token", "The Google id token is not valid");
        }
        String email = token.substring(7).toLowerCase(Locale.ROOT);
        if (r.param("email") != null && !r.param("email").equalsIgnoreCase(email)) {
            throw Http.fail(401, "invalid_token", "The Google id token names another email");
        }
        return email;
    }

    private Object loginWithGoogle(Http.Req r) {
        String email = googleEmail(r);
        for (Store.User u : store.users.values()) {
            // Exact comparison is enough because googleEmail always stores the lower-cased email.
            // An unknown account gives 404 here, while a failed email login gives 401.
            if (email.equals(u.googleEmail) && !"deleted".equals(u.status)) {
                return store.userJson(u, store.openSession(u));
            }
        }
        throw Http.fail(404, "account_is_not_found", "No account is linked to this Google account");
    }

    private Object register(Http.Req r, String googleEmail) {
        // A Google sign-up takes its email from the id token and needs no password, so the user is
        // created with a null password.
        String email = googleEmail != null ? googleEmail : r.param("email");
        if (email == null || !email.contains("@") || r.param("name") == null
                || (googleEmail == null && (r.param("password") == null || r.param("password").isEmpty()))) {
            throw Http.fail(422, "invalid_attributes", "Name, email and password are needed");
        }
        // The steps run in this order: the profile fields come from the body, then location, then
        // rollDay; the session is opened before the inbox push.
        Store.User u = store.createUser(email, googleEmail == null ? r.param("password") : null, r.param("name"));
        u.googleEmail = googleEmail;
        store.applyProfile(u, r.body);
        location(u, r);
        store.rollDay(u);
        JsonObject created = new JsonObject();
        created.addProperty("inbox_user_id", u.inboxId);
        String token = store.openSession(u);
        // The push goes on the "user_<id>" channel and carries the new user's inbox id.
        store.push("user_" + u.id, "inbox_user_created", created);
        return store.userJson(u, token);
    }

    private Object validateAttribute(Http.Req r) {
        String value = r.param("value");
        String error = null;
        // "invalid" means there is no "@". "taken" means a non-deleted user has the email,
        // ignoring case; a deleted account's email counts as free.
        if (value == null || !value.contains("@")) {
            error = "invalid";
        } else {
            for (Store.User u : store.users.values()) {
                if (value.equalsIgnoreCase(u.email) && !"deleted".equals(u.status)) error = "taken";
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("valid", error == null);
        o.addProperty("error_type", error);
        return o;
    }

    private Object updateUser(Http.Req r) {
        Store.User me = self(r, 0);
        store.applyProfile(me, r.body);
        if (r.body.has("user_setting") && r.body.get("user_setting").isJsonObject()) {
            // Keys are merged one at a time into the stored setting: a sent key overwrites the
            // stored one and the other keys stay.
            r.body.getAsJsonObject("user_setting").entrySet().forEach(e -> me.setting.add(e.getKey(), e.getValue()));
        }
        return store.userJson(me, r.header("Auth-Token"));
    }

    private Object deleteUser(Http.Req r) {
        Store.User me = self(r, 0);
        me.status = "deleted";
        // The account is only marked deleted, and every session of this user is dropped, including
        // the caller's current one.
        store.sessions.values().removeIf(id -> id == me.id);
        return null;
    }

    private Object changeEmailPassword(Http.Req r) {
        Store.User me = self(r, 0);
        String current = r.param("current_password");
        // An account with no stored password, such as a Google-only one, is not asked for the
        // current password.
        if (me.password != null && current != null && !current.equals(me.password)) {
            throw Http.fail(422, "invalid_password", "The current password is wrong");
        }
        String email = r.param("email");
        // The same email in another case is treated as unchanged, so its stored case stays. A
        // different email must not belong to any non-deleted user.
        if (email != null && !email.equalsIgnoreCase(me.email)) {
            for (Store.User u : store.users.values()) {
                if (email.equalsIgnoreCase(u.email) && !"deleted".equals(u.status)) {
                    throw Http.fail(422, "email_taken", "This email is already registered");
                }
            }
            // Stored lower-cased, like the emails that googleEmail returns.
            me.email = email.toLowerCase(Locale.ROOT);
        }
        if (r.param("password") != null) me.password = r.param("password");
        return store.userJson(me, r.header("Auth-Token"));
    }

    private Object updateSetting(Http.Req r) {
        Store.User me = self(r, 0);
        // Only these seven keys are copied from the body; any other key is ignored. The reply is
        // the whole setting object.
        for (String key : new String[]{"enter_to_send", "public_profile_show_age", "require_verified_partner",
                "push_notification_new_message_enable", "push_notification_new_hi_enable",
                "push_notification_new_like_enable", "push_notification_new_information_promotion_enable"}) {
            if (r.body.has(key)) me.setting.add(key, r.body.get(key));
        }
        return me.setting;
    }

    private Object updateSearchHidden(Http.Req r) {
        Store.User me = self(r, 0);
        // parseBoolean gives true only for "true" in any case; anything else, including a missing
        // value, unhides the user.
        String hidden = r.param("feed_search_hidden") != null ? r.param("feed_search_hidden") : r.param("hidden");
        me.searchHidden = Boolean.parseBoolean(hidden);
        JsonObject o = new JsonObject();
        o.addProperty("feed_search_hidden", me.searchHidden);
        return o;
    }

    private void location(Store.User u, Http.Req r) {
        // Missing keys and JSON nulls are skipped, so a null in the body never erases a stored
        // location field.
        for (String key : new String[]{"latitude", "longitude", "location", "city", "state", "country_code", "zip_code"}) {
            JsonElement value = r.body.get(key);
            if (value != null && !value.isJsonNull()) u.profile.add(key, value);
        }
    }

    private Object updateLocation(Http.Req r) {
        location(self(r, 0), r);
        return null;
    }

    private Object verifyGoogle(Http.Req r) {
        Store.User me = self(r, 0);
        // The loop does not skip deleted accounts, so a Google email still linked to a deleted
        // user gives 422.
        String email = googleEmail(r);
        for (Store.User u : store.users.values()) {
            if (u != me && email.equals(u.googleEmail)) {
                throw Http.fail(422, "google_account_taken", "This Google account is linked to another user");
            }
        }
        me.googleEmail = email;
        JsonObject o = new JsonObject();
        o.addProperty("verified", true);
        o.addProperty("email", email);
        return o;
    }

    private Object disconnectGoogle(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        // account_id must equal the stored lower-cased email exactly, ignoring no case difference.
        if (me.googleEmail == null || !me.googleEmail.equals(r.param("account_id"))) {
            throw Http.fail(422, "google_account_not_linked", "This Google account is not linked to you");
        }
        me.googleEmail = null;
        return store.userJson(me, r.header("Auth-Token"));
    }

    private Object news(Http.Req r) {
        Store.User me = self(r, 0);
        JsonObject o = new JsonObject();
        o.addProperty("my_fans_count", store.fans(me).size());
        o.addProperty("who_viewed_me_count", me.viewers.size());
        o.addProperty("unread_charms_count", store.unviewedCharms(me));
        // count repeats my_fans_count in a second field.
        o.addProperty("count", store.fans(me).size());
        return o;
    }

    /** GDPR applies to users in the EEA and the UK; ads are enabled there once they accepted it. */
    private JsonObject gdprStatus(Store.User me) {
        // With no country_code the consent is not required and ads are on. With "de", consent is
        // required and enable_ads stays false until accepted_gdpr.
        JsonElement country = me.profile.get("country_code");
        boolean required = country != null && GDPR_COUNTRIES.contains(country.getAsString().toUpperCase(Locale.ROOT));
        JsonObject o = new JsonObject();
        o.addProperty("gdpr_required", required);
        o.addProperty("enable_ads", !required || me.gdprAccepted);
        return o;
    }

    private Object forgotPassword(Http.Req r) {
        String email = r.param("email");
        for (Store.User u : store.users.values()) {
            if (email != null && email.equalsIgnoreCase(u.email) && !"deleted".equals(u.status)) {
                // The token is only kept in resetTokens; this method returns nothing. Each call
                // adds a new token and leaves earlier ones valid.
                store.resetTokens.put(UUID.randomUUID().toString(), u.email);
                return null;
            }
        }
        throw Http.fail(404, "email_not_found", "No account has this email");
    }

    private Object resetPassword(Http.Req r) {
        // remove makes each token single-use. It also runs before the password check, so a request
        // with an empty password still uses the token up. String.valueOf turns a missing parameter
        // into "null".
        String email = store.resetTokens.remove(String.valueOf(r.param("reset_password_token")));
        String password = r.param("password");
        if (email == null) throw Http.fail(422, "invalid_token", "The reset link is not valid");
        if (password == null || password.isEmpty()) throw Http.fail(422, "invalid_password", "A password is needed");
        for (Store.User u : store.users.values()) {
            // Every user with this exact stored email gets the password, deleted accounts
            // included.
            if (email.equals(u.email)) u.password = password;
        }
        return null;
    }

    private Object richPackages(Http.Req r) {
        JsonArray out = new JsonArray();
        // Each pair is {coins, price in cents}.
        int[][] packages = {{100, 199}, {300, 499}, {1000, 1299}};
        for (int[] p : packages) {
            JsonObject o = new JsonObject();
            o.addProperty("product_id", "coins_" + p[0]);
            o.addProperty("original_product_id", "coins_" + p[0]);
            o.addProperty("label", p[0] + " coins");
            o.addProperty("coin", p[0]);
            // Whole dollars and two-digit cents: 199 becomes "$1.99" and 1299 becomes "$12.99".
            o.addProperty("price", String.format(Locale.US, "$%d.%02d", p[1] / 100, p[1] % 100));
            o.addProperty("visible", true);
            out.add(o);
        }
        return out;
    }

    private Object prewritten(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        JsonArray out = new JsonArray();
        String[] lines = {"Hi! How is your day going?", "What do you like to do on weekends?",
                "Your profile made me smile. Tell me more about you!"};
        for (int i = 0; i < lines.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("message", lines[i]);
            // Every message gets the caller's language_preference, or "en" when it is unset. Ids
            // run from 1 to 3.
            o.addProperty("language", me.profile.has("language_preference") ? me.profile.get("language_preference").getAsString() : "en");
            out.add(o);
        }
        return out;
    }

    private Object cities(Http.Req r) {
        String q = r.param("city_name");
        String country = r.param("country_code");
        JsonArray out = new JsonArray();
        for (JsonObject c : store.cities) {
            // Case-insensitive prefix match on the trimmed query; a missing or blank query matches
            // every city. A missing or empty country_code matches any country.
            boolean nameHit = q == null || c.get("name").getAsString().toLowerCase(Locale.ROOT).startsWith(q.toLowerCase(Locale.ROOT).trim());
            boolean countryHit = country == null || country.isEmpty() || country.equalsIgnoreCase(c.get("country_code").getAsString());
            if (nameHit && countryHit) out.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("cities", out);
        return o;
    }

    // ---- feeds

    /** Other visible users the caller has not voted on and whom the caller's filters allow. */
    private List<Store.User> candidates(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        // Order of preference: looking_for, then gender, then the profile's looking_for. Null or
        // "both" lets any gender through. A user with no gender fails any other value, because
        // equalsIgnoreCase(null) is false.
        String lookingFor = r.param("looking_for") != null ? r.param("looking_for") : r.param("gender");
        if (lookingFor == null && me.profile.has("looking_for")) lookingFor = me.profile.get("looking_for").getAsString();
        // A bound of 0 means none.
        int minAge = r.intParam("min_age", me.profile.has("looking_for_min_age") ? me.profile.get("looking_for_min_age").getAsInt() : 0);
        int maxAge = r.intParam("max_age", me.profile.has("looking_for_max_age") ? me.profile.get("looking_for_max_age").getAsInt() : 0);
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u == me || !store.visible(u) || u.searchHidden || store.blockedEither(me, u)
                    || me.likes.contains(u.id) || me.passes.contains(u.id)) {
                continue;
            }
            String gender = u.profile.has("gender") ? u.profile.get("gender").getAsString() : null;
            if (lookingFor != null && !lookingFor.equalsIgnoreCase("both") && !lookingFor.equalsIgnoreCase(gender)) continue;
            int age = store.age(u);
            // An unknown age (0) passes both bounds. For example, with 25 to 35, ages 40 and 20
            // are dropped and age 0 is kept.
            if ((minAge > 0 && age > 0 && age < minAge) || (maxAge > 0 && age > maxAge)) continue;
            out.add(u);
        }
        return out;
    }

    /** One page: after the user named by starting_after when given, else by page number. */
    private List<Store.User> pageOf(Http.Req r, List<Store.User> list) {
        // The size comes from per_page, else limit, else page_size, else 20.
        int size = r.intParam("per_page", r.intParam("limit", r.intParam("page_size", 20)));
        // For page 3 with size 20, from is 40, capped at the list size so that an out-of-range
        // page is empty. Pages below 1 count as 1.
        int from = Math.min(list.size(), (Math.max(1, r.intParam("page", 1)) - 1) * size);
        String after = r.param("starting_after");
        // starting_after overrides page: paging restarts just after the user with that id, or at
        // the start when no id matches.
        if (after != null && !after.isEmpty()) {
            from = 0;
            for (int i = 0; i < list.size(); i++) {
                if (String.valueOf(list.get(i).id).equals(after)) from = i + 1;
            }
        }
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private JsonArray feedList(Http.Req r, List<Store.User> list, List<String> excluded) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        List<Store.User> kept = new ArrayList<>();
        for (Store.User u : list) {
            // Ids are compared as strings with String.valueOf(u.id), so "12" matches and "12.0"
            // does not.
            if (!excluded.contains(String.valueOf(u.id))) kept.add(u);
        }
        JsonArray out = new JsonArray();
        pageOf(r, kept).forEach(u -> out.add(store.feedJson(u, me)));
        return out;
    }

    /** A FeedUserResponse / WhoOnlineResponse: {search_result, meta, message}. */
    private JsonObject page(Http.Req r, Store.User me, List<Store.User> list, Integer viewedCount) {
        List<Store.User> shown = pageOf(r, list);
        JsonArray result = new JsonArray();
        shown.forEach(u -> result.add(store.feedJson(u, me)));
        JsonObject meta = new JsonObject();
        int size = r.intParam("per_page", r.intParam("limit", r.intParam("page_size", 20)));
        meta.addProperty("page_size", size);
        // Ceiling division: 45 users with size 20 give 3 pages.
        meta.addProperty("total_pages", (list.size() + size - 1) / size);
        // starting_after is set only while users remain after this page, so the last page carries
        // null.
        boolean more = !shown.isEmpty() && list.indexOf(shown.get(shown.size() - 1)) < list.size() - 1;
        meta.addProperty("starting_after", more ? String.valueOf(shown.get(shown.size() - 1).id) : null);
        if (viewedCount != null) meta.addProperty("who_viewed_me_count", viewedCount);
        JsonObject o = new JsonObject();
        o.add("search_result", result);
        o.add("meta", meta);
        o.addProperty("message", list.isEmpty() ? "No one here yet" : null);
        return o;
    }

    private Object whosOnline(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        List<Store.User> online = new ArrayList<>();
        for (Store.User u : candidates(r)) {
            // Online means active less than ONLINE_MILLIS ago, taken from the filtered candidates.
            if (System.currentTimeMillis() - u.lastActive < ONLINE_MILLIS) online.add(u);
        }
        return page(r, me, online, null);
    }

    /** The approved videos of the candidates, a page at a time (page, per_page), each with its owner. */
    private Object feedVideos(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        List<JsonObject> all = new ArrayList<>();
        for (Store.User u : candidates(r)) {
            for (Store.Media v : u.videos) {
                // Only approved videos appear; uploaded sets this status when the file was
                // received.
                if (!"approved".equals(v.status)) continue;
                JsonObject video = store.mediaJson(v);
                JsonObject owner = store.feedJson(u, me);
                owner.addProperty("profile_photo_url", store.avatar(u));
                video.add("user", owner);
                all.add(video);
            }
        }
        // This list reads only page and per_page; it ignores limit, page_size and starting_after.
        int size = r.intParam("per_page", 20);
        int from = Math.min(all.size(), (Math.max(1, r.intParam("page", 1)) - 1) * size);
        JsonArray out = new JsonArray();
        all.subList(from, Math.min(all.size(), from + size)).forEach(out::add);
        JsonObject o = new JsonObject();
        o.add("search_result", out);
        return o;
    }

    /** Those who liked the caller and are still unanswered, then other candidates: nine a day. */
    private Object dailySet(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        // Fans come first in store.fans order, and candidates are added only if not already
        // present. The first nine make the set.
        List<Store.User> set = new ArrayList<>(store.fans(me));
        for (Store.User u : candidates(r)) {
            if (!set.contains(u)) set.add(u);
        }
        JsonArray out = new JsonArray();
        set.subList(0, Math.min(9, set.size())).forEach(u -> out.add(store.feedJson(u, me)));
        return out;
    }

    private Object likeUsers(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        JsonArray matched = new JsonArray();
        for (String id : r.list("ids")) {
            // Parsing through double accepts both "12" and "12.0". An ineligible id throws and
            // ends the loop, but the likes recorded before it stay.
            Store.User other = store.other((int) Double.parseDouble(id));
            if (vote(me, other)) matched.add(other.id);
        }
        JsonObject o = new JsonObject();
        o.add("matched_user_ids", matched);
        return o;
    }

    private Object usersByIds(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        JsonArray out = new JsonArray();
        for (String id : r.list("ids")) {
            Store.User u = store.users.get((int) Double.parseDouble(id));
            // Only users who blocked the caller are dropped, not users the caller blocked; unknown
            // ids are skipped.
            if (u != null && !u.blocked.contains(me.id)) out.add(store.feedJson(u, me));
        }
        return out;
    }

    private Object usersByInboxIds(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        JsonArray out = new JsonArray();
        for (String id : r.list("inbox_user_ids")) {
            Store.User u = store.byInboxId((int) Double.parseDouble(id));
            // Unknown inbox ids are skipped; no block check is made here.
            if (u != null) out.add(store.inboxUserJson(u, me));
        }
        return out;
    }

    // ---- interactions

    /**
     * A like; a like back makes a match, told to both, with their conversation opened. The match is
     * from the user whose like made it to the other, the same for both; the matched user is the partner.
     */
    private boolean vote(Store.User me, Store.User other) {
        // A like is refused for the caller themself, an invisible user, or a block in either
        // direction.
        if (other == me || !store.visible(other) || store.blockedEither(me, other)) {
            throw Http.fail(422, "not_eligible_for_contact", "This user cannot be liked");
        }
        // A repeated like changes nothing and only reports whether the two are matched, so it
        // sends no notification again.
        if (!me.likes.add(other.id)) return store.matched(me, other);
        me.passes.remove(other.id);
        // me.likes is updated before store.matched is asked, so the like just made counts. Without
        // a match, the other user gets a like notification and one more unread fan.
        if (!store.matched(me, other)) {
            other.unreadFans++;
            JsonObject extra = new JsonObject();
            extra.addProperty("from_user_id", me.id);
            extra.addProperty("my_fans_count", store.fans(other).size());
            store.notify(other, "like", name(me) + " likes you", extra);
            return false;
        }
        // The direct conversation is opened before the notices are sent, so both notices carry its
        // id.
        Store.Conversation c = store.openDirect(me, other);
        // Each pair is {recipient, partner}. from and to stay me and other in both notices, while
        // the matched_* fields and credits change with the recipient.
        for (Store.User[] pair : new Store.User[][]{{me, other}, {other, me}}) {
            JsonObject extra = new JsonObject();
            extra.addProperty("matched", "true");
            extra.addProperty("from_user_id", me.id);
            extra.addProperty("to_user_id", other.id);
            extra.addProperty("from_inbox_user_id", me.inboxId);
            extra.addProperty("to_inbox_user_id", other.inboxId);
            extra.addProperty("matched_partner_avatar", store.avatar(pair[1]));
            extra.addProperty("matched_user_id", pair[1].id);
            extra.addProperty("matched_user_name", name(pair[1]));
            extra.addProperty("matched_user_photo_url", store.avatar(pair[1]));
            extra.addProperty("matched_user_thumb_url", store.avatar(pair[1]));
            extra.addProperty("conversation_id", c.id);
            extra.addProperty("credits", pair[0].credits);
            store.notify(pair[0], "matched", "You and " + name(pair[1]) + " like each other", extra);
        }
        return true;
    }

    private static String name(Store.User u) {
        return u.profile.has("name") ? u.profile.get("name").getAsString() : "Someone";
    }

    private Object remind(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        Store.User other = store.other(r.intVar(0));
        // Only a like that is still unanswered can be reminded: no match, no block either way.
        if (!me.likes.contains(other.id) || store.matched(me, other) || store.blockedEither(me, other)) {
            throw Http.fail(422, "not_remindable", "Only a liked user who has not answered can be reminded");
        }
        // The reminded set allows one reminder per user.
        if (me.reminded.contains(other.id)) throw Http.fail(422, "already_reminded", "This user was already reminded");
        // spend runs before the reminder is recorded, so the id is kept and the notice sent only
        // after spend returns.
        store.spend(me, store.spendRule("remind_user"));
        me.reminded.add(other.id);
        JsonObject extra = new JsonObject();
        extra.addProperty("from_user_id", me.id);
        store.notify(other, "remind", name(me) + " is waiting for your answer", extra);
        return null;
    }

    private Object flag(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        Store.User other = store.other(r.intVar(0));
        me.flagged.add(other.id);
        // A copy of the body is used, so the ids added here do not change r.body.
        JsonObject report = r.body.deepCopy();
        report.addProperty("reporter_id", me.id);
        report.addProperty("reported_user_id", other.id);
        store.reports.add(report);
        return null;
    }

    private Object viewed(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        Store.User other = store.other(r.intVar(0));
        if (other != me && !store.blockedEither(me, other)) {
            // put returns the previous time, so only a first view raises unreadViewers; later
            // views just refresh the time. Views of oneself or across a block are silently
            // ignored.
            if (other.viewers.put(me.id, System.currentTimeMillis()) == null) other.unreadViewers++;
        }
        return null;
    }

    private Object rewind(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        Store.User other = store.other(r.intVar(0));
        // a pass the app kept on the phone has no stored vote: a power account takes it back all the same
        boolean power = me.powerAccountActiveUntil != null && java.time.Instant.parse(me.powerAccountActiveUntil).isAfter(java.time.Instant.now());
        // The non-short-circuit | runs both removals even when the first succeeds, so a like and a
        // pass are both cleared. A match always blocks the rewind.
        if (store.matched(me, other) || !(me.likes.remove(other.id) | me.passes.remove(other.id) | power)) {
            throw Http.fail(422, "not_rewindable", "There is no vote to take back");
        }
        JsonObject rewound = new JsonObject();
        rewound.addProperty("user_id", me.id);
        // The other user is told on its own "user_<id>" channel which user took the vote back.
        store.push("user_" + other.id, "rewind", rewound);
        JsonObject o = new JsonObject();
        o.addProperty("credits", me.credits);
        return o;
    }

    // ---- charms

    /** A charm paid with coins (charm_option "coin") or with the day's ad allowance. */
    private Object sendCharm(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        Store.User other = store.other(r.intParam("receiver_id", 0));
        if (other == me || !store.visible(other) || store.blockedEither(me, other)) {
            throw Http.fail(422, "not_eligible_for_contact", "This user cannot be charmed");
        }
        Store.Charm charm = new Store.Charm();
        // Only a coin charm sets rewardable, to the same send_charm amount, so the receiver can
        // later claim it through rewardCharm. A free charm uses one of charmAdsLeft and fails with
        // 422 at 0.
        if ("coin".equalsIgnoreCase(r.param("charm_option"))) {
            store.spend(me, store.spendRule("send_charm"));
            charm.rewardable = store.spendRule("send_charm");
        } else {
            if (me.charmAdsLeft <= 0) throw Http.fail(422, "charm_limit_reached", "No more free charms today");
            me.charmAdsLeft--;
        }
        charm.id = store.newId();
        charm.from = me.id;
        charm.to = other.id;
        store.charms.put(charm.id, charm);
        store.push("user_" + other.id, "charm_received", store.charmJson(charm));
        JsonObject o = new JsonObject();
        o.addProperty("number_of_remaining_charm_by_watching_ads_today", me.charmAdsLeft);
        o.addProperty("credits", me.credits);
        return o;
    }

    private Object charmHistory(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        // The bounds are compared with createdAt as strings, so they must use the same format for
        // the order to hold.
        String older = r.param("oldest_charmed_at");
        String newer = r.param("newest_charmed_at");
        List<Store.Charm> mine = new ArrayList<>();
        for (Store.Charm c : store.charms.values()) {
            if (c.to == me.id && !c.hidden && store.visible(store.users.get(c.from))
                    && (older == null || c.createdAt.compareTo(older) < 0) && (newer == null || c.createdAt.compareTo(newer) > 0)) {
                // Inserting at the front reverses the store's iteration order. Charms from senders
                // who are no longer visible are left out.
                mine.add(0, c);
            }
        }
        int size = r.intParam("per_page", 20);
        int from = Math.min(mine.size(), (Math.max(1, r.intParam("page", 1)) - 1) * size);
        JsonArray charms = new JsonArray();
        mine.subList(from, Math.min(mine.size(), from + size)).forEach(c -> charms.add(store.charmJson(c)));
        JsonObject meta = new JsonObject();
        meta.addProperty("page_size", size);
        meta.addProperty("total_pages", (mine.size() + size - 1) / size);
        JsonObject o = new JsonObject();
        o.add("charms", charms);
        o.add("meta", meta);
        o.addProperty("seen_at", me.charmsSeenAt);
        return o;
    }

    private Store.Charm myCharm(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        Store.Charm c = store.charms.get(r.intVar(0));
        // A missing charm and a charm sent to someone else both give the same 404.
        if (c == null || c.to != me.id) throw Http.fail(404, "not_found", "Charm not found");
        return c;
    }

    private Object rewardCharm(Http.Req r) {
        Store.Charm c = myCharm(r);
        // A charm pays out once, and only when rewardable is non-zero; the credits go to the
        // receiver.
        if (c.received > 0 || c.rewardable == 0) throw Http.fail(422, "not_rewardable", "This charm has no reward left");
        c.received = c.rewardable;
        store.users.get(c.to).credits += c.received;
        return store.charmJson(c);
    }

    // ---- fans and viewers

    private Object viewedBy(Http.Req r) {
        Store.User me = self(r, 0);
        List<Store.User> viewers = new ArrayList<>();
        // Most recent view first. The count sent is the number left after invisible and blocked
        // users are removed, not me.viewers.size().
        me.viewers.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            Store.User u = store.users.get(e.getKey());
            if (store.visible(u) && !store.blockedEither(me, u)) viewers.add(u);
        });
        return page(r, me, viewers, viewers.size());
    }

    /** Pays one unlock: with coins when asked, else from the day's allowance. */
    private void payUnlock(Store.User me, Http.Req r, String coinRule, boolean fans) {
        // unlock_option is read first, then payment_type. For example, with fanUnlocksLeft 1, a
        // free fan unlock leaves 0 and the next free one is refused with 422.
        String option = r.param("unlock_option") != null ? r.param("unlock_option") : r.param("payment_type");
        if ("coin".equalsIgnoreCase(option)) {
            store.spend(me, store.spendRule(coinRule));
        } else if (fans ? me.fanUnlocksLeft <= 0 : me.viewerUnlocksLeft <= 0) {
            throw Http.fail(422, "unlock_limit_reached", "No more free unlocks today");
        } else if (fans) {
            me.fanUnlocksLeft--;
        } else {
            me.viewerUnlocksLeft--;
        }
    }

    private Object unlockViewer(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        int target = r.intVar(0);
        if (!me.viewers.containsKey(target)) throw Http.fail(404, "not_found", "This user has not viewed you");
        // Unlocking an already unlocked viewer charges nothing and just returns the counts again.
        if (!me.unlockedViewers.contains(target)) {
            payUnlock(me, r, "unlock_who_viewed_me_cost", false);
            me.unlockedViewers.add(target);
        }
        JsonObject o = new JsonObject();
        o.addProperty("who_viewed_me_count", me.viewers.size());
        o.addProperty("number_of_remaining_who_viewed_me_to_unlock_today", me.viewerUnlocksLeft);
        return o;
    }

    private Object unlockFan(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        Store.User fan = store.other(r.intVar(0));
        if (!store.fans(me).contains(fan)) throw Http.fail(404, "not_found", "This user is not your fan");
        // No payment is taken when this fan is already unlocked or when all fans are unlocked by
        // store.fansUnlocked.
        if (!me.unlockedFans.contains(fan.id) && !store.fansUnlocked(me)) {
            payUnlock(me, r, "unlock_feed", true);
            me.unlockedFans.add(fan.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("my_fans_count", store.fans(me).size());
        o.addProperty("number_of_remaining_fans_to_unlock_today", me.fanUnlocksLeft);
        return o;
    }

    /** Unlocks all fans for the days of one of the channel's unlock_fan rules, for its credits. */
    private Object buyUnlockFan(Http.Req r) {
        Store.User me = self(r, 0);
        // A missing duration is 0, which matches only a rule whose duration is 0.
        int days = r.intParam("duration", 0);
        JsonObject rule = null;
        for (JsonElement e : store.channelSettings.getAsJsonObject("spend_credit_rules").getAsJsonArray("unlock_fan")) {
            // No break, so when several rules share a duration, the last one wins.
            if (e.getAsJsonObject().get("duration").getAsInt() == days) rule = e.getAsJsonObject();
        }
        if (rule == null) throw Http.fail(422, "invalid_duration", "There is no such unlock");
        store.spend(me, rule.get("credits").getAsInt());
        // The new days are added to the later of now and the current end. For example, an unlock
        // running until day 3 plus a 7-day purchase lasts until day 10.
        me.fansUnlockedUntil = Math.max(me.fansUnlockedUntil, System.currentTimeMillis()) + days * DAY_MILLIS;
        JsonObject o = new JsonObject();
        o.addProperty("unlocked_fans_until", java.time.Instant.ofEpochMilli(me.fansUnlockedUntil).toString());
        return o;
    }

    // ---- media

    private Object newMedia(Http.Req r, boolean video, String field) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        Store.Media m = new Store.Media();
        m.id = store.newId();
        m.owner = me.id;
        m.video = video;
        m.name = r.param("name") != null ? r.param("name") : m.id + (video ? ".mp4" : ".jpg");
        // For example, user 7's first photo with id 42 and no name gets the key
        // "photos/7/42/42.jpg".
        m.key = field + "s/" + me.id + "/" + m.id + "/" + m.name;
        store.media.put(m.id, m);
        // A verification photo is kept outside the photos list, so myMedia refuses it and it
        // cannot be settled, made primary or deleted through those routes.
        if (field.equals("verification_photo")) me.verificationPhoto = m;
        else (video ? me.videos : me.photos).add(m);
        // The content type is "image/" or "video/" plus filetype, defaulting to jpg or mp4.
        String type = r.param("filetype") != null ? r.param("filetype") : video ? "mp4" : "jpg";
        JsonObject o = new JsonObject();
        o.add("presigned_post", store.presignedPost(m.key, (video ? "video/" : "image/") + type));
        o.add(field, store.mediaJson(m));
        return o;
    }

    private Store.Media myMedia(Http.Req r) {
        Store.User me = store.byToken(r.header("Auth-Token"));
        Store.Media m = store.media.get(r.intVar(0));
        // The media must still be in the owner's photos or videos list.
        if (m == null || m.owner != me.id || !(me.photos.contains(m) || me.videos.contains(m))) {
            throw Http.fail(404, "not_found", "Media not found");
        }
        return m;
    }

    /** Approves an uploaded file (the first of its kind becomes primary); a missing file is rejected. */
    private Object uploaded(Http.Req r) {
        Store.Media m = myMedia(r);
        Store.User me = store.users.get(m.owner);
        JsonObject extra = new JsonObject();
        JsonArray list = new JsonArray();
        // store.files has the key only if a file was stored under it through the pre-signed form.
        if (store.files.containsKey(m.key)) {
            m.status = "approved";
            m.note = null;
            // A primary id of 0 means none is set, so the first approved item of each kind becomes
            // primary.
            if (m.video && me.primaryVideo == 0) me.primaryVideo = m.id;
            if (!m.video && me.primaryPhoto == 0) me.primaryPhoto = m.id;
        } else {
            m.status = "rejected";
            m.note = "The file was not received";
        }
        list.add(store.mediaJson(m));
        extra.add(m.video ? "videos" : "photos", list);
        extra.addProperty("primary_photo_id", me.primaryPhoto);
        extra.addProperty("primary_video_id", me.primaryVideo);
        extra.addProperty(m.video ? "video_status" : "photo_status", m.status);
        boolean approved = "approved".equals(m.status);
        store.notify(me, approved ? "media_approved" : "media_rejected",
                approved ? "Your media was approved" : "Your media was rejected", extra);
        return null;
    }

    private Object makePrimary(Http.Req r) {
        Store.Media m = myMedia(r);
        if (!"approved".equals(m.status)) throw Http.fail(422, "not_approved", "Only approved media can be primary");
        Store.User me = store.users.get(m.owner);
        if (m.video) me.primaryVideo = m.id;
        else me.primaryPhoto = m.id;
        return null;
    }

    private Object deleteMedia(Http.Req r) {
        Store.Media m = myMedia(r);
        Store.User me = store.users.get(m.owner);
        List<Store.Media> list = m.video ? me.videos : me.photos;
        list.remove(m);
        store.media.remove(m.id);
        store.files.remove(m.key);
        // The next primary is the first approved item left in list order, or 0 when none is
        // approved. It applies only when the deleted item was the primary.
        int next = 0;
        for (Store.Media other : list) {
            if (next == 0 && "approved".equals(other.status)) next = other.id;
        }
        if (m.video && me.primaryVideo == m.id) me.primaryVideo = next;
        if (!m.video && me.primaryPhoto == m.id) me.primaryPhoto = next;
        return null;
    }

    // ---- AI text, made from the keywords sent and the caller's own profile

    private static String field(Store.User u, String key) {
        JsonElement e = u.profile.get(key);
        if (e == null || e.isJsonNull()) return null;
        // Array elements are joined with ", ", with non-primitive elements as JSON text. An empty
        // array or string gives null.
        if (e.isJsonArray()) {
            List<String> parts = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> parts.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
            return parts.isEmpty() ? null : String.join(", ", parts);
        }
        String s = e.getAsString();
        return s.isEmpty() ? null : s;
    }

    /** The keywords sent (at least one). */
    private static String keywords(Http.Req r) {
        List<String> keywords = r.list("keywords");
        // self is checked before this in both generators, so another user's path gives 403 before
        // 422.
        if (keywords.isEmpty()) throw Http.fail(422, "no_keywords", "Give a few keywords first");
        return String.join(", ", keywords);
    }

    private Object generateAboutMe(Http.Req r) {
        Store.User me = self(r, 0);
        List<String> facts = new ArrayList<>();
        facts.add("I love " + keywords(r) + ".");
        if (field(me, "occupation") != null) facts.add("I work as " + field(me, "occupation") + ".");
        if (field(me, "location") != null) facts.add("I live in " + field(me, "location") + ".");
        if (field(me, "ispeak_languages") != null) facts.add("I speak " + field(me, "ispeak_languages") + ".");
        // An age of 0 is left out of the intro.
        String intro = "Hi, I'm " + name(me) + (store.age(me) > 0 ? ", " + store.age(me) : "") + ".";
        JsonArray suggestions = new JsonArray();
        suggestions.add(intro + " " + String.join(" ", facts));
        suggestions.add(String.join(" ", facts) + " Say hi!");
        JsonObject o = new JsonObject();
        o.add("suggestions", suggestions);
        return o;
    }

    private Object generateIcebreaker(Http.Req r) {
        Store.User me = self(r, 0);
        String keywords = keywords(r);
        JsonArray suggestions = new JsonArray();
        suggestions.add("Hi, I'm " + name(me) + "! Are you into " + keywords + " too?");
        suggestions.add("I could talk about " + keywords + " all day. What about you?");
        // A third suggestion is added only when the profile has a location.
        if (field(me, "location") != null) suggestions.add("Have you ever been to " + field(me, "location") + "? We could talk about " + keywords + ".");
        JsonObject o = new JsonObject();
        o.add("suggestions", suggestions);
        return o;
    }
}

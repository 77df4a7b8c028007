/*
 * Wraps the app's REST calls and S3 upload in a single shared instance. Each request method builds
 * a parameter map, usually starting from createBase().getParams() and adding request-specific
 * keys. It hands that map to one twineApi or s3Api endpoint and returns the resulting RxJava
 * Single, Completable, Observable or Flowable. Both API clients are injected through the setters
 * and must be set before any request method runs, because request methods dereference them
 * directly. Most methods attach SchedulerUtils.newThread() or subscribeOn(Schedulers.io()), while
 * a few return the raw stream so the caller chooses threads.
 */
package com.mingle.twine.repository;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.GetInboxUsersProfile;
import com.mingle.twine.models.requests.GoogleAuthentication;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.requests.ReportUser;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.models.requests.UpdateFeedSearchHidden;
import com.mingle.twine.models.requests.UpdateUserSetting;
import com.mingle.twine.models.requests.UploadMedia;
import com.mingle.twine.models.requests.ValidateEmail;
import com.mingle.twine.models.response.GenerateAboutMeResponse;
import com.mingle.twine.models.response.GenerateIcebreakerResponse;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.utils.rx.BaseCompletableObserver;
import com.mingle.twine.utils.rx.BaseObservableObserver;
import com.mingle.twine.utils.scheduler.SchedulerUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Request methods hold no per-call state beyond the local parameter map, so concurrent calls share
 * only the two injected API clients.
 */
public class AppRepository {

    /**
     * Null until setTwineApi is called; every request method except uploadToS3 goes through this
     * client and throws NullPointerException if it is still unset.
     */
    private RetrofitHelper.TwineApi twineApi;
    /**
     * Used only by uploadToS3, so it must be injected before that method is called.
     */
    private RetrofitHelper.S3Api s3Api;

    /**
     * Reading Lazy.instance makes the JVM initialize the holder class on first use, which creates
     * the instance exactly once even under concurrent first calls.
     */
    public static AppRepository getInstance() {
        return Lazy.instance;
    }

    /**
     * Builds a new Base from the application instance on every call, so each request reads its
     * default parameters at the time of the call.
     */
    private static Base createBase() {
        return new Base(TwineApplication.getInstance());
    }

    public RetrofitHelper.TwineApi getTwineApi() {
        return twineApi;
    }

    public void setTwineApi(RetrofitHelper.TwineApi twineApi) {
        this.twineApi = twineApi;
    }

    public void setS3Api(RetrofitHelper.S3Api s3Api) {
        this.s3Api = s3Api;
    }

    /**
     * The five feature flags tell the server which extra sections to load with the user;
     * loadCampaignData and loadWithFilters add the same five flags.
     */
    public Single login(String email, String password) {
        Map<String, Object> params = createBase().getParams();
        params.put("load_campaign", true);
        params.put("load_my_fans_count", true);
        params.put("load_who_viewed_me_count", true);
        params.put("support_on_off_unlocked_fans_by_coin", true);
        params.put("support_random_sample_photo", true);

        if (email != null) {
            params.put("email", email.toLowerCase());
        }
        if (password != null) {
            params.put("password", password);
        }

        return twineApi.loginWithEmail(params).compose(SchedulerUtils.newThread());
    }

    /**
     * Uses the request object's own id list and parameter map rather than createBase(), so the
     * caller controls every parameter.
     */
    public Single loadInboxProfile(GetInboxUsersProfile getInboxUsersProfile) {
        return twineApi.fetchUsersByInboxIds(getInboxUsersProfile.getInboxUserIds(),
                getInboxUsersProfile.getParams()).compose(SchedulerUtils.newThread());
    }

    /**
     * No scheduler is applied here, so the caller decides which threads the returned Flowable
     * uses.
     */
    public Flowable<JsonObject> loadUsersByIds(List messageSenderIds) {
        Map<String, Object> params = createBase().getParams();
        params.put("ids", messageSenderIds);
        return twineApi.likeUsers(params);
    }

    public Single authenticateGoogle(GoogleAuthentication googleAuthentication) {
        return twineApi.loginWithGoogle(googleAuthentication).compose(SchedulerUtils.newThread());
    }

    public Single validateEmail(String email) {
        ValidateEmail validateEmail = new ValidateEmail(TwineApplication.getInstance());
        validateEmail.setValue(email);
        return twineApi.validateAttribute(validateEmail).compose(SchedulerUtils.newThread());
    }

    /**
     * Any value other than 2, for example 0 or 1, falls through to the plain registration
     * endpoint.
     */
    public Single register(Register register, int type) {
        // type 2 registers through a Google account
        if (type == 2) {
            return twineApi.registerWithGoogle(register).compose(SchedulerUtils.newThread());
        } else {
            return twineApi.register(register).compose(SchedulerUtils.newThread());
        }
    }

    /**
     * Writes the flags into the caller's map in place, so the map must be mutable and still
     * carries the flags after the call returns.
     */
    public Single loadCampaignData(Map params) {
        params.put("load_campaign", true);
        params.put("load_my_fans_count", true);
        params.put("load_who_viewed_me_count", true);
        params.put("support_on_off_unlocked_fans_by_coin", true);
        params.put("support_random_sample_photo", true);

        return twineApi.login(params).compose(SchedulerUtils.newThread());
    }

    /**
     * Mutates filterOptions in place like loadCampaignData, and returns the Single without a
     * scheduler.
     */
    public Single<User> loadWithFilters(int currentUserId, Map filterOptions) {
        filterOptions.put("load_campaign", true);
        filterOptions.put("load_my_fans_count", true);
        filterOptions.put("load_who_viewed_me_count", true);
        filterOptions.put("support_on_off_unlocked_fans_by_coin", true);
        filterOptions.put("support_random_sample_photo", true);
        return twineApi.fetchCurrentUserInfo(currentUserId, filterOptions);
    }

    /**
     * Passes the caller's map unchanged to the disconnectGoogleAccount endpoint; no base
     * parameters are added.
     */
    public Single loadSearchResults(Map filterOptions) {
        return twineApi.disconnectGoogleAccount(filterOptions).compose(SchedulerUtils.newThread());
    }

    /**
     * Subscription runs on the io scheduler, while the thread that receives results is left to the
     * caller.
     */
    public Single loadFilteredPage(int currentPage, List countries) {
        Map<String, Object> params = createBase().getParams();
        params.put("page", currentPage);
        params.put("default_show_filter_country", true);
        params.put("interaction_info", true);
        return twineApi.fetchFeeds(countries, params).subscribeOn(Schedulers.io());
    }

    public Single loadPage(int page) {
        Map<String, Object> params = createBase().getParams();
        params.put("page", page);
        params.put("interaction_info", true);
        return twineApi.fetchFeedVideos(params).compose(SchedulerUtils.newThread());
    }

    /**
     * Both flags are always sent, either both true or both false, so the server never receives
     * only one of them.
     */
    public Single<ArrayList<FeedUser>> checkMatched(List userIds, boolean interactionInfo) {
        Map<String, Object> params = createBase().getParams();
        if (interactionInfo) {
            params.put("interaction_info", true);
            params.put("check_matched", true);
        } else {
            params.put("interaction_info", false);
            params.put("check_matched", false);
        }
        return twineApi.fetchUsersByIds(userIds, params);
    }

    /**
     * Sends only the base parameters and applies no scheduler.
     */
    public Single<ArrayList<FeedUser>> loadSession() {
        Map<String, Object> params = createBase().getParams();
        return twineApi.fetchDailySetOfLikes(params);
    }

    public Completable markSeen(int characterId) {
        return twineApi.markCharmViewed(characterId, createBase().getParams())
                .compose(SchedulerUtils.newThread());
    }

    /**
     * Country code is uppercased with Locale.US so the result does not depend on the device
     * language, for example "us" becomes "US". Null or empty arguments are skipped by
     * TextUtils.isEmpty, while support_lifetime_package is always sent.
     */
    public Single loadLifetimePackage(String countryCode, String paymentType) {
        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("country_code", countryCode.toUpperCase(Locale.US));
        }
        if (!TextUtils.isEmpty(paymentType)) {
            params.put("payment_type", paymentType);
        }
        params.put("support_lifetime_package", true);
        return twineApi.fetchRichPackages("venezuelacupid", params).compose(SchedulerUtils.newThread());
    }

    /**
     * The week count is sent as a string, so 4 goes out as "4".
     */
    public Single setDuration(int userId, int weekNumber) {
        Map<String, Object> params = createBase().getParams();
        params.put("duration", String.valueOf(weekNumber));

        return twineApi.buyUnlockFan(userId, params).compose(SchedulerUtils.newThread());
    }

    public Single setUnlockOption(int userId, String radio) {
        Map<String, Object> params = createBase().getParams();
        params.put("unlock_option", radio);

        return twineApi.unlockPublicFan(userId, params).compose(SchedulerUtils.newThread());
    }

    /**
     * Sends the id to the deletePhoto endpoint with only the base parameters.
     */
    public Completable removeFavorite(int photoId) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.deletePhoto(photoId, params).compose(SchedulerUtils.newThread());
    }

    /**
     * The caller supplies the Base, and no scheduler is applied.
     */
    public Completable markVideoUploaded(int userId, String videoId, Base base) {
        return twineApi.markVideoUploaded(userId, videoId, base);
    }

    /**
     * ignoreElement drops the unlock response and keeps only success or error, turning the call
     * into a Completable.
     */
    public Completable removeFavoriteItem(int userId) {
        return twineApi.unlockWhoViewedMe(userId, createBase().getParams()).ignoreElement()
                .compose(SchedulerUtils.newThread());
    }

    /**
     * The charm id is sent twice, in the path argument and again as the "id" parameter.
     */
    public Single loadById(int charmId) {
        Map<String, Object> params = createBase().getParams();
        params.put("id", charmId);
        return twineApi.rewardCharm(charmId, params).compose(SchedulerUtils.newThread());
    }

    /**
     * Cursor pagination: a null or empty nextPage omits starting_after and loads the first page,
     * and any other value continues after that cursor.
     */
    public Single loadAfter(int userId, String nextPage) {

        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(nextPage)) {
            params.put("starting_after", nextPage);
        }
        params.put("interaction_info", true);
        return twineApi.fetchMyFans(userId, params).subscribeOn(Schedulers.io());
    }

    /**
     * Same cursor rule as loadAfter but against the favorite-people endpoint and with
     * SchedulerUtils.newThread() instead of the io scheduler.
     */
    public Single loadAfterPaged(int userId, String nextPage) {
        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(nextPage)) {
            params.put("starting_after", nextPage);
        }
        params.put("interaction_info", true);
        return twineApi.fetchMyFavoritePeople(userId, params).compose(SchedulerUtils.newThread());
    }

    public Single loadCurrent() {
        Map<String, Object> params = createBase().getParams();
        return twineApi.fetchRandomRewards(params).compose(SchedulerUtils.newThread());
    }

    /**
     * Returned without a scheduler; updateWithKey calls the same endpoint with the same arguments.
     */
    public Completable markAsUploaded(int photoId, String photoHash, Base base) {
        return twineApi.markPhotoUploaded(photoId, photoHash, base);
    }

    /**
     * Fire-and-forget: the request to deleteVideo is subscribed here with BaseCompletableObserver,
     * so the caller gets no result or error back.
     */
    public void saveOptions(int userId, Map params) {
        twineApi.deleteVideo(userId, params).compose(SchedulerUtils.newThread()).subscribe(new
                BaseCompletableObserver());
    }

    public Completable deleteItem(int userId) {
        return twineApi.blockUser(userId, createBase().getParams())
                .compose(SchedulerUtils.newThread());
    }

    /**
     * Despite the parameter name, the id goes to the deleteVideo endpoint.
     */
    public Completable deleteById(int photoId) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.deleteVideo(photoId, params).compose(SchedulerUtils.newThread());
    }

    /**
     * An empty status omits viewed_on_screen; the void overload markViewed(int) sends the same
     * request without it and subscribes itself.
     */
    public Completable markViewed(int userId, String status) {
        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(status)) {
            params.put("viewed_on_screen", status);
        }
        return twineApi.reportProfileViewed(userId, params).compose(SchedulerUtils.newThread());
    }

    /**
     * receiver_id is written before putAll, so a "receiver_id" entry in params replaces the
     * argument; passing 5 with params {receiver_id: 9} sends 9. A null params map sends only the
     * base parameters and receiver_id.
     */
    public Single sendReceiverMessage(int receiverId, Map params) {
        Map<String, Object> param = createBase().getParams();
        param.put("receiver_id", receiverId);
        if (params != null) {
            param.putAll(params);
        }
        return twineApi.sendCharm(param).compose(SchedulerUtils.newThread());
    }

    public Single loadSettings() {
        Map<String, Object> params = createBase().getParams();
        return twineApi.fetchPrewrittenMessages(params).compose(SchedulerUtils.newThread());
    }

    /**
     * Shares the hideCharm endpoint with loadRecords, but ignoreElement discards the response
     * body.
     */
    public Completable cancelRequest(int receiverId) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.hideCharm(receiverId, params).ignoreElement().compose(SchedulerUtils.newThread());
    }

    public Single<ChannelSettings> loadByName(String countryCode) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.fetchChannelSettings(countryCode, params).compose(SchedulerUtils.newThread());
    }

    /**
     * Fire-and-forget like saveOptions; the push-token update is subscribed here and its outcome
     * is handled only by BaseCompletableObserver.
     */
    public void saveAction(int receiverId, Map params) {
        twineApi.updatePushToken(receiverId, params).compose(SchedulerUtils.newThread())
                .subscribe(new BaseCompletableObserver());
    }

    /**
     * A null token or password is left out of the request, so the server sees a missing field
     * rather than an empty one.
     */
    public Completable resetPassword(String token, String password) {
        Map<String, Object> params = createBase().getParams();
        if (token != null) {
            params.put("reset_password_token", token);
        }
        if (password != null) {
            params.put("password", password);
        }
        return twineApi.resetPassword(params).compose(SchedulerUtils.newThread());
    }

    /**
     * Uses the same null handling and lowercasing as login, but sends to changeEmailPassword for
     * the given user.
     */
    public Single signInWithEmail(int userId, String email, String password) {
        Map<String, Object> params = createBase().getParams();
        if (email != null) {
            params.put("email", email.toLowerCase());
        }
        if (password != null) {
            params.put("password", password);
        }

        return twineApi.changeEmailPassword(userId, params).compose(SchedulerUtils.newThread());

    }

    /**
     * Passes the caller's map straight through with no base parameters and no scheduler.
     */
    public Completable submitSettings(Map params) {
        return twineApi.verifyTransaction(params);
    }

    public Single loadDetails(int charmId) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.rewindUser(charmId, params).compose(SchedulerUtils.newThread());
    }

    /**
     * Fire-and-forget call to deletePhoto using the caller's map as the full parameter set;
     * nothing from createBase is added.
     */
    public void saveSettings(int charmId, Map params) {
        twineApi.deletePhoto(charmId, params).compose(SchedulerUtils.newThread()).subscribe(new
                BaseCompletableObserver());
    }

    public Completable requestLogout() {
        return twineApi.logout(createBase().getParams()).compose(SchedulerUtils.newThread());
    }

    public Observable uploadMedia(UploadMedia uploadMedia) {
        return twineApi.uploadPhoto(uploadMedia).compose(SchedulerUtils.newThread());
    }

    public Observable uploadMediaAsync(UploadMedia uploadMedia) {
        return twineApi.uploadVideo(uploadMedia).compose(SchedulerUtils.newThread());
    }

    /**
     * Unlike uploadMedia and uploadMediaAsync, no scheduler is applied, so threading is left to
     * the caller.
     */
    public Observable uploadFile(UploadMedia uploadMedia) {
        return twineApi.uploadVerificationPhoto(uploadMedia);
    }

    public Completable reportUser(int reportedUserId, ReportUser reportedUser) {
        return twineApi.flagUser(reportedUserId, reportedUser).compose(SchedulerUtils.newThread());
    }

    /**
     * cache() makes the request run once and replays its result to any later subscriber. The
     * subscription on the next line starts the request immediately, so the update is sent even if
     * the caller never subscribes, and a caller subscribing later receives the same result without
     * a second request.
     */
    public Observable<Object> updateFeedHidden(int userId, UpdateFeedSearchHidden updateFeedSearchHidden) {
        Observable<Object> observable = twineApi.updateFeedSearchHidden(userId, updateFeedSearchHidden)
                .compose(SchedulerUtils.newThread()).cache();
        observable.subscribe(new BaseObservableObserver<>());
        return observable;
    }

    /**
     * Same start-now-and-cache pattern as updateFeedHidden, applied to the user-setting endpoint.
     */
    public Observable<Object> updateUserSetting(int userId, UpdateUserSetting updateUserSetting) {
        Observable<Object> observable = twineApi.updateUserSetting(userId, updateUserSetting)
                .compose(SchedulerUtils.newThread()).cache();
        observable.subscribe(new BaseObservableObserver<>());
        return observable;
    }

    /**
     * Same start-now-and-cache pattern; subscribers get the User returned by the server from the
     * single request.
     */
    public Observable<User> updateUser(int userId, User user) {
        Observable<User> observable = twineApi.updateUser(userId, user).compose(SchedulerUtils.newThread()).cache();
        observable.subscribe(new BaseObservableObserver<>());
        return observable;
    }

    /**
     * receiverId is sent both as the path argument and as receiver_id in the parameters.
     */
    public Completable sendReceiverRequest(int receiverId) {
        Map<String, Object> params = createBase().getParams();
        params.put("receiver_id", receiverId);
        return twineApi.remindUser(receiverId, params).compose(SchedulerUtils.newThread());
    }

    public Completable unblockUser(int userId) {
        return twineApi.unblockUser(userId, createBase().getParams()).compose(SchedulerUtils.newThread());
    }

    /**
     * The caller provides the Base instead of createBase(), so its parameters are sent unchanged.
     */
    public Completable updateBase(int userId, Base base) {
        return twineApi.makePhotoPrimary(userId, base).compose(SchedulerUtils.newThread());
    }

    public Completable updateBaseAlt(int userId, Base base) {
        return twineApi.makeVideoPrimary(userId, base).compose(SchedulerUtils.newThread());
    }

    /**
     * A null email sends the request without an email field; otherwise it is lowercased as in
     * login.
     */
    public Completable checkEmail(String email) {
        Map<String, Object> params = createBase().getParams();
        if (email != null) {
            params.put("email", email.toLowerCase());
        }
        return twineApi.forgotPassword(params).compose(SchedulerUtils.newThread());
    }

    /**
     * Despite the name, this calls markAllCharmsSeen with only the base parameters.
     */
    public Completable logoutCurrent() {
        Map<String, Object> params = createBase().getParams();
        return twineApi.markAllCharmsSeen(params).compose(SchedulerUtils.newThread());
    }

    /**
     * Builds Base directly, which matches createBase(); the user_id argument is sent under the
     * "page" key.
     */
    public Single loadPageForUser(int user_id) {
        Map<String, Object> params = new Base(TwineApplication.getInstance()).getParams();
        params.put("page", user_id);
        params.put("interaction_info", true);
        return twineApi.fetchWhoOnline(params).subscribeOn(Schedulers.io());
    }

    /**
     * Keywords are sent as a list under "keywords" and the Flowable is returned without a
     * scheduler; loadKeywordMatches builds the same map for the icebreaker endpoint.
     */
    public Flowable<GenerateAboutMeResponse> searchKeywords(int userId, List keywords) {
        Map<String, Object> param = createBase().getParams();
        param.put("keywords", keywords);
        return twineApi.generateAboutMe(userId, param);
    }

    public Flowable<GenerateIcebreakerResponse> loadKeywordMatches(int userId, List keywords) {
        Map<String, Object> param = createBase().getParams();
        param.put("keywords", keywords);
        return twineApi.generateIcebreaker(userId, param);
    }

    /**
     * actionTokenSettingResponse must be non-null because it is read directly; last_changed_at is
     * sent only when its value is non-empty.
     */
    public Single loadActionToken(ActionTokenSettingResponse actionTokenSettingResponse) {
        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(actionTokenSettingResponse.getLastChangedAt()))
            params.put("last_changed_at", actionTokenSettingResponse.getLastChangedAt());
        return twineApi.fetchActionTokenSettings(params);
    }

    public Completable updateLocation(int userId, TwineLocation twineLocation) {
        return twineApi.updateLocation(userId, twineLocation).compose(SchedulerUtils.newThread());
    }

    /**
     * Fire-and-forget overload of markViewed that never sends viewed_on_screen.
     */
    public void markViewed(int userId) {
        twineApi.reportProfileViewed(userId, createBase().getParams()).compose(SchedulerUtils.newThread()).subscribe(new
                BaseCompletableObserver());
    }

    /**
     * Caller entries are copied over the base parameters, so any base key present in params is
     * replaced by the caller's value; null params sends only the base set.
     */
    public Completable updateWithOptions(int userId, Map params) {
        Map<String, Object> options = createBase().getParams();
        if (params != null) {
            options.putAll(params);
        }
        return twineApi.voteUser(userId, options).compose(SchedulerUtils.newThread());
    }

    public Single loadFilterCountries() {
        Map<String, Object> options = createBase().getParams();
        options.put("default_show_filter_country", true);
        return twineApi.fetchNewMembers(options).compose(SchedulerUtils.newThread());
    }

    /**
     * The first argument goes out as country_code and the second as city_name.
     */
    public Single loadCities(String name, String country) {
        Map<String, Object> options = createBase().getParams();
        options.put("country_code", name);
        options.put("city_name", country);
        return twineApi.fetchCities(options).compose(SchedulerUtils.newThread());
    }

    public Completable updateUserAttributes(int userId, Map options) {
        return twineApi.trackInfoBeforeOffline(userId, options).compose(SchedulerUtils.newThread());
    }

    public Single authenticateGoogleAccount(int userId, GoogleAuthentication googleAuthentication) {
        return twineApi.verifyGoogleAccount(userId, googleAuthentication).compose(SchedulerUtils.newThread());
    }

    /**
     * A null or empty param sends neither timestamp. Otherwise action true pages toward older
     * charms via oldest_charmed_at and false toward newer ones via newest_charmed_at.
     */
    public Single loadCharmedAt(String param, boolean action) {
        Map<String, Object> options = createBase().getParams();
        if (!TextUtils.isEmpty(param)) {
            if (action) {
                options.put("oldest_charmed_at", param);
            } else {
                options.put("newest_charmed_at", param);
            }
        }

        return twineApi.fetchCharmsHistory(options).compose(SchedulerUtils.newThread());
    }

    /**
     * The caller's map is sent as the complete parameter set, with no base parameters added.
     */
    public Single loadMapped(Map params) {
        return twineApi.fetchCharmUnviewedCount(params).compose(SchedulerUtils.newThread());
    }

    public Single loadRecords(int recordId) {
        Map<String, Object> options = createBase().getParams();
        return twineApi.hideCharm(recordId, options).compose(SchedulerUtils.newThread());
    }

    /**
     * The Single is subscribed on the io scheduler, matching the other paged fan and viewer loads.
     */
    public Single loadProfile(int profileId) {
        Map<String, Object> options = createBase().getParams();
        return twineApi.fetchMyFansCount(profileId, options).subscribeOn(Schedulers.io());
    }

    /**
     * Calls unlockPublicFan with only the base parameters, unlike setUnlockOption, which also
     * sends unlock_option.
     */
    public Single loadPlayback(int userId) {
        Map<String, Object> options = createBase().getParams();
        return twineApi.unlockPublicFan(userId, options).compose(SchedulerUtils.newThread());
    }

    public Single loadWithMap(int uid, Map params) {
        return twineApi.fetchNewsFromLastLogin(uid, params).compose(SchedulerUtils.newThread());
    }

    /**
     * Follows the starting_after cursor rule of loadAfter and also asks for the unlock visibility
     * flag and the who-viewed-me count in the same response.
     */
    public Single loadWhoViewedMe(int current_user_id, String starting_after) {

        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(starting_after)) {
            params.put("starting_after", starting_after);
        }
        params.put("interaction_info", true);
        params.put("check_unlock_who_viewed_me_visible", true);
        params.put("load_who_viewed_me_count", true);
        return twineApi.fetchViewedByUsers(current_user_id, params).subscribeOn(Schedulers.io());
    }

    /**
     * The only method that uses s3Api; the target url and form fields come entirely from the
     * caller.
     */
    public Completable uploadToS3(String url, Map params) {
        return s3Api.uploadToS3(url, params).compose(SchedulerUtils.newThread());
    }

    public Single submitMap(Map params) {
        return twineApi.fetchOnBoarding(params).compose(SchedulerUtils.newThread());
    }

    public Completable deleteUser(int userId) {
        return twineApi.deleteUser(userId, createBase().getParams()).compose(SchedulerUtils.newThread());
    }

    public Completable resetUnreadMyFansCount(int userId) {
        return twineApi.resetUnreadMyFansCount(userId, createBase().getParams()).compose(SchedulerUtils.newThread());
    }

    /**
     * The user id is converted to its decimal string form, so 42 is sent as "42".
     */
    public Completable checkRecurringSubscription(int userId) {
        return twineApi.checkRecurringSubscription(String.valueOf(userId), createBase().getParams());
    }

    /**
     * Identical request to markAsUploaded; updateVideoWithKey likewise repeats markVideoUploaded.
     */
    public Completable updateWithKey(int photoId, String name, Base base) {
        return twineApi.markPhotoUploaded(photoId, name, base);
    }

    public Completable updateVideoWithKey(int videoId, String name, Base base) {
        return twineApi.markVideoUploaded(videoId, name, base);
    }

    public Single getInboxUserId(int userId) {
        return twineApi.fetchInboxUserInfo(userId, createBase().getParams()).compose(SchedulerUtils.newThread());
    }

    public Completable trackScreenView(int userId) {
        return twineApi.trackPowerAccountScreenView(userId, createBase().getParams()).compose(SchedulerUtils.newThread());
    }

    /**
     * The caller's map is the full parameter set, so base parameters are included only if the
     * caller put them in.
     */
    public Completable updateInvitee(int userId, Map params) {
        return twineApi.markBranchioInvited(userId, params).compose(SchedulerUtils.newThread());
    }

    /**
     * Private so instances come only from getInstance.
     */
    private AppRepository() {

    }

    // Holder for the lazily created singleton
    private static class Lazy {
        /**
         * Created eagerly when Lazy is first loaded, which happens only inside getInstance.
         */
        private static final AppRepository instance = new AppRepository();
    }

    /**
     * The chosen unlock_option is sent along with the base parameters, and the Single keeps the
     * server's response; removeFavoriteItem calls the same endpoint but discards it.
     */
    public Single unlockWhoViewedMe(int userId, String unlockOption) {
        Map<String, Object> params = createBase().getParams();
        params.put("unlock_option", unlockOption);
        return twineApi.unlockWhoViewedMe(userId, params).compose(SchedulerUtils.newThread());
    }

    public Completable resetUnreadViewedMeCount(int userId) {
        return twineApi.resetUnreadViewedMeCount(userId, createBase().getParams()).compose(SchedulerUtils.newThread());
    }
}

package com.mingle.twine.repository;

import android.text.TextUtils;

import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.twine.TwineApplication;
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
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.utils.rx.BaseCompletableObserver;
import com.mingle.twine.utils.rx.BaseObservableObserver;
import com.mingle.twine.utils.scheduler.SchedulerUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppRepository {

    private RetrofitHelper.TwineApi twineApi;
    private RetrofitHelper.S3Api s3Api;

    public static AppRepository getInstance() {
        return Lazy.instance;
    }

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

        return twineApi.loginWithEmail(params).f(SchedulerUtils.newThread());
    }

    public Single loadInboxProfile(GetInboxUsersProfile getInboxUsersProfile) {
        return twineApi.fetchUsersByInboxIds(getInboxUsersProfile.getInboxUserIds(),
                getInboxUsersProfile.getParams()).f(SchedulerUtils.newThread());
    }

    public Flowable loadUsersByIds(List<Integer> messageSenderIds) {
        Map<String, Object> params = createBase().getParams();
        params.put("ids", messageSenderIds);
        return twineApi.fetchUsers(params);
    }

    public Single authenticateGoogle(GoogleAuthentication googleAuthentication) {
        return twineApi.loginWithGoogle(googleAuthentication).f(SchedulerUtils.newThread());
    }

    public Single validateEmail(String email) {
        ValidateEmail validateEmail = new ValidateEmail(TwineApplication.getInstance());
        validateEmail.setValue(email);
        return twineApi.validateAttribute(validateEmail).f(SchedulerUtils.newThread());
    }

    public Single register(Register register, int type) {
        // type 2 registers through a Google account
        if (type == 2) {
            return twineApi.registerWithGoogle(register).f(SchedulerUtils.newThread());
        } else {
            return twineApi.register(register).f(SchedulerUtils.newThread());
        }
    }

    public Single loadCampaignData(Map params) {
        params.put("load_campaign", true);
        params.put("load_my_fans_count", true);
        params.put("load_who_viewed_me_count", true);
        params.put("support_on_off_unlocked_fans_by_coin", true);
        params.put("support_random_sample_photo", true);

        return twineApi.login(params).f(SchedulerUtils.newThread());
    }

    public Single loadWithFilters(int currentUserId, Map filterOptions) {
        filterOptions.put("load_campaign", true);
        filterOptions.put("load_my_fans_count", true);
        filterOptions.put("load_who_viewed_me_count", true);
        filterOptions.put("support_on_off_unlocked_fans_by_coin", true);
        filterOptions.put("support_random_sample_photo", true);
        return twineApi.fetchCurrentUserInfo(currentUserId, filterOptions);
    }

    public Single loadSearchResults(Map filterOptions) {
        return twineApi.fetchSearchResults(filterOptions).f(SchedulerUtils.newThread());
    }

    public Single loadFilteredPage(int currentPage, List countries) {
        Map<String, Object> params = createBase().getParams();
        params.put("page", currentPage);
        params.put("default_show_filter_country", true);
        params.put("interaction_info", true);
        return twineApi.fetchFeeds(countries, params).y(Schedulers.b());
    }

    public Single loadPage(int page) {
        Map<String, Object> params = createBase().getParams();
        params.put("page", page);
        params.put("interaction_info", true);
        return twineApi.fetchFeedVideos(params).f(SchedulerUtils.newThread());
    }

    public Single checkMatched(List userIds, boolean interactionInfo) {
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

    public Single loadSession() {
        Map<String, Object> params = createBase().getParams();
        return twineApi.fetchDailySetOfLikes(params);
    }

    public Completable markSeen(int characterId) {
        return twineApi.markCharmViewed(characterId, createBase().getParams())
                .i(SchedulerUtils.newThread());
    }

    public Single loadLifetimePackage(String countryCode, String paymentType) {
        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("country_code", countryCode.toUpperCase(Locale.US));
        }
        if (!TextUtils.isEmpty(paymentType)) {
            params.put("payment_type", paymentType);
        }
        params.put("support_lifetime_package", true);
        return twineApi.fetchRichPackages("venezuelacupid", params).f(SchedulerUtils.newThread());
    }

    public Single setDuration(int userId, int weekNumber) {
        Map<String, Object> params = createBase().getParams();
        params.put("duration", String.valueOf(weekNumber));

        return twineApi.buyUnlockFan(userId, params).f(SchedulerUtils.newThread());
    }

    public Single setUnlockOption(int userId, String radio) {
        Map<String, Object> params = createBase().getParams();
        params.put("unlock_option", radio);

        return twineApi.unlockPublicFan(userId, params).f(SchedulerUtils.newThread());
    }

    public Completable removeFavorite(int photoId) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.deletePhoto(photoId, params).i(SchedulerUtils.newThread());
    }

    public Completable markVideoUploaded(int userId, String videoId, Base base) {
        return twineApi.markVideoUploaded(userId, videoId, base);
    }

    public Completable removeFavoriteItem(int userId) {
        return twineApi.unlockWhoViewedMe(userId, createBase().getParams())
                .i(SchedulerUtils.newThread());
    }

    public Single loadById(int charmId) {
        Map<String, Object> params = createBase().getParams();
        params.put("id", charmId);
        return twineApi.rewardCharm(charmId, params).f(SchedulerUtils.newThread());
    }

    public Single loadAfter(int userId, String nextPage) {

        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(nextPage)) {
            params.put("starting_after", nextPage);
        }
        params.put("interaction_info", true);
        return twineApi.fetchMyFans(userId, params).y(Schedulers.b());
    }

    public Single loadAfterPaged(int userId, String nextPage) {
        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(nextPage)) {
            params.put("starting_after", nextPage);
        }
        params.put("interaction_info", true);
        return twineApi.fetchMyFavoritePeople(userId, params).f(SchedulerUtils.newThread());
    }

    public Single loadCurrent() {
        Map<String, Object> params = createBase().getParams();
        return twineApi.fetchRandomRewards(params).f(SchedulerUtils.newThread());
    }

    public Completable markAsUploaded(int photoId, String photoHash, Base base) {
        return twineApi.markPhotoUploaded(photoId, photoHash, base);
    }

    public void saveOptions(int userId, Map params) {
        twineApi.saveOptions(userId, params).i(SchedulerUtils.newThread()).a(new
                BaseCompletableObserver());
    }

    public Completable deleteItem(int userId) {
        return twineApi.blockUser(userId, createBase().getParams())
                .i(SchedulerUtils.newThread());
    }

    public Completable sendMessage(int userId, Map params) {
        return twineApi.sendMessage(userId, params).i(SchedulerUtils.newThread());
    }

    public Completable deleteById(int photoId) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.deleteVideo(String.valueOf(photoId), params).i(SchedulerUtils.newThread());
    }

    public Completable markViewed(int userId, String status) {
        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(status)) {
            params.put("viewed_on_screen", status);
        }
        return twineApi.reportProfileViewed(userId, params).i(SchedulerUtils.newThread());
    }

    public Single sendReceiverMessage(int receiverId, Map params) {
        Map<String, Object> param = createBase().getParams();
        param.put("receiver_id", receiverId);
        if (params != null) {
            param.putAll(params);
        }
        return twineApi.sendCharm(param).f(SchedulerUtils.newThread());
    }

    public Single loadSettings() {
        Map<String, Object> params = createBase().getParams();
        return twineApi.fetchPrewrittenMessages(params).f(SchedulerUtils.newThread());
    }

    public Completable cancelRequest(int receiverId) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.cancelRequest(receiverId, params).i(SchedulerUtils.newThread());
    }

    public Single loadCount(int currentUserId) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.fetchUnreadCharmCount(currentUserId, params).f(SchedulerUtils.newThread());
    }

    public Single loadByName(String countryCode) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.fetchChannelSettings(countryCode, params).f(SchedulerUtils.newThread());
    }

    public void saveAction(int receiverId, Map params) {
        twineApi.updatePushToken(receiverId, params).i(SchedulerUtils.newThread())
                .a(new BaseCompletableObserver());
    }

    public Completable resetPassword(String token, String password) {
        Map<String, Object> params = createBase().getParams();
        if (token != null) {
            params.put("reset_password_token", token);
        }
        if (password != null) {
            params.put("password", password);
        }
        return twineApi.resetPassword(params).i(SchedulerUtils.newThread());
    }

    public Single signInWithEmail(int userId, String email, String password) {
        Map<String, Object> params = createBase().getParams();
        if (email != null) {
            params.put("email", email.toLowerCase());
        }
        if (password != null) {
            params.put("password", password);
        }

        return twineApi.changeEmailPassword(userId, params).f(SchedulerUtils.newThread());

    }

    public Completable submitSettings(Map params) {
        return twineApi.verifyTransaction(params);
    }

    public Single loadDetails(int charmId) {
        Map<String, Object> params = createBase().getParams();
        return twineApi.rewindUser(charmId, params).f(SchedulerUtils.newThread());
    }

    public void saveSettings(int charmId, Map params) {
        twineApi.deleteUser(charmId, params).i(SchedulerUtils.newThread()).a(new
                BaseCompletableObserver());
    }

    public Completable requestLogout() {
        return twineApi.logout(createBase().getParams()).i(SchedulerUtils.newThread());
    }

    public Observable uploadMedia(UploadMedia uploadMedia) {
        return twineApi.uploadPhoto(uploadMedia).j(SchedulerUtils.newThread());
    }

    public Observable uploadMediaAsync(UploadMedia uploadMedia) {
        return twineApi.uploadVideo(uploadMedia).j(SchedulerUtils.newThread());
    }

    public Observable uploadFile(UploadMedia uploadMedia) {
        return twineApi.uploadVerificationPhoto(uploadMedia);
    }

    public Completable reportUser(int reportedUserId, ReportUser reportedUser) {
        return twineApi.flagUser(reportedUserId, reportedUser).i(SchedulerUtils.newThread());
    }

    public Observable updateFeedHidden(int userId, UpdateFeedSearchHidden updateFeedSearchHidden) {
        Observable observable = twineApi.updateFeedSearchHidden(userId, updateFeedSearchHidden)
                .j(SchedulerUtils.newThread()).R();
        observable.f(new BaseObservableObserver<>());
        return observable;
    }

    public Observable updateUserSetting(int userId, UpdateUserSetting updateUserSetting) {
        Observable observable = twineApi.updateUserSetting(userId, updateUserSetting)
                .j(SchedulerUtils.newThread()).R();
        observable.f(new BaseObservableObserver<>());
        return observable;
    }

    public Observable updateUser(int userId, User user) {
        Observable observable = twineApi.updateUser(userId, user).j(SchedulerUtils.newThread()).R();
        observable.f(new BaseObservableObserver<>());
        return observable;
    }

    public Completable sendReceiverRequest(int receiverId) {
        Map<String, Object> params = createBase().getParams();
        params.put("receiver_id", receiverId);
        return twineApi.remindUser(receiverId, params).i(SchedulerUtils.newThread());
    }

    public Completable unblockUser(int userId) {
        return twineApi.unblockUser(userId, createBase().getParams()).i(SchedulerUtils.newThread());
    }

    public Completable updateBase(int userId, Base base) {
        return twineApi.makePhotoPrimary(userId, base).i(SchedulerUtils.newThread());
    }

    public Completable updateBaseAlt(int userId, Base base) {
        return twineApi.makeVideoPrimary(userId, base).i(SchedulerUtils.newThread());
    }

    public Completable checkEmail(String email) {
        Map<String, Object> params = createBase().getParams();
        if (email != null) {
            params.put("email", email.toLowerCase());
        }
        return twineApi.forgotPassword(params).i(SchedulerUtils.newThread());
    }

    public Completable logoutCurrent() {
        Map<String, Object> params = createBase().getParams();
        return twineApi.markAllCharmsSeen(params).i(SchedulerUtils.newThread());
    }

    public Single loadPageForUser(int user_id) {
        Map<String, Object> params = new Base(TwineApplication.getInstance()).getParams();
        params.put("page", user_id);
        params.put("interaction_info", true);
        return twineApi.fetchWhoOnline(params).y(Schedulers.b());
    }

    public Flowable searchKeywords(int userId, List keywords) {
        Map<String, Object> param = createBase().getParams();
        param.put("keywords", keywords);
        return twineApi.generateAboutMe(userId, param);
    }

    public Flowable loadKeywordMatches(int userId, List keywords) {
        Map<String, Object> param = createBase().getParams();
        param.put("keywords", keywords);
        return twineApi.generateIcebreaker(userId, param);
    }

    public Single loadActionToken(ActionTokenSettingResponse actionTokenSettingResponse) {
        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(actionTokenSettingResponse.getLastChangedAt()))
            params.put("last_changed_at", actionTokenSettingResponse.getLastChangedAt());
        return twineApi.fetchActionTokenSettings(params);
    }

    public Completable updateLocation(int userId, TwineLocation twineLocation) {
        return twineApi.updateLocation(userId, twineLocation).i(SchedulerUtils.newThread());
    }

    public void markViewed(int userId) {
        twineApi.seenCharm(userId, createBase().getParams()).i(SchedulerUtils.newThread()).a(new
                BaseCompletableObserver());
    }

    public Completable updateWithOptions(int userId, Map params) {
        Map<String, Object> options = createBase().getParams();
        if (params != null) {
            options.putAll(params);
        }
        return twineApi.voteUser(userId, options).i(SchedulerUtils.newThread());
    }

    public Single loadFilterCountries() {
        Map<String, Object> options = createBase().getParams();
        options.put("default_show_filter_country", true);
        return twineApi.fetchNewMembers(options).f(SchedulerUtils.newThread());
    }

    public Single loadCities(String name, String country) {
        Map<String, Object> options = createBase().getParams();
        options.put("country_code", name);
        options.put("city_name", country);
        return twineApi.fetchCities(options).f(SchedulerUtils.newThread());
    }

    public Completable updateUserAttributes(int userId, Map options) {
        return twineApi.trackInfoBeforeOffline(userId, options).i(SchedulerUtils.newThread());
    }

    public Single authenticateGoogleAccount(int userId, GoogleAuthentication googleAuthentication) {
        return twineApi.verifyGoogleAccount(userId, googleAuthentication).f(SchedulerUtils.newThread());
    }

    public Single loadCharmedAt(String param, boolean action) {
        Map<String, Object> options = createBase().getParams();
        if (!TextUtils.isEmpty(param)) {
            if (action) {
                options.put("oldest_charmed_at", param);
            } else {
                options.put("newest_charmed_at", param);
            }
        }

        return twineApi.fetchCharmedAt(options).f(SchedulerUtils.newThread());
    }

    public Single loadMapped(Map params) {
        return twineApi.fetchCharmUnviewedCount(params).f(SchedulerUtils.newThread());
    }

    public Single loadRecords(int recordId) {
        Map<String, Object> options = createBase().getParams();
        return twineApi.hideCharm(recordId, options).f(SchedulerUtils.newThread());
    }

    public Single loadProfile(int profileId) {
        Map<String, Object> options = createBase().getParams();
        return twineApi.fetchMyFansCount(profileId, options).y(Schedulers.b());
    }

    public Single loadPlayback(int userId) {
        Map<String, Object> options = createBase().getParams();
        return twineApi.unlockFan(userId, options).f(SchedulerUtils.newThread());
    }

    public Single loadWithMap(int uid, Map params) {
        return twineApi.fetchNewsFromLastLogin(uid, params).f(SchedulerUtils.newThread());
    }

    public Single loadWhoViewedMe(int current_user_id, String starting_after) {

        Map<String, Object> params = createBase().getParams();
        if (!TextUtils.isEmpty(starting_after)) {
            params.put("starting_after", starting_after);
        }
        params.put("interaction_info", true);
        params.put("check_unlock_who_viewed_me_visible", true);
        params.put("load_who_viewed_me_count", true);
        return twineApi.fetchViewedByUsers(current_user_id, params).y(Schedulers.b());
    }

    public Completable uploadToS3(String url, Map params) {
        return s3Api.uploadToS3(url, params).i(SchedulerUtils.newThread());
    }

    public Single submitMap(Map params) {
        return twineApi.fetchOnBoarding(params).f(SchedulerUtils.newThread());
    }

    private AppRepository() {

    }

    // Holder for the lazily created singleton
    private static class Lazy {
        private static final AppRepository instance = new AppRepository();
    }
}

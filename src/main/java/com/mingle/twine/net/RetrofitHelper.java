/*
 * Builds and holds the app's two Retrofit clients: one for the JSON backend API and one for
 * multipart uploads to pre-signed storage URLs. init must run first; it wires an OkHttp
 * interceptor chain that adds User-Agent, user id, auth-token and optional basic-auth headers to
 * every backend request, then an action-token interceptor, a maintenance interceptor and network
 * inspection. The backend client turns JSON into models through a custom Gson with snake_case
 * names and model-specific adapters. The same Retrofit instance is used again by parseError, so
 * that HTTP error bodies become BaseError objects and error messages can fall back to caller text
 * or the exception message. On devices below API 22 both clients are pushed onto TLS 1.2.
 */
package com.mingle.twine.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.mingle.global.interceptor.ActionTokenInterceptor;
import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.global.net.MaintenanceInterceptor;
import com.mingle.global.utils.Log;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.BuildConfig;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.GDPRInformation;
import com.mingle.twine.models.IceBreakMessage;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserProfileProperty;
import com.mingle.twine.models.UserTag;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.GoogleAuthentication;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.requests.ReportUser;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.models.requests.UpdateFeedSearchHidden;
import com.mingle.twine.models.requests.UpdateUserSetting;
import com.mingle.twine.models.requests.UploadMedia;
import com.mingle.twine.models.requests.ValidateEmail;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.models.response.FeedUserResponse;
import com.mingle.twine.models.response.GDPRStatus;
import com.mingle.twine.models.response.GenerateAboutMeResponse;
import com.mingle.twine.models.response.GenerateIcebreakerResponse;
import com.mingle.twine.models.response.GetInboxUserIdResponse;
import com.mingle.twine.models.response.MyFansCountResponse;
import com.mingle.twine.models.response.NewsFromLastLogin;
import com.mingle.twine.models.response.PlaceResponse;
import com.mingle.twine.models.response.RewindResponse;
import com.mingle.twine.models.response.SetPasswordRespone;
import com.mingle.twine.models.response.UnlockExpired;
import com.mingle.twine.models.response.UnlockFan;
import com.mingle.twine.models.response.UnlockViewedMe;
import com.mingle.twine.models.response.ValidateAttribute;
import com.mingle.twine.models.response.VerifyAccount;
import com.mingle.twine.models.response.VideoFeedResponse;
import com.mingle.twine.models.response.WhoOnlineResponse;
import com.mingle.twine.models.response.amazons3.S3PhotoResponse;
import com.mingle.twine.models.response.amazons3.S3PhotoVerificationResponse;
import com.mingle.twine.models.response.amazons3.S3VideoResponse;
import com.mingle.twine.models.response.charm.CharmSendResponse;
import com.mingle.twine.models.response.charm.CharmUnViewedCount;
import com.mingle.twine.models.response.charm.CharmsResponse;
import com.mingle.twine.net.adapters.ArrayListUserProfilePropertyTypeSerializer;
import com.mingle.twine.net.adapters.ArrayListUserTagTypeSerializer;
import com.mingle.twine.net.adapters.UserProfilePropertyTypeSerializer;
import com.mingle.twine.net.adapters.UserTagTypeSerializer;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.utils.TwineFileUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import timber.log.Timber;

/**
 * Holds the state built by init; every getter returns null until init has run, and calling init
 * again replaces all four fields with new clients.
 */
public class RetrofitHelper {

    /**
     * Kept so parseError can reuse the same Gson converter that the backend interface uses, and so
     * error JSON follows the same snake_case naming rules.
     */
    private Retrofit retrofit;
    /**
     * Backend interface generated from TwineApi by the main Retrofit instance; its requests pass
     * through the full header and interceptor chain.
     */
    private TwineApi twineApi;
    /**
     * Upload interface built on a separate client that has no header interceptor, so upload
     * requests carry no user id, Auth-Token or action-token handling.
     */
    private S3Api s3Api;
    /**
     * The same instance is installed in the backend client and exposed by
     * getActionTokenInterceptor, so outside code works with the interceptor that the live requests
     * pass through.
     */
    private ActionTokenInterceptor actionTokenInterceptor;

    // Forces TLS 1.2 on devices older than API 22
    public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder builder) {
        // On API 22 and above, and also when any step below throws, the builder comes back
        // unchanged and OkHttp's platform defaults apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Passing a null KeyStore makes the factory load the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);

                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // Only a single X509 trust manager is accepted; any other shape throws, the catch
                // below logs it, and the method falls through to return the builder without the
                // TLS change.
                if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                    final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                    final SSLContext sContext = SSLContext.getInstance("SSL");
                    sContext.init(null, new TrustManager[]{trustManager}, null);

                    // Default key managers, trust managers and randomness, selected by passing
                    // null to each; the resulting socket factory is wrapped by Tls12SocketFactory
                    // and paired with the default trust manager that OkHttp needs for certificate
                    // checks.
                    final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                    sslContext.init(null, null, null);
                    builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);

                    // Starts from MODERN_TLS but limits the protocol to TLS 1.2.
                    ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build();

                    // Specs are offered in list order: the TLS 1.2 spec comes first,
                    // COMPATIBLE_TLS keeps handshakes possible with servers that reject it, and
                    // CLEARTEXT allows plain http URLs.
                    List<ConnectionSpec> specs = new ArrayList<>();
                    specs.add(cs);
                    specs.add(ConnectionSpec.COMPATIBLE_TLS);
                    specs.add(ConnectionSpec.CLEARTEXT);

                    builder.connectionSpecs(specs);
                    return builder;
                } else {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
            } catch (Exception e) {
                // Failures are only logged; callers always get a usable builder back.
                Timber.e(e, "Error while setting TLS 1.2");
            }
        }
        return builder;
    }

    /**
     * Looks up the auth token in this order: a non-empty value in shared prefs, then the in-memory
     * user's token, then the "auth_token" key of the saved device-data JSON. It returns the user's
     * token as is, even if that is null. It returns the prefs value (null or empty) when the
     * device data is null, empty or unparsable, and null when the JSON lacks the key. This runs on
     * every request through interceptRequest.
     */
    private static String getAuthToken() {
        String authToken = UserSharedPrefs.getInstance().getAuthToken(TwineApplication.getInstance());
        if (!TextUtils.isEmpty(authToken)) {
            return authToken;
        }

        // A token found on the in-memory user is returned without being written to prefs, so later
        // calls reach this step again.
        User user = UserDataManager.INSTANCE.getUser();
        if (null != user) {
            return user.getAuthToken();
        }
        String deviceDates = TwineFileUtil.loadDeviceData(TwineApplication.getInstance());
        // authToken here is the prefs value, which is null or empty at this point, so the caller
        // skips the Auth-Token header.
        if (null == deviceDates || "".equals(deviceDates))
            return authToken;
        JSONObject deviceDatesObject;
        try {
            deviceDatesObject = new JSONObject(deviceDates);
            if (deviceDatesObject.has("auth_token")) {
                authToken = deviceDatesObject.getString("auth_token");
                // Caching the token from the file means later calls stop at the first, cheaper
                // prefs check.
                UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), authToken);
                return authToken;
            }
        } catch (JSONException e) {
            Log.errorStackTrace(e);
            return authToken;
        }
        return null;
    }

    /**
     * Must be called once before getTwineApi, getS3Api, parseError or the error-message helpers;
     * it builds both clients and replaces any earlier ones.
     */
    public void init(Context context, String appIdentifier, String version, String deviceModel, String language) {
        // The lambda captures the four strings, so every request made by this client carries the
        // same User-Agent text until init runs again.
        Interceptor interceptor = chain -> interceptRequest(appIdentifier, version, deviceModel, language, chain);
        String apiEndpoint = TwineCredentials.apiBaseUrl;
        // Built with the backend base URL and the salt from TwineCredentials, and stored so that
        // getActionTokenInterceptor returns this exact instance.
        actionTokenInterceptor = new ActionTokenInterceptor(context, apiEndpoint, TwineCredentials.salt);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE means this logging interceptor passes requests through without logging
        // anything.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Shared by both clients. Captured calls are kept for one hour, bodies are stored up to
        // 250,000 bytes, and response bodies are read even when the app does not consume them.
        ChuckerInterceptor chuckerInterceptor = new ChuckerInterceptor.Builder(context)
                .collector(new ChuckerCollector(context, true, RetentionManager.Period.ONE_HOUR))
                .maxContentLength(250_000L)
                .alwaysReadResponseBody(true)
                .build();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // No write timeout is set here, so backend uploads use OkHttp's default of 10 seconds,
        // unlike the upload client below.
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);

        // Application interceptors run in the order they are added, so the header interceptor goes
        // first and the action-token, maintenance, logging and Chucker interceptors all see the
        // Auth-Token, x-uid and User-Agent headers it sets.
        httpClient.addInterceptor(interceptor);
        httpClient.addInterceptor(actionTokenInterceptor);
        httpClient.addInterceptor(new MaintenanceInterceptor());
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(chuckerInterceptor);

        // The TLS 1.2 setup has to run on the builder before build, because a built OkHttpClient
        // cannot change its socket factory.
        OkHttpClient  okHttpClientNew = enableTls12(httpClient).build();

        // Gson handles JSON bodies in both directions and RxJava2CallAdapterFactory lets the
        // interface return Single, Observable, Completable and Flowable.
        retrofit = new Retrofit.Builder()
                .client(okHttpClientNew)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(apiEndpoint)
                .build();
        twineApi = retrofit.create(TwineApi.class);

        // Like the backend logger, this is set to NONE and logs nothing.
        HttpLoggingInterceptor loggingS3 = new HttpLoggingInterceptor();
        loggingS3.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClientS3 = new OkHttpClient.Builder();

        // Read and connect limits match the backend client, but the write limit is raised to six
        // minutes so that large media bodies can finish sending.
        httpClientS3.connectTimeout(60, TimeUnit.SECONDS); // 60 seconds
        httpClientS3.readTimeout(60, TimeUnit.SECONDS); // 60 seconds
        // 6 minutes to write upload
        httpClientS3.writeTimeout(6, TimeUnit.MINUTES);

        // Only logging and Chucker are installed, so uploads skip the auth headers and the
        // action-token and maintenance interceptors.
        httpClientS3.addInterceptor(loggingS3);
        httpClientS3.addInterceptor(chuckerInterceptor);

        OkHttpClient okHttpClientS3New = enableTls12(httpClientS3).build();

        // There is no converter factory: uploadToS3 takes only RequestBody parts and returns a
        // Completable, and Retrofit handles both without Gson.
        Retrofit retrofitS3 = new Retrofit.Builder()
                .client(okHttpClientS3New)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(apiEndpoint)
                .build();
        s3Api = retrofitS3.create(S3Api.class);
    }

    /**
     * Runs for every backend request. It rebuilds the User-Agent, reads the current user and
     * token, and copies the request with headers that replace any values of the same name.
     */
    private static Response interceptRequest(String appIdentifier, String version, String deviceModel, String language, Interceptor.Chain chain) throws java.io.IOException {
        Request original = chain.request();

        // For example, appIdentifier "app", version "100", release "10", brand "b", model "m",
        // deviceModel "dm" and language "en" give "app/7.16.1(100; Android 10; b; m; dm; en)".
        // Locale.US keeps the formatting stable across device locales.
        String userAgent = String.format(Locale.US, "%s/%s(%s; %s %s; %s; %s; %s; %s)",
                appIdentifier, "7.16.1", version,
                "Android", Build.VERSION.RELEASE,
                Build.BRAND, Build.MODEL, deviceModel, language);
        // OkHttp throws on header values with non-ASCII characters, so each such character is
        // dropped; a model name "Téléphone" becomes "Tlphone".
        userAgent = userAgent.replaceAll("[^\\x00-\\x7F]", "");

        User user = UserDataManager.INSTANCE.getUser();
        // With no user in memory, userId stays null and the x-uid header is left out.
        String userId = user == null ? null : String.valueOf(user.getId());
        // Resolved again on each request, so a token saved after login is used on the next call
        // without rebuilding the client.
        String authToken = getAuthToken();

        Request.Builder requestBuilder = original.newBuilder();

        // With this build flag set, every backend request also carries HTTP basic Authorization
        // made from the user and password in TwineCredentials.
        if (BuildConfig.FLAG_OFF_ALIAS) {
            requestBuilder.header("Authorization", Credentials.basic(TwineCredentials.STAGING_AUTHORIZATION_USER,
                    TwineCredentials.STAGING_AUTHORIZATION_PASSWORD));
        }

        // header(), not addHeader(), so a value already set on the original request is replaced
        // rather than sent twice.
        if (!TextUtils.isEmpty(userId)) {
            requestBuilder.header("x-uid", userId);
        }

        if (!TextUtils.isEmpty(authToken)) {
            requestBuilder.header("Auth-Token", authToken);
        }
        requestBuilder.header("User-Agent", userAgent);

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    /**
     * Converts an HTTP error body to BaseError using the same Gson converter as successful
     * responses. It returns null for any throwable that is not an HttpException, for a null
     * response, and for a body that fails to convert; conversion failures are only logged at debug
     * level.
     */
    public BaseError parseError(Throwable th) {
        if (th instanceof HttpException) {
            HttpException exception = (HttpException) th;
            try {
                return retrofit
                        .<BaseError>responseBodyConverter(BaseError.class, new Annotation[0])
                        .convert(Objects.requireNonNull(exception
                                .response())
                                .errorBody());
            } catch (Exception e) {
                Log.debugStackTrace(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Request and response field names map camelCase to lower snake_case, so a field authToken
     * reads and writes "auth_token". The exclusion strategy is registered for serialization only:
     * fields or classes marked with SkipSerialisation are left out of request bodies but are still
     * filled from responses. The ArrayList adapters are registered for the exact generic types
     * through TypeToken, so only values declared as ArrayList<UserTag> or
     * ArrayList<UserProfileProperty> use them.
     */
    protected Gson createGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getAnnotation(SkipSerialisation.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return clazz.getAnnotation(SkipSerialisation.class) != null;
                    }
                })
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(UserTag.class, new UserTagTypeSerializer())
                .registerTypeAdapter(UserProfileProperty.class, new UserProfilePropertyTypeSerializer())
                .registerTypeAdapter(new TypeToken<ArrayList<UserTag>>() {
                }.getType(), new ArrayListUserTagTypeSerializer())
                .registerTypeAdapter(new TypeToken<ArrayList<UserProfileProperty>>() {
                }.getType(), new ArrayListUserProfilePropertyTypeSerializer())
                .create();
    }

    /**
     * Returns null before init has run.
     */
    public ActionTokenInterceptor getActionTokenInterceptor() {
        return actionTokenInterceptor;
    }

    /**
     * Same as getErrorMessageOr with no fallback, so an HttpException with an unreadable body
     * yields its own message, such as "HTTP 500 Internal Server Error".
     */
    public String getErrorMessage(Throwable th) {
        return getErrorMessageOr(th, null);
    }

    /**
     * Picks the message in this order: the parsed server BaseError message, which may itself be
     * null; then the fallback, but only for an HttpException and only when it is non-empty; then
     * th.getMessage(). For example, an HttpException with an unparsable body and fallback "Try
     * again" gives "Try again", while an IOException "timeout" with the same fallback gives
     * "timeout". A null th throws.
     */
    public String getErrorMessageOr(Throwable th, String message) {
        if (th instanceof HttpException) {
            BaseError error = parseError(th);
            if (error != null) {
                return error.getMessage();
            }
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }
        return th.getMessage();
    }

    public S3Api getS3Api() {
        return s3Api;
    }

    public TwineApi getTwineApi() {
        return twineApi;
    }

    //region Twine API
    public interface TwineApi {
        /**
         * Retrofit generates this interface in init. Paths that start with "/" replace any path on
         * the base URL and keep only its host, while the few paths written without a leading slash
         * are resolved against the base URL's path. Completable ignores the response body, Single
         * emits one parsed value, and Observable or Flowable emit the parsed body as a stream.
         */
        @Headers("Content-type: application/json")
        @PUT("/v5/users/{user_id}/update_user_setting")
        Observable<Object> updateUserSetting(@Path("user_id") int userId,
                                             @Body UpdateUserSetting body);

        @Headers("Content-type: application/json")
        @PUT("/v5/users/{user_id}/update_feed_search_hidden")
        Observable<Object> updateFeedSearchHidden(@Path("user_id") int userId,
                                                  @Body UpdateFeedSearchHidden body);

        /**
         * The map is serialized by the custom Gson into a JSON object; the map keys are sent as
         * written, because the naming policy applies only to fields.
         */
        @Headers("Content-type: application/json")
        @POST("/v5/authentication")
        Single<User> login(@Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/users")
        Single<User> register(@Body Register body);

        @Headers("Content-type: application/json")
        @POST("/v5/users/register_with_google")
        Single<User> registerWithGoogle(@Body Register body);

        /**
         * Each QueryMap entry becomes a query parameter using its value's toString; a null value
         * is rejected by Retrofit when the request is built.
         */
        @GET("/v5/users/{user_id}/current_user_info")
        @Headers("Content-type: application/json")
        Single<User> fetchCurrentUserInfo(@Path("user_id") int userId, @QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v5/users/validate_attribute")
        Single<ValidateAttribute> validateAttribute(@Body ValidateEmail data);

        @GET("/v5/charmed_by/history")
        @Headers("Content-type: application/json")
        Single<CharmsResponse> fetchCharmsHistory(@QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @PUT("/v5/charmed_by/{id}/reward")
        Single<Charm> rewardCharm(@Path("id") int messageId, @Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/users/{user_id}/branchio_invited")
        Completable markBranchioInvited(@Path("user_id") int userId, @Body Map<String, Object> params);

        /**
         * Unlike most PUTs here, all the parameters go into the query string and there is no body.
         */
        @Headers("Content-type: application/json")
        @PUT("/v5/users/{id}/change_email_password")
        Single<SetPasswordRespone> changeEmailPassword(@Path("id") int userId, @QueryMap Map<String, Object> filterParams);

        /**
         * The User is sent through createGson, so fields marked SkipSerialisation are left out and
         * tags and profile properties go through the registered adapters.
         */
        @Headers("Content-type: application/json")
        @PUT("/v5/users/{user_id}")
        Observable<User> updateUser(@Path("user_id") int userId, @Body User body);

        /**
         * This endpoint has no explicit Content-type header; the Gson converter still gives the
         * body a JSON media type.
         */
        @POST("/v5/public_users/{view_user_id}/viewed_profile_details")
        Completable reportProfileViewed(@Path("view_user_id") int userId, @Body Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v5/authentication/logout")
        Completable logout(@QueryMap Map<String, Object> filterParams);

        @DELETE("/v5/users/{user_id}")
        @Headers("Content-type: application/json")
        Completable deleteUser(@Path("user_id") int userId, @QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @PUT("/v5/users/{user_id}/update_push_token")
        Completable updatePushToken(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/authentication/login_with_email")
        Single<User> loginWithEmail(@QueryMap Map<String, Object> filterParams);

        /**
         * Returns upload details from the backend; the binary itself is sent separately through
         * S3Api.uploadToS3.
         */
        @Headers("Content-type: application/json")
        @POST("/v7/photos")
        Observable<S3PhotoResponse> uploadPhoto(@Body UploadMedia params);

        @Headers("Content-type: application/json")
        @POST("/v7/verification_photos")
        Observable<S3PhotoVerificationResponse> uploadVerificationPhoto(@Body UploadMedia params);

        @Headers("Content-type: application/json")
        @POST("/v5/photos/{photo_id}/make_primary")
        Completable makePhotoPrimary(@Path("photo_id") int photoId, @Body Base body);

        @DELETE("/v5/photos/{photo_id}")
        @Headers("Content-type: application/json")
        Completable deletePhoto(@Path("photo_id") int photoId, @QueryMap Map<String, Object> filterParams);

        /**
         * The name goes in the query string and the Base object in the JSON body.
         */
        @Headers("Content-type: application/json")
        @POST("/v6/photos/{photo_id}/uploaded_photo")
        Completable markPhotoUploaded(@Path("photo_id") int photoId, @Query("name") String name, @Body Base body);

        /**
         * Each list element becomes its own repeated query parameter, so ["3", "7"] gives
         * excluded_user_ids[]=3&excluded_user_ids[]=7 with the brackets percent-encoded, followed
         * by the QueryMap entries.
         */
        @GET("/v5/feeds")
        @Headers("Content-type: application/json")
        Single<ArrayList<FeedUser>> fetchFeeds(@Query("excluded_user_ids[]") List<String> excludedUserIds, @QueryMap Map<String, Object> filterParams);

        @GET("/v5/users/{user_id}/my_fans")
        @Headers("Content-type: application/json")
        Single<FeedUserResponse> fetchMyFans(@Path("user_id") int userId, @QueryMap Map<String, Object> filterParams);

        @GET("/v5/users/{user_id}/viewed_by_users")
        @Headers("Content-type: application/json")
        Single<FeedUserResponse> fetchViewedByUsers(@Path("user_id") int userId, @QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v6/public_users/{target_user_id}/unlock_who_viewed_me")
        Single<UnlockViewedMe> unlockWhoViewedMe(@Path("target_user_id") int userId, @Body Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v6/public_users/{target_user_id}/unlock_fan")
        Single<UnlockFan> unlockPublicFan(@Path("target_user_id") int userId, @Body Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v5/users/{user_id}/buy_unlock_fan")
        Single<UnlockExpired> buyUnlockFan(@Path("user_id") int userId, @Body Map<String, Object> filterParams);

        @GET("/v5/channels/{app_name}")
        @Headers("Content-type: application/json")
        Single<ChannelSettings> fetchChannelSettings(@Path("app_name") String appName, @QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v5/public_users/{target_user_id}/remind")
        Completable remindUser(@Path("target_user_id") int userId, @Body Map<String, Object> filterParams);

        @GET("/v5/channels/{app_name}/rich_packages")
        @Headers("Content-type: application/json")
        Single<List<CreditProduct>> fetchRichPackages(@Path("app_name") String appName, @QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v5/public_users/{report_user_id}/flag")
        Completable flagUser(@Path("report_user_id") int userId, @Body ReportUser params);

        @Headers("Content-type: application/json")
        @POST("/v5/public_users/{user_id}/block")
        Completable blockUser(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/public_users/{user_id}/unblock")
        Completable unblockUser(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/public_users/{target_user_id}/vote")
        Completable voteUser(@Path("target_user_id") int userId, @Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v6/public_users/{target_user_id}/rewind")
        Single<RewindResponse> rewindUser(@Path("target_user_id") int userId, @Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/users/{user_id}/reset_unread_my_fans_count")
        Completable resetUnreadMyFansCount(@Path("user_id") int userId, @Body Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v6/users/{user_id}/reset_unread_viewed_me_count")
        Completable resetUnreadViewedMeCount(@Path("user_id") int userId, @Body Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v5/transactions/verify")
        Completable verifyTransaction(@Body Map<String, Object> params);

        /**
         * The user id is a String here, and the path has no leading slash, so it is resolved
         * relative to the base URL's path.
         */
        @Headers("Content-type: application/json")
        @POST("v5/users/{id}/check_recurring_subscription")
        Completable checkRecurringSubscription(@Path("id") String userId, @Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/users/{user_id}/verify_google")
        Single<VerifyAccount> verifyGoogleAccount(@Path("user_id") int userId, @Body GoogleAuthentication params);

        @GET("/v5/onboarding")
        @Headers("Content-type: application/json")
        Single<OnBoarding> fetchOnBoarding(@QueryMap Map<String, Object> filterParams);

        @GET("/v5/whos_online")
        @Headers("Content-type: application/json")
        Single<WhoOnlineResponse> fetchWhoOnline(@QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @PUT("/v5/users/{user_id}/update_location")
        Completable updateLocation(@Path("user_id") int userId, @Body TwineLocation twineLocation);

        /**
         * No Content-type header, the same as the GDPR configuration call below; these GETs send
         * no body.
         */
        @GET("/v5/gdprs/status")
        Single<GDPRStatus> getUserGdprStatus(@QueryMap Map<String, Object> filterParams);

        @GET("/v5/gdprs/configuration")
        Single<GDPRInformation> getGDPRInformation(@QueryMap Map<String, Object> filterParams);

        @GET("/v5/cities")
        @Headers("Content-type: application/json")
        Single<PlaceResponse> fetchCities(@QueryMap Map<String, Object> filterParams);

        @DELETE("/v5/videos/{video_id}")
        @Headers("Content-type: application/json")
        Completable deleteVideo(@Path("video_id") int videoId, @QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v6/videos/{video_id}/uploaded_video")
        Completable markVideoUploaded(@Path("video_id") int videoId, @Query("name") String name, @Body Base body);

        @Headers("Content-type: application/json")
        @POST("/v5/videos/{video_id}/make_primary")
        Completable makeVideoPrimary(@Path("video_id") int videoId, @Body Base body);

        /**
         * Like uploadPhoto, this returns upload details; the file bytes travel through S3Api.
         */
        @Headers("Content-type: application/json")
        @POST("/v7/videos")
        Observable<S3VideoResponse> uploadVideo(@Body UploadMedia uploadMedia);

        @GET("/v5/users/users_by_ids")
        @Headers("Content-type: application/json")
        Single<ArrayList<FeedUser>> fetchUsersByIds(@Query("ids[]") List<String> ids, @QueryMap Map<String, Object> filterParams);

        /**
         * Integer ids are sent as repeated inbox_user_ids[] parameters, one per element.
         */
        @GET("/v5/users/users_by_inbox_ids")
        @Headers("Content-type: application/json")
        Single<ArrayList<InboxUser>> fetchUsersByInboxIds(@Query("inbox_user_ids[]") List<Integer> ids, @QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v5/charms")
        Single<CharmSendResponse> sendCharm(@Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/charmed_by/{id}/viewed")
        Completable markCharmViewed(@Path("id") int messageId, @Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/charmed_by/seen_all")
        Completable markAllCharmsSeen(@Body Map<String, Object> params);

        /**
         * The charm id is taken through a parameter named userId and is placed in the charm_id
         * path segment.
         */
        @Headers("Content-type: application/json")
        @PUT("/v5/charmed_by/{charm_id}/hide")
        Single<Charm> hideCharm(@Path("charm_id") int userId, @QueryMap Map<String, Object> filterParams);

        @GET("/v5/charmed_by/charm_unviewed_count")
        @Headers("Content-type: application/json")
        Single<CharmUnViewedCount> fetchCharmUnviewedCount(@QueryMap Map<String, Object> filterParams);

        @GET("/v5/new_members")
        @Headers("Content-type: application/json")
        Single<ArrayList<FeedUser>> fetchNewMembers(@QueryMap Map<String, Object> filterParams);

        @GET("/v5/users/{user_id}/my_fans_count")
        @Headers("Content-type: application/json")
        Single<MyFansCountResponse> fetchMyFansCount(@Path("user_id") int userId, @QueryMap Map<String, Object> filterParams);

        @GET("/v5/daily_set_of_likes")
        @Headers("Content-type: application/json")
        Single<ArrayList<FeedUser>> fetchDailySetOfLikes(@QueryMap Map<String, Object> filterParams);

        /**
         * Returns the raw JsonObject rather than a model, so callers read the fields themselves.
         */
        @Headers("Content-type: application/json")
        @POST("/v5/daily_set_of_likes/like_users")
        Flowable<JsonObject> likeUsers(@Body Map<String, Object> params);

        @GET("/v5/users/{user_id}/inbox_user_info")
        Single<GetInboxUserIdResponse> fetchInboxUserInfo(@Path("user_id") int userId, @QueryMap Map<String, Object> filterParams);

        @GET("/v5/feed_videos")
        @Headers("Content-type: application/json")
        Single<VideoFeedResponse> fetchFeedVideos(@QueryMap Map<String, Object> filterParams);

        @GET("/v5/users/{user_id}/news_from_last_login")
        @Headers("Content-type: application/json")
        Single<NewsFromLastLogin> fetchNewsFromLastLogin(@Path("user_id") int userId, @QueryMap Map<String, Object> filterParams);

        @GET("/v5/prewritten_messages")
        @Headers("Content-type: application/json")
        Single<List<IceBreakMessage>> fetchPrewrittenMessages(@QueryMap Map<String, Object> filterParams);

        @GET("/v5/users/{user_id}/my_favorite_people")
        Single<FeedUserResponse> fetchMyFavoritePeople(@Path("user_id") int userId, @QueryMap Map<String, Object> filterParams);

        @POST("/v5/users/{user_id}/track_power_account_screen_view")
        Completable trackPowerAccountScreenView(@Path("user_id") int userId, @Body Map<String, Object> filterParams);

        /**
         * Like reset_password below, this has no leading slash and sends only query parameters.
         */
        @Headers("Content-type: application/json")
        @POST("v5/authentication/forgot_password")
        Completable forgotPassword(@QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("v5/authentication/reset_password")
        Completable resetPassword(@QueryMap Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v5/authentication/login_with_google")
        Single<User> loginWithGoogle(@Body GoogleAuthentication params);

        @Headers("Content-type: application/json")
        @POST("/v5/users/disconnect_google_account")
        Single<User> disconnectGoogleAccount(@Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("/v5/random_rewards")
        Single<ArrayList<DiscountReward>> fetchRandomRewards(@Body Map<String, Object> params);

        /**
         * Relative path; the response is mapped to GenerateAboutMeResponse through the snake_case
         * Gson.
         */
        @Headers("Content-type: application/json")
        @POST("v6/users/{user_id}/generate_about_me")
        Flowable<GenerateAboutMeResponse> generateAboutMe(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers("Content-type: application/json")
        @POST("v6/users/{user_id}/generate_icebreaker")
        Flowable<GenerateIcebreakerResponse> generateIcebreaker(@Path("user_id") int userId, @Body Map<String, Object> params);

        /**
         * Single<Object> means Gson parses the body into generic maps or lists rather than a
         * model.
         */
        @POST("/v5/users/accepted_gdpr")
        Single<Object> acceptGdpr(@Body Map<String, Object> filterParams);

        @Headers("Content-type: application/json")
        @POST("/v6/users/{user_id}/track_info_before_offline")
        Completable trackInfoBeforeOffline(@Path("user_id") int userId, @Body Map<String, Object> params);

        /**
         * The bare relative path is appended to the base URL's path and produces the
         * ActionTokenSettingResponse model.
         */
        @GET("action_token_settings")
        @Headers("Content-type: application/json")
        Single<ActionTokenSettingResponse> fetchActionTokenSettings(@QueryMap Map<String, Object> params);
    }
    //endregion

    public interface S3Api {
        /**
         * Sends a multipart POST in which each PartMap key becomes a part name and each
         * RequestBody supplies its own content and media type. With encoded set, the upload URL is
         * inserted as given, so its slashes and any percent escapes are not encoded again.
         */
        @Multipart()
        @POST("{s3UploadURL}")
        Completable uploadToS3(@Path(value = "s3UploadURL", encoded = true) String s3UploadURL,
                               @PartMap Map<String, RequestBody> photoData);

    }

}

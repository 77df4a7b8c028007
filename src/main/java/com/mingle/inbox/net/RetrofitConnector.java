/*
 * Builds two Retrofit service clients for the inbox backend once, in the constructor, and hands
 * them out through getters. The API client sends every request through a fixed interceptor chain.
 * That chain first stamps auth headers from the captured token and credentials, then passes the
 * request to the action-token, maintenance, logging and Chucker interceptors, and it decodes JSON
 * with a custom Gson. The upload client shares only the Chucker interceptor and the base value
 * from inboxCredentials.getInboxServerAddress(), carries no auth headers and has no JSON converter. Both OkHttp
 * builders pass through applyTls12Compat, which changes them only on devices below API 22.
 */
package com.mingle.inbox.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.mingle.global.interceptor.ActionTokenInterceptor;
import com.mingle.global.net.MaintenanceInterceptor;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.credentials.InboxCredentials;
import com.mingle.inbox.model.request.UpdateConversationStatus;
import com.mingle.inbox.model.request.message.BroadcastMessage;
import com.mingle.inbox.model.request.message.ReportMessage;
import com.mingle.inbox.model.request.message.SendMessageAudio;
import com.mingle.inbox.model.request.message.SendMessageGiphy;
import com.mingle.inbox.model.request.message.SendMessagePhoto;
import com.mingle.inbox.model.request.message.SendMessageText;
import com.mingle.inbox.model.request.message.SendMessageVideo;
import com.mingle.inbox.model.response.CanSendMessageResponse;
import com.mingle.inbox.model.response.GetMessagesResponse;
import com.mingle.inbox.model.response.GetUnreadConversationCountResponse;
import com.mingle.inbox.model.response.RemainingDirectConversationsCanCreateResponse;
import com.mingle.inbox.model.response.SendMessageResponse;
import com.mingle.inbox.net.deserializer.InboxUserDeserializer;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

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
import retrofit2.http.QueryMap;

public class RetrofitConnector {

   /**
    * Kept as a field so getActionTokenInterceptor returns the same instance that sits in the API
    * client's chain; the upload client never uses it.
    */
   private ActionTokenInterceptor actionTokenInterceptor;

   /**
    * Both service fields are assigned only in setUp, so they are non-null once the constructor
    * returns.
    */
   private InboxApi inboxApi;

   private InboxS3Api inboxS3Api;

   /**
    * All wiring happens here and nothing is rebuilt later, so a different token or credentials
    * needs a new connector.
    */
   public RetrofitConnector(Context context, InboxCredentials credentials, String authToken) {
      setUp(context, credentials, authToken);
   }

   private void setUp(Context context, final InboxCredentials inboxCredentials, final String authToken) {
      // The value from inboxCredentials.getInboxServerAddress() feeds this interceptor and also both Retrofit
      // builders, so all three always use the same value.
      actionTokenInterceptor = new ActionTokenInterceptor(context, inboxCredentials.getInboxServerAddress(),
         inboxCredentials.getInboxServerSalt());

      // The lambda captures authToken and inboxCredentials, so every request uses the values given
      // at construction. Because OkHttp runs application interceptors in the order added, this one
      // runs first and its headers are already on the request when the later interceptors see it.
      Interceptor chatAuthInterceptor =
              chain -> addAuthHeaders(authToken, inboxCredentials, chain);

      //For logging HTTP request/response
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(HttpLoggingInterceptor.Level.NONE);

      //For logging Chucker
      ChuckerInterceptor chuckerInterceptor = new ChuckerInterceptor.Builder(context)
              .collector(new ChuckerCollector(context, true, RetentionManager.Period.ONE_HOUR))
              .maxContentLength(250000L)
              .alwaysReadResponseBody(true)
              .build();

      //retrofit client
      OkHttpClient client = applyTls12Compat(new OkHttpClient.Builder()
              .connectTimeout(60, TimeUnit.SECONDS)
              .readTimeout(60, TimeUnit.SECONDS)
              .addInterceptor(chatAuthInterceptor)
              .addInterceptor(actionTokenInterceptor)
              .addInterceptor(new MaintenanceInterceptor())
              .addInterceptor(logging)
              .addInterceptor(chuckerInterceptor))
              .build();

      // The API service decodes bodies with createGson() and adapts calls to RxJava 2 types, which
      // is why InboxApi methods return Flowable and Completable.
      inboxApi = new Retrofit.Builder()
              .client(client)
              .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
              .addConverterFactory(GsonConverterFactory.create(createGson()))
              .baseUrl(inboxCredentials.getInboxServerAddress())
              .build()
              .create(InboxApi.class);

      //for S3 api
      HttpLoggingInterceptor s3Logging = new HttpLoggingInterceptor();
      s3Logging.setLevel(HttpLoggingInterceptor.Level.NONE);

      // The upload client adds none of the auth, action-token or maintenance interceptors, so
      // uploads go out without Auth-Token or Authorization headers. It reuses the same Chucker
      // interceptor instance and additionally passes a six-minute write timeout, which the API
      // client does not.
      OkHttpClient s3Client = applyTls12Compat(new OkHttpClient.Builder()
              .readTimeout(60, TimeUnit.SECONDS)
              .connectTimeout(60, TimeUnit.SECONDS)
              .writeTimeout(6, TimeUnit.MINUTES)
              .addInterceptor(s3Logging)
              .addInterceptor(chuckerInterceptor))
              .build();

      // No converter factory is added because uploadToS3 sends only RequestBody parts, which
      // Retrofit writes as they are, and returns Completable, which ignores the response body.
      inboxS3Api = new Retrofit.Builder()
              .client(s3Client)
              .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
              .baseUrl(inboxCredentials.getInboxServerAddress())
              .build()
              .create(InboxS3Api.class);
   }

   /**
    * Copies the outgoing request into a builder, adds headers, and returns whatever the rest of
    * the chain produces for the rebuilt request.
    */
   private static Response addAuthHeaders(String authToken, InboxCredentials inboxCredentials,
                                          Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      Request.Builder requestBuilder = request.newBuilder();
      // TextUtils.isEmpty is true for both null and "", so either value leaves the Auth-Token
      // header off entirely.
      if (!TextUtils.isEmpty(authToken)) {
         requestBuilder.addHeader("Auth-Token",
                 authToken);
      }
      // Authorization is always set, in one of two forms chosen by isStaging(): when true, the result of
      // Credentials.basic over the staging user and password; otherwise a token string built from the server token.
      if (inboxCredentials.isStaging()) {
         requestBuilder.addHeader("Authorization",
                 Credentials.basic(inboxCredentials.getStagingAuthorizationUser(), inboxCredentials.getStagingAuthorizationPassword()));
      } else {
         // For example, if the server token were abc, the header would read Token token=abc.
         requestBuilder.addHeader("Authorization",
                 String.format("Token token=%s", inboxCredentials.getInboxServerToken()));
      }
      Request mRequest = requestBuilder.build();
      // Proceeding with mRequest rather than the original request is what makes the added headers
      // reach the server.
      return chain.proceed(mRequest);
   }


   protected Gson createGson() {
      return new GsonBuilder()
              .serializeNulls()
              .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
              .registerTypeAdapter(Date.class, new DateTypeAdapter())
              .registerTypeAdapter(InboxUser.class, new InboxUserDeserializer())
              .create();
   }

   private static OkHttpClient.Builder applyTls12Compat(OkHttpClient.Builder builder) {
      // Only devices below LOLLIPOP_MR1 (API 22) are changed; on newer ones the builder comes back
      // untouched.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
         try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Passing null for all three arguments makes the context use the platform's default
            // key managers, trust managers and random source.
            sslContext.init(null, null, null);
            // Every socket this client opens is wrapped so that TLS 1.2 is enabled on it.
            builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()));
            // The spec built here is restricted to TlsVersion.TLS_1_2 and is placed first in the
            // list, ahead of ConnectionSpec.COMPATIBLE_TLS and ConnectionSpec.CLEARTEXT.
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(cs);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);

            builder.connectionSpecs(specs);

         } catch (Exception exc) {
            // A failure is only logged, and the builder is still returned, so client creation goes
            // on. If the failure comes after the socket factory was set, that factory stays in
            // place without the new specs.
            Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
         }
      }
      return builder;
   }

   /**
    * Returns the very instance installed in the API client's chain, not a separate one.
    */
   public ActionTokenInterceptor getActionTokenInterceptor() {
      return actionTokenInterceptor;
   }

   public InboxApi getInboxApi() {
      return inboxApi;
   }

   public InboxS3Api getInboxS3Api() {
      return inboxS3Api;
   }

   /**
    * Every path begins with '/', so Retrofit resolves it against the host of the base URL and
    * drops any path the base URL carries. Each options map becomes query parameters. Path ids are
    * int for users and conversations and long for messages.
    */
   public interface InboxApi {
      @Headers("Content-type: application/json")
      @GET("/v3/users/{inbox_user_id}/number_of_unread")
      Flowable<GetUnreadConversationCountResponse> getUnreadConversationCount(@Path("inbox_user_id") int inboxUserId, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @GET("/v3/messages")
      Flowable<GetMessagesResponse> getMessages(@QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @GET("/v3/users/{inbox_user_id}/can_send_message")
      Flowable<CanSendMessageResponse> canSendMessage(@Path("inbox_user_id") int inboxUserId, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @GET("/v3/new_conversations")
      Flowable<ArrayList<InboxConversation>> getNewConversations(@QueryMap Map<String, Object> options);

      @Headers("Content-type: application/json")
      @GET("/v3/users/{inbox_user_id}/number_of_remaining_direct_conversations_to_create_today")
      Flowable<RemainingDirectConversationsCanCreateResponse> getRemainingDirectConversations(@Path("inbox_user_id") int inboxUserId, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @GET("/v3/public_users/{target_inbox_user_id}/conversation")
      Flowable<InboxConversation> getConversationWithUser(@Path("target_inbox_user_id") int targetInboxUserId, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @GET("/v3/conversations/{conversation_id}")
      Flowable<InboxConversation> getConversation(@Path("conversation_id") int conversationId, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @GET("/v3/conversations")
      Flowable<ArrayList<InboxConversation>> getConversations(@QueryMap java.util.Map<String, Object> options);

      /**
       * Completable endpoints report only success or failure; any response body is discarded.
       */
      @Headers("Content-type: application/json")
      @DELETE("/v3/conversations/{conversation_id}")
      Completable deleteConversation(@Path("conversation_id") int conversationId, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @POST("/v3/conversations/{conversation_id}/update_viewed_count")
      Completable updateViewedCount(@Path("conversation_id") int conversationId, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @POST("/v3/conversations/{conversation_id}/mark_as_seen")
      Completable markConversationAsSeen(@Path("conversation_id") int conversationId, @QueryMap java.util.Map<String, Object> options);

      /**
       * The only PUT here, and the only conversation call that also sends a JSON body.
       */
      @Headers("Content-type: application/json")
      @PUT("/v3/conversations/{conversation_id}/mark_as_read")
      Completable markConversationAsRead(@Body UpdateConversationStatus updateConversationStatus, @Path("conversation_id") int conversationId, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @DELETE("/v3/messages/{message_id}")
      Completable deleteMessage(@Path("message_id") long messageId, @QueryMap java.util.Map<String, Object> options);

      /**
       * Unlike the other message calls, broadcast takes no options map and sends its data in the
       * body.
       */
      @Headers("Content-type: application/json")
      @POST("/v3/messages/{message_id}/broadcast")
      Completable broadcastMessage(@Path("message_id") long messageId, @Body BroadcastMessage broadcastMessage);

      @Headers("Content-type: application/json")
      @POST("/v3/messages/{message_id}/seen")
      Completable markMessageAsSeen(@Path("message_id") long messageId, @QueryMap java.util.Map<String, Object> options);

      /**
       * All five send calls post to the same /v4/messages, and the body class decides the message
       * kind. Wrapping the result in retrofit2.Response means a non-2xx reply is emitted as a
       * value carrying its status code and error body, not as a stream error.
       */
      @Headers("Content-type: application/json")
      @POST("/v4/messages")
      Flowable<retrofit2.Response<SendMessageResponse>> sendTextMessage(@Body SendMessageText sendMessageText);

      @Headers("Content-type: application/json")
      @POST("/v4/messages")
      Flowable<retrofit2.Response<SendMessageResponse>> sendGiphyMessage(@Body SendMessageGiphy sendMessageGiphy);

      /**
       * Photo, video and audio sends also take an options map for query parameters; text and Giphy
       * sends do not.
       */
      @Headers("Content-type: application/json")
      @POST("/v4/messages")
      Flowable<retrofit2.Response<SendMessageResponse>> sendPhotoMessage(@Body SendMessagePhoto sendMessagePhoto, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @POST("/v4/messages")
      Flowable<retrofit2.Response<SendMessageResponse>> sendVideoMessage(@Body SendMessageVideo sendMessageVideo, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @POST("/v4/messages")
      Flowable<retrofit2.Response<SendMessageResponse>> sendAudioMessage(@Body SendMessageAudio sendMessageAudio, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @POST("/v4/messages/{message_id}/flag")
      Completable reportMessage(@Path("message_id") long messageId, @Body ReportMessage reportMessage);

      /**
       * Block and unblock both return an InboxConversation decoded from the reply.
       */
      @Headers("Content-type: application/json")
      @POST("/v3/public_users/{blocked_user_id}/block_user")
      Flowable<InboxConversation> blockUser(@Path("blocked_user_id") int blockedUserId, @QueryMap java.util.Map<String, Object> options);

      @Headers("Content-type: application/json")
      @POST("/v3/public_users/{unblocked_user_id}/unblock_user")
      Flowable<InboxConversation> unblockUser(@Path("unblocked_user_id") int unblockedUserId, @QueryMap java.util.Map<String, Object> options);

   }

   /**
    * The path is the whole upload target: encoded = true inserts it without percent-encoding, so
    * its slashes and query characters pass through unchanged. An absolute URL here is used in
    * place of the base URL when Retrofit resolves it. Each map key names one multipart part.
    */
   public interface InboxS3Api {
      @Multipart
      @POST("{s3UploadURL}")
      Completable uploadToS3(@Path(value = "s3UploadURL", encoded = true) String s3UploadURL, @PartMap java.util.Map<String, RequestBody> items);
   }

}

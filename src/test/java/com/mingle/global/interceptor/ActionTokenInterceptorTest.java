/*
 * Tests that ActionTokenInterceptor adds an Action-Token header only to requests that match a
 * stored action-token setting. The first test runs a request through a local OkHttp chain and
 * captures what leaves the interceptor. The second test runs the real login against the stub
 * servers after the session manager has fetched the settings. Each expected header is built with
 * ActionTokenUtil.createToken from a salt, the method plus relative path, the device id and the
 * joined field values.
 */
package com.mingle.global.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.mingle.global.model.ActionTokenSetting;
import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.global.room.GlobalDataBaseHelper;
import com.mingle.global.room.GlobalDatabase;
import com.mingle.global.utils.ActionTokenUtil;
import com.mingle.twine.TestUsers;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ActionTokenInterceptorTest {
    /**
     * The interceptor is given this base, and the request URL starts with it. The signed path
     * "POST/v5/users/12/vote" in the expected token shows the base, including "/api", is dropped.
     */
    private static final String SERVER = "http://localhost/api";
    private final Context context = RuntimeEnvironment.getApplication();
    private Request sent;

    /**
     * The interceptor runs first, so the request that reaches the second interceptor carries any
     * header it added. The captured request is kept in sent and returned.
     */
    private Request send(ActionTokenInterceptor interceptor) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
                })
                .build();
        // The query holds device_id and two tags values out of order, and the JSON body holds
        // user_id and like. This lets the signed data mix body fields and query fields in one
        // request.
        Request request = new Request.Builder()
                .url(SERVER + "/v5/users/12/vote?device_id=dev-1&tags[]=b&tags[]=a")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"user_id\":7,\"like\":true}"))
                .build();
        client.newCall(request).execute().close();
        return sent;
    }

    /**
     * The database instance is shared across tests, so the row a test saved is removed here and
     * the next test starts with no settings.
     */
    @After
    public void tearDown() {
        GlobalDatabase db = GlobalDatabase.getInstance(context);
        ActionTokenSettingResponse stored = db.getGlobalDao().getActionTokenSetting();
        if (stored != null) {
            db.getGlobalDao().delete(stored);
        }
    }

    @Test
    public void signsMatchingRequestsWithTheStoredSettings() throws Exception {
        ActionTokenInterceptor interceptor = new ActionTokenInterceptor(context, SERVER, "salt");
        // With no settings stored, no request matches, so no header is added.
        assertNull(send(interceptor).header("Action-Token"));

        // The method and path regex match the request, and the field list fixes the order of the
        // signed values.
        ActionTokenSetting setting = new ActionTokenSetting("POST", "v5/users/\\d+/vote", Arrays.asList("user_id", "tags", "like"));
        GlobalDataBaseHelper.saveActionTokenSettings(context,
                new ActionTokenSettingResponse(new ArrayList<>(Arrays.asList(setting)), "2024-01-01"), null);

        // The device comes from the device_id query parameter. The values follow the setting
        // order: user_id 7, then the tags sorted and comma-joined ("b","a" becomes "a,b"), then
        // like true. This gives "7/a,b/true". The interceptor was built before the save, so it
        // must read the settings when the request is sent.
        assertEquals(ActionTokenUtil.Companion.createToken("salt", "POST/v5/users/12/vote", "dev-1", "7/a,b/true"),
                send(interceptor).header("Action-Token"));
    }

    @Test
    public void aLogInIsSignedWithTheSettingsTheServerServes() {
        User user = TestUsers.register("Rosa", "female");
        // The settings must be fetched and stored before login, or the login request would go out
        // unsigned.
        TestObserver<Object> settings = ((Single<Object>) TwineSessionManager.getInstance().fetchActionTokenSettings())
                .subscribeOn(Schedulers.io()).test();
        TestUsers.waitFor(settings::isTerminated);
        settings.assertNoErrors();

        TestObserver<Object> login = AppRepository.getInstance().login(user.getEmail(), "secret1").test();
        TestUsers.waitFor(login::isTerminated);
        login.assertNoErrors();
        // The stub API records the headers it received. The expected token uses the app salt, the
        // device id kept in shared prefs, and the email and password joined with "/".
        assertEquals(ActionTokenUtil.Companion.createToken(TwineCredentials.salt, "POST/v5/authentication/login_with_email",
                        UserSharedPrefs.getInstance().getDeviceId(context), user.getEmail() + "/secret1"),
                StubServers.apiHeader("/v5/authentication/login_with_email", "Action-Token"));
    }
}

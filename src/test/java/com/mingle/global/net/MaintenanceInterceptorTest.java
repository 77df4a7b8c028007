/*
 * Tests MaintenanceInterceptor, which posts an UnderMaintenanceEvent on EventBus that screens show
 * as an alert. The test class subscribes itself to collect those events. One test turns on
 * maintenance mode in the stub server and checks that the splash screen and then the main screen
 * each show the event's message. The other test feeds three kinds of canned responses through a
 * local OkHttp chain and expects no event for any of them.
 */
package com.mingle.global.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.mingle.global.model.eventbus.UnderMaintenanceEvent;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceInterceptorTest {
    /**
     * Collects every UnderMaintenanceEvent delivered while this instance is registered between
     * setUp and tearDown.
     */
    private final List<UnderMaintenanceEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(UnderMaintenanceEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Maintenance mode is switched off even when a test fails, so later tests reach a normal
        // server.
        StubServers.maintenance(false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends one GET through the interceptor to a fake responder with the given status and body,
     * and returns the status. No server is contacted.
     */
    private int call(int code, String body) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MaintenanceInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(code).message("status")
                        .body(ResponseBody.create(MediaType.get("application/json"), body)).build())
                .build();
        try (Response response = client.newCall(new Request.Builder().url("http://localhost/v5/feeds").build()).execute()) {
            // The interceptor may inspect the body, but the caller must still be able to read it
            // in full afterwards.
            assertEquals(body, response.body().string());
            return response.code();
        }
    }

    @Test
    public void theApiUnderMaintenanceShowsTheDialogFromTheSplashAndTheMainScreen() {
        User user = TestUsers.register("Olga", "female");
        StubServers.maintenance(true);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The alert appears only after the API call and the event, so the test polls for it.
        TestUsers.waitFor(() -> TestUsers.shownAlert() != null);
        assertEquals("Under maintenance", events.get(0).getTitle());
        // The dialog text must be the message carried by the event, not a fixed string.
        assertEquals(events.get(0).getMessage(), ((TextView) TestUsers.shownAlert().findViewById(android.R.id.message)).getText().toString());

        // The splash alerts are dismissed, so the alert found next comes from the main screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        TestUsers.logIn(user);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestUsers.waitFor(() -> TestUsers.shownAlert() != null);
        // The first event's message is reused, since both screens react to the same maintenance
        // answer.
        assertEquals(events.get(0).getMessage(), ((TextView) TestUsers.shownAlert().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void otherAnswersRaiseNoEvent() throws Exception {
        // A non-200 status with another error type must not count as maintenance.
        call(422, "{\"error_type\":\"email_has_already_been_taken\"}");
        // The maintenance error type with status 200 raises nothing, so the status matters as well
        // as the body.
        call(200, "{\"error_type\":\"under_maintenance\"}");
        // A body that is not JSON must pass through without an event and without an exception.
        call(500, "not json");
        assertTrue(events.isEmpty());
    }
}

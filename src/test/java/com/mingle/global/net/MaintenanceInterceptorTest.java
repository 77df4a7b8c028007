package com.mingle.global.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mingle.global.model.eventbus.UnderMaintenanceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceInterceptorTest {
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
        EventBus.getDefault().unregister(this);
    }

    private int call(int code, String body) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MaintenanceInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(code).message("status")
                        .body(ResponseBody.create(MediaType.get("application/json"), body)).build())
                .build();
        try (Response response = client.newCall(new Request.Builder().url("http://localhost/v5/feeds").build()).execute()) {
            assertEquals(body, response.body().string());
            return response.code();
        }
    }

    @Test
    public void maintenanceAnswerRaisesTheEventAndPassesTheResponseOn() throws Exception {
        assertEquals(503, call(503, "{\"error_type\":\"under_maintenance\",\"title\":\"Back soon\",\"message\":\"Upgrading\",\"url\":\"http://localhost/status\"}"));
        assertEquals(1, events.size());
        assertEquals("Back soon", events.get(0).getTitle());
        assertEquals("Upgrading", events.get(0).getMessage());
        assertEquals("http://localhost/status", events.get(0).getUrl());
    }

    @Test
    public void otherAnswersRaiseNoEvent() throws Exception {
        call(422, "{\"error_type\":\"email_has_already_been_taken\"}");
        call(200, "{\"error_type\":\"under_maintenance\"}");
        call(500, "not json");
        assertTrue(events.isEmpty());
    }
}

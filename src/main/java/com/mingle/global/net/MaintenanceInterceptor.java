/*
 * Watches every HTTP response and, when a failed response has a JSON body whose error_type is
 * under_maintenance, posts an UnderMaintenanceEvent with the body's title, message and url.
 * Successful responses are not inspected, and the response is always returned unchanged.
 */
package com.mingle.global.net;

import com.mingle.global.model.eventbus.UnderMaintenanceEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MaintenanceInterceptor implements Interceptor {
    private static final String UNDER_MAINTENANCE = "under_maintenance";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            try {
                // peekBody copies the body without consuming it, so the caller can still read it;
                // a non-JSON or array body throws and is ignored.
                JSONObject json = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                if (UNDER_MAINTENANCE.equals(json.optString("error_type"))) {
                    EventBus.getDefault().post(new UnderMaintenanceEvent(json.optString("title"),
                            json.optString("message"), json.optString("url")));
                }
            } catch (Exception e) {
                // not a JSON error body
            }
        }
        return response;
    }
}

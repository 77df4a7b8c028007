/*
 * Replaces the host of the version JSON that SplashScreenActivity reads (NetworkUtil.fetch):
 * GET .../version/app_version.json answers {"versionCode", "versionName"} of the stored version.
 */
package stubs.server;

import com.google.gson.JsonObject;

final class VersionServer {

    final Http http;

    VersionServer(Store store) throws java.io.IOException {
        http = new Http().on("GET", "/{}/version/app_version.json", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("versionCode", store.versionCode);
            o.addProperty("versionName", "1." + store.versionCode);
            return o;
        });
    }
}

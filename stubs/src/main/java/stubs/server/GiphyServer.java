/*
 * Replaces the Giphy API that com.mingle.sticker.data.giphy.GiphyApiService calls: GET
 * /v1/gifs/search (q, limit, offset) filters the stored entries by their titles, GET
 * /v1/gifs/trending lists them; both need an api_key and page like Giphy ({data, pagination}).
 * The images are files of S3Server.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers Giphy-style search and trending requests from the entries in Store, paging them and
 * rewriting each image url through Store.fileUrl.
 */
final class GiphyServer {

    final Http http;
    private final Store store;

    GiphyServer(Store store) throws java.io.IOException {
        this.store = store;
        http = new Http()
                .on("GET", "/v1/gifs/search", r -> {
                    String q = r.param("q") == null ? "" : r.param("q").toLowerCase(Locale.ROOT).trim();
                    List<JsonObject> hits = new ArrayList<>();
                    for (JsonObject g : store.giphy) {
                        if (g.get("title").getAsString().contains(q)) hits.add(g);
                    }
                    return page(r, hits);
                })
                .on("GET", "/v1/gifs/trending", r -> page(r, store.giphy));
    }

    private Object page(Http.Req r, List<JsonObject> all) {
        // Any api_key value is accepted here, unlike Giphy, which rejects keys it does not know.
        if (r.param("api_key") == null) throw Http.fail(401, "unauthorized", "No API key found in request.");
        int limit = r.intParam("limit", 25);
        int offset = r.intParam("offset", 0);
        JsonArray data = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            JsonObject g = all.get(i).deepCopy();
            for (String size : g.getAsJsonObject("images").keySet()) {
                JsonObject image = g.getAsJsonObject("images").getAsJsonObject(size);
                image.addProperty("url", store.fileUrl(image.get("url").getAsString()));
            }
            data.add(g);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_count", all.size());
        pagination.addProperty("count", data.size());
        pagination.addProperty("offset", offset);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("pagination", pagination);
        return o;
    }
}

/*
 * Handles the result of click tracking for ClickHandler. A successful reply supplies the URLs to
 * follow, and whatever UrlHelper.trackUrls returns becomes the handler's cached redirectUrl. Any
 * other outcome reports an error to the click callback.
 */
package com.appodeal.ads.adapters.iab.utils;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener;
import com.appodeal.ads.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClickTrackCallback implements UnifiedAdCallbackClickTrackListener {

    public final ClickHandler clickHandler;
    public final Context context;
    public final ClickHandler.ClickCallback callback;

    public ClickTrackCallback(ClickHandler clickHandler, ClickHandler.ClickCallback callback, Context context) {
        this.clickHandler = clickHandler;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onTrackError() {
        callback.onError();
    }

    @Override
    public void onTrackSuccess(JSONObject result) {
        try {
            // Only status "ok" counts. A missing status key makes getString throw, which lands in
            // the catch and reports an error.
            if (null != result && result.getString("status").equals("ok")) {
                JSONArray urls = result.has("urls") ? result.getJSONArray("urls") : null;
                urls = urls == null ? new JSONArray() : urls;
                // A single url is appended after the urls array, so {"urls":["a"],"url":"b"}
                // yields ["a","b"]; with neither key the array stays empty and the click fails.
                if (result.has("url")) {
                    urls.put(result.getString("url"));
                }
                if (urls.length() > 0) {
                    clickHandler.redirectUrl = UrlHelper.trackUrls(context, urls, callback::onOpened);
                    return;
                }
            }
            callback.onError();
        } catch (JSONException e) {
            Log.log(e);
            callback.onError();
        }
    }
}

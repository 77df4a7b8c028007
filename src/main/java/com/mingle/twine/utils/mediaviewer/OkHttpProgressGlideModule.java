/*
 * Reports image download progress per URL. An OkHttp interceptor replaces each response body with
 * one whose source counts bytes as they are read. Each count goes to a dispatcher that looks up
 * the listener registered for that exact URL string, throttles by percentage and posts the call to
 * the main thread. Listeners are kept in static maps keyed by URL. They are added by
 * addProgressListener and removed either by removeProgressListener or automatically when a
 * download reaches its full length. registerComponents registers an OkHttpUrlLoader factory for
 * GlideUrl to InputStream.
 */
package com.mingle.twine.utils.mediaviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

@GlideModule
public class OkHttpProgressGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(createInterceptor(new DispatchingProgressListener()))
                .build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    private static Interceptor createInterceptor(final ResponseProgressListener listener) {
        return chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // The rebuilt response keeps everything except the body. The body is wrapped together
            // with the request URL so that progress can be matched to a listener.
            return response.newBuilder()
                    .body(new OkHttpProgressResponseBody(request.url(), response.body(), listener))
                    .build();
        };
    }

    public static void addProgressListener(String url, UIProgressListener uiProgressListener) {
        DispatchingProgressListener.addListener(url, uiProgressListener);
    }

    public static void removeProgressListener(String url) {
        DispatchingProgressListener.removeListener(url);
    }

    public interface UIProgressListener {

        void onProgress(long bytesRead, long totalBytes);

        float getGranularity();
    }

    private interface ResponseProgressListener {
        void onResponseProgress(HttpUrl url, long bytesRead, long totalBytes);
    }

    private static class DispatchingProgressListener implements OkHttpProgressGlideModule.ResponseProgressListener {
        private static final Map<String, UIProgressListener> listeners = Collections.synchronizedMap(new HashMap<>());

        /**
         * Last reported bucket per URL. It is removed together with the listener, so a reused URL
         * starts fresh.
         */
        private static final Map<String, Long> lastPercentages = Collections.synchronizedMap(new HashMap<>());

        static void addListener(String url, UIProgressListener listener) {
            listeners.put(url, listener);
        }

        static void removeListener(String url) {
            listeners.remove(url);
            lastPercentages.remove(url);
        }

        private final Handler mainHandler;

        DispatchingProgressListener() {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        private static void notifyProgress(UIProgressListener listener, long bytesRead, long totalBytes) {
            listener.onProgress(bytesRead, totalBytes);
        }

        @Override
        public void onResponseProgress(HttpUrl url, long bytesRead, long totalBytes) {
            String strUrl = url.toString();
            // Downloads whose URL has no registered listener are read without any notification.
            final UIProgressListener listener = listeners.get(strUrl);
            if (listener == null) {
                return;
            }

            // Removal happens before posting, but the listener is already held in a local, so the
            // final notification still reaches it. Dropping the bucket also makes
            // shouldNotifyPercent return true for that URL.
            if (totalBytes <= bytesRead) {
                removeListener(strUrl);
            }

            if (shouldNotifyPercent(strUrl, bytesRead, totalBytes, listener.getGranularity())) {
                // Posted so that listeners run on the main thread, whatever thread reads the body.
                mainHandler.post(() -> notifyProgress(listener, bytesRead, totalBytes));
            }
        }

        private boolean shouldNotifyPercent(String url, long bytesRead, long totalBytes, float granularity) {
            // A zero granularity would divide by zero below, so it always notifies, as do the
            // first and last counts.
            if (granularity == 0f || bytesRead == 0 || totalBytes == bytesRead) {
                return true;
            }

            // Bytes are turned into granularity-sized buckets. With granularity 1, 512 of 2048
            // bytes gives 25, and later reads notify again only when that value changes.
            long percent = (long) (100.0f * bytesRead / totalBytes / granularity);
            Long previous = lastPercentages.get(url);
            if (previous == null || percent != previous) {
                lastPercentages.put(url, percent);
                return true;
            }

            return false;
        }
    }

    private static class OkHttpProgressResponseBody extends ResponseBody {
        private final HttpUrl url;
        private final ResponseBody responseBody;
        private final ResponseProgressListener progressListener;
        private BufferedSource bufferedSource;

        OkHttpProgressResponseBody(HttpUrl url, ResponseBody responseBody, ResponseProgressListener progressListener) {
            this.url = url;
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once and reused, so repeated calls do not reset the byte
            // count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                // Running total for this body. Each body has its own ForwardingSource, so counts
                // stay separate per download.
                long bytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // The value from contentLength() is taken as the full length for every report.
                    long fullLength = responseBody.contentLength();
                    if (read == -1) { // this source is exhausted
                        // At end of stream the total is forced to the full length. The last report
                        // therefore has bytesRead equal to the full length, which the dispatcher
                        // and BaseProgressTarget treat as complete.
                        bytesRead = fullLength;
                    } else {
                        bytesRead += read;
                    }
                    progressListener.onResponseProgress(url, bytesRead, fullLength);
                    return read;
                }
            };
        }
    }
}

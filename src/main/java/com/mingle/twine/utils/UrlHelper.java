/*
 * Finds URLs in text, recognises YouTube links and opens them, and checks a list of links off the
 * main thread for the first one whose server reports an image content type. findFirstImageAsync
 * hands the list to a shared cached thread pool. findFirstImage checks each link in order and
 * posts exactly one result back to the main looper: the first image URL, or null. Exceptions
 * thrown by the listener are caught and logged, so a failing callback cannot break the check.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.mingle.global.utils.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlHelper {

    /**
     * Results are posted through this handler, so ImageDetectorListener always runs on the main
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void findFirstImageAsync(List<String> links, ImageDetectorListener listener) {
        // Without a listener nobody could receive the result, so no network work is started.
        if (listener == null) {
            return;
        }
        executor.execute(() -> findFirstImage(links, listener));
    }

    /**
     * extract all urls inside a text
     *
     * @param text
     *         the input text to extract urls
     *
     * @return all urls found in the text
     */
    public static List<String> extractUrls(String text) {
        List<String> allUrls = new ArrayList<>();
        if (text == null) {
            return allUrls;
        }

        Matcher matcher = Patterns.WEB_URL.matcher(text);
        // Matches are added in text order and repeats are kept, so a text with no URL yields an
        // empty list.
        while (matcher.find()) {
            String urlStr = matcher.group();
            allUrls.add(urlStr);
        }
        return allUrls;
    }

    public static String getYoutubeThumbnailUrl(String youtubeVideoId) {
        // The id is inserted without any check, so a null id yields a URL containing "null".
        return String.format(Locale.US, "https://i.ytimg.com/vi/%s/hqdefault.jpg", youtubeVideoId);
    }

    public static String extractYoutubeId(String url) {
        if (url == null) {
            return null;
        }
        String pattern = "https?://(?:[0-9A-Z-_]+\\.)?(?:youtu\\.be/|youtube(?:-nocookie)?\\.com\\S*?[^\\w\\s-])([\\w-]{11})(?=[^\\w-]|$)(?![?=&+%\\w.-]*(?:['\"][^<>]*>|</a>))[?=&+%\\w.-]*";
        Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(url);
        if (matcher.find()) {
            if (matcher.groupCount() > 0) {
                String groupId = matcher.group(1);
                if (groupId != null && groupId.length() == 11) {
                    return groupId;
                }
            }
        }
        return null;
    }

    public static void openYoutubeVideo(Context context, String id) {
        // The vnd.youtube scheme is tried first. If starting it throws, the same id is opened as a
        // web watch URL, and a failure there is only printed.
        try {
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            context.startActivity(appIntent);
        } catch (Exception ex) {
            String url = String.format(Locale.US, "https://www.youtube.com/watch?v=%s", id);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(webIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void notifyImageFound(ImageDetectorListener listener, String imageUrl) {
        try {
            listener.onImageDetected(imageUrl);
        } catch (Exception ex) {
            Log.debugStackTrace(ex);
        }
    }

    private static void notifyNoImageFound(ImageDetectorListener listener) {
        try {
            listener.onImageDetected(null);
        } catch (Exception ex) {
            Log.debugStackTrace(ex);
        }
    }

    private static void findFirstImage(List<String> links, ImageDetectorListener listener) {
        String firstUrl = null;
        // Links are tested in order and the loop stops at the first image, so later links are
        // never contacted.
        for (String url : links) {
            boolean isImage = false;
            URLConnection connection = null;
            try {
                URL imageUrl = new URL(url);
                connection = imageUrl.openConnection();
                // Reading a header makes the connection request the URL. A malformed URL or a
                // network error is logged and counts as not an image. The check is case-sensitive,
                // so image/png matches but text/html does not.
                String contentType = connection.getHeaderField("Content-Type");
                isImage = contentType != null && contentType.startsWith("image/");
            } catch (Exception ex) {
                Log.debugStackTrace(ex);
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            if (isImage) {
                firstUrl = url;
                mainHandler.post(() -> notifyImageFound(listener, url));
                break;
            }
        }
        // An empty list, or one with no image, still produces one callback, with null.
        if (firstUrl == null) {
            mainHandler.post(() -> notifyNoImageFound(listener));
        }
    }

    public interface ImageDetectorListener {
        void onImageDetected(String url);
    }

    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

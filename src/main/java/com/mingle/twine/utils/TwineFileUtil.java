/*
 * Stores a small JSON record holding a device id and an auth token in the app's private files
 * directory, reads it back as raw text, deletes plain files from that directory, and writes
 * downscaled JPEG copies of images into the cache directory. saveDeviceInfo builds the JSON and
 * passes it to writeFile, and loadDeviceData reads the same fixed file name, so the two depend on
 * DEVICE_FILE matching. Failures are logged and end in a silent return or a null result; no
 * exception reaches the caller.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mingle.global.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TwineFileUtil {

    private static final String DEVICE_FILE = "device_data";

    public static void saveDeviceInfo(Context context, String deviceId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_id", deviceId);
            jsonObject.put("auth_token", authToken);
            // The text has the form {"device_id":…,"auth_token":…}. JSONObject.put removes a key
            // whose value is null, so a null id or token is left out.
            writeFile(context, new File(context.getFilesDir(), DEVICE_FILE).getAbsolutePath(), jsonObject.toString());
        } catch (JSONException e) {
            Log.errorStackTrace(e);
        }
    }

    public static String loadDeviceData(Context context) {
        File file = new File(context.getFilesDir(), DEVICE_FILE);
        // Nothing saved yet gives null, the same result as a read failure.
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized to the whole file. Math.max keeps the length non-negative if
            // read reports -1 at end of stream.
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.errorStackTrace(e);
            return null;
        }
    }

    public static void writeFile(Context context, String path, String content) {
        // An empty path or null content writes nothing. An empty string still creates the file or
        // truncates it to zero bytes.
        if (TextUtils.isEmpty(path) || content == null) {
            return;
        }
        // The stream opens in overwrite mode, so each call replaces the previous content.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.errorStackTrace(e);
        }
    }

    public static void deleteAllFiles(Context context) {
        File[] files = context.getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // Only plain files are removed. Subdirectories and their contents are kept.
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static String resizeImage(Context context, String path, int maxWidth, int maxHeight) {
        return resizeImageToFile(context, path, maxWidth, maxHeight);
    }

    public static String resizeImageToFile(Context context, String path, int maxWidth, int maxHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Non-positive bounds mean the file could not be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The sample size doubles while one more halving would still meet both limits. For a
        // 4000x3000 image with limits 1000x1000, it goes from 1 to 2, because 2000x1500 still
        // meets both limits. It stops there, because 1000x750 falls below the height limit.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The scale is capped at 1 so images are never enlarged. The 2000x1500 decode above gets
        // min(0.5, 0.667) = 0.5 and becomes 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same instance, and that instance must not be
            // recycled while it is still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // The file name carries a timestamp. The caller receives its absolute path.
        File out = new File(context.getCacheDir(), "resized_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.errorStackTrace(e);
            return null;
        } finally {
            // The bitmap is recycled on success and on failure alike, after compress has written
            // the JPEG at quality 90.
            bitmap.recycle();
        }
    }
}

/*
 * Offers two static helpers. getBitmapFromView draws a view at its current size into a new
 * ARGB_8888 bitmap. prepareImage rewrites the image file at a path so its pixels follow the EXIF
 * orientation. Only 90, 180 and 270 degree orientations are rotated; normal, flipped or missing
 * orientations return with the file unchanged.
 */
package com.mingle.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import android.media.ExifInterface;

public class ImageUtil {
    public static Bitmap getBitmapFromView(View view) {
        // Bitmap.createBitmap throws when width or height is 0, for example on a view that has not
        // been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void prepareImage(Context context, String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            } else {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Matrix matrix = new Matrix();
            // ORIENTATION_ROTATE_90 gives a 90 degree clockwise turn, so a 400x300 bitmap becomes
            // 300x400.
            matrix.postRotate(degrees);
            FileUtil.saveBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), path);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

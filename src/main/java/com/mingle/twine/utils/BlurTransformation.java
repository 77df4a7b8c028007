/*
 * A Glide bitmap transformation. It draws the source scaled down by sampleSize into a pooled
 * ARGB_8888 bitmap, then blurs that bitmap with StackBlur at radius. The two-argument constructor
 * uses Glide's shared pool and a sampleSize of 1, which means no downscaling.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.mingle.global.utils.Log;

import java.security.MessageDigest;

import net.qiujuer.genius.blur.StackBlur;

public class BlurTransformation implements Transformation<Bitmap> {
  private final BitmapPool bitmapPool;
  private final int radius;
  private final int sampleSize;

  public BlurTransformation(Context context, int radius) {
    this(context, Glide.get(context).getBitmapPool(), radius, 1);
  }

  public BlurTransformation(Context context, BitmapPool bitmapPool, int radius, int sampleSize) {
    this.bitmapPool = bitmapPool;
    this.radius = radius;
    this.sampleSize = sampleSize;
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {

  }

  @Override
  public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
    Bitmap source = resource.get();
    int width = source.getWidth();
    int height = source.getHeight();

    // Integer division: a 1080×720 source with sampleSize 4 gives 270×180, so sampleSize must be
    // at least 1.
    int scaledWidth = width / sampleSize;
    int scaledHeight = height / sampleSize;

    // Reuses a pooled bitmap of that exact size and config when one is available, and allocates
    // one otherwise.
    Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    // Scaling the canvas by 1/sampleSize fits the whole source into the smaller bitmap, and
    // FILTER_BITMAP_FLAG smooths the downscale.
    canvas.scale(1 / (float) sampleSize, 1 / (float) sampleSize);
    Paint paint = new Paint();
    paint.setFlags(Paint.FILTER_BITMAP_FLAG);
    canvas.drawBitmap(source, 0, 0, paint);

    // If blurring throws, the error is logged and the scaled but unblurred bitmap is returned.
    try {
      bitmap = StackBlur.blur(bitmap, radius, true);
    }catch (Throwable e){
      Log.errorStackTrace(e);
    }

    // Wrapping the result with the pool lets Glide return the bitmap there when the resource is
    // released.
    return BitmapResource.obtain(bitmap, bitmapPool);
  }

}

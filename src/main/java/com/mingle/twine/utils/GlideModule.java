/*
 * Configures Glide for the whole app. The memory cache and bitmap pool are cut to a fifth of the
 * sizes Glide calculates for the device. By default every request avoids hardware bitmaps and
 * prefers RGB_565 decoding.
 */
package com.mingle.twine.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@com.bumptech.glide.annotation.GlideModule
public class GlideModule extends AppGlideModule {

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    if(context != null && builder != null){
      MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
      int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
      int defaultBitmapPoolSize = (int) (calculator.getBitmapPoolSize());
      // Each size is 0.2 of its default, truncated: a calculated cache of 40,000,000 bytes becomes
      // 8,000,000.
      int customMemoryCacheSize = (int) (defaultMemoryCacheSize * 0.2);
      int customBitmapPoolSize = (int) (defaultBitmapPoolSize * 0.2);
      builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
      // When the reduced pool size is 0, BitmapPoolAdapter is used; it keeps no bitmaps, so every
      // get allocates a new one.
      if (customBitmapPoolSize > 0) {
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
      } else {
        builder.setBitmapPool(new BitmapPoolAdapter());
      }
      // RGB_565 takes 2 bytes per pixel instead of 4 for images without alpha. Hardware bitmaps
      // cannot be drawn on a software Canvas, which BlurTransformation does.
      builder.setDefaultRequestOptions(new RequestOptions().disallowHardwareConfig().format(DecodeFormat.PREFER_RGB_565));
    }
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {

  }
}

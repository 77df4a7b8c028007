// Stand-in for ML Kit custom image labeling (com.google.mlkit:image-labeling-custom, not served): no model;
// it labels an image "nude" by a plain rule of its own, the share of skin-coloured pixels.
package com.google.mlkit.vision.label;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class ImageLabeler implements Closeable {
    private final float confidenceThreshold;

    ImageLabeler(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public Task<List<ImageLabel>> process(InputImage image) {
        List<ImageLabel> labels = new ArrayList<>();
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) {
            return Tasks.forException(new IllegalArgumentException("Only bitmap images are labelled"));
        }
        float skin = skinShare(bitmap);
        if (skin >= confidenceThreshold) {
            labels.add(new ImageLabel("nude", skin, 0));
        }
        if (1f - skin >= confidenceThreshold) {
            labels.add(new ImageLabel("safe", 1f - skin, 1));
        }
        return Tasks.forResult(labels);
    }

    /** Share of sampled pixels whose colour lies in a common skin-tone range (RGB rule). */
    private static float skinShare(Bitmap bitmap) {
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 64);
        int skin = 0;
        int total = 0;
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int c = bitmap.getPixel(x, y);
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && Math.abs(r - g) > 15) {
                    skin++;
                }
                total++;
            }
        }
        return total == 0 ? 0f : (float) skin / total;
    }

    @Override
    public void close() {
    }
}

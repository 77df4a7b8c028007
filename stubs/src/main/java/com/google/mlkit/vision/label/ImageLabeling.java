// Stand-in for ML Kit custom image labeling (com.google.mlkit:image-labeling-custom, not served): no model;
// it labels an image "nude" by a plain rule of its own, the share of skin-coloured pixels.
package com.google.mlkit.vision.label;

public class ImageLabeling {
    public static ImageLabeler getClient(ImageLabelerOptionsBase options) {
        return new ImageLabeler(options.getConfidenceThreshold());
    }
}

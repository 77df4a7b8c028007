// Stand-in for ML Kit custom image labeling (com.google.mlkit:image-labeling-custom, not served): no model;
// it labels an image "nude" by a plain rule of its own, the share of skin-coloured pixels.
package com.google.mlkit.vision.label;

public class ImageLabel {
    private final String text;
    private final float confidence;
    private final int index;

    public ImageLabel(String text, float confidence, int index) {
        this.text = text;
        this.confidence = confidence;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public int getIndex() {
        return index;
    }
}

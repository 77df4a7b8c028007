// Stand-in for ML Kit custom image labeling (com.google.mlkit:image-labeling-custom, not served): no model;
// it labels an image "nude" by a plain rule of its own, the share of skin-coloured pixels.
package com.google.mlkit.vision.label.custom;

import com.google.mlkit.common.model.LocalModel;
import com.google.mlkit.vision.label.ImageLabelerOptionsBase;

public class CustomImageLabelerOptions extends ImageLabelerOptionsBase {
    private final float confidenceThreshold;

    private CustomImageLabelerOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    @Override
    public float getConfidenceThreshold() {
        return confidenceThreshold;
    }

    public static class Builder {
        private float confidenceThreshold = 0.5f;

        public Builder(LocalModel localModel) {
        }

        public Builder setConfidenceThreshold(float confidenceThreshold) {
            this.confidenceThreshold = confidenceThreshold;
            return this;
        }

        public CustomImageLabelerOptions build() {
            return new CustomImageLabelerOptions(confidenceThreshold);
        }
    }
}

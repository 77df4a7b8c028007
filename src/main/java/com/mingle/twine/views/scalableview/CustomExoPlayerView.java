/*
 * Texture view for a video player that scales the video's content size to the view by its
 * ScalableType: CENTER_CROP fills the view and crops the overflow around the centre.
 */
package com.mingle.twine.views.scalableview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

public class CustomExoPlayerView extends TextureView {

    private ScalableType scalableType = ScalableType.CENTER_CROP;
    /**
     * Video size in pixels; it stays 0 until set, and while either is 0, scale() does nothing.
     */
    private int contentWidth;
    private int contentHeight;

    public CustomExoPlayerView(Context context) {
        super(context);
    }

    public CustomExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalableType(ScalableType scalableType) {
        this.scalableType = scalableType;
        // Every setter recomputes the transform, so they can be called in any order; nothing
        // happens until view and content sizes are all non-zero.
        scale();
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
        scale();
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        scale();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size reruns the fit, which also covers content sizes set before the first
        // layout.
        scale();
    }

    private void scale() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0 || contentWidth == 0 || contentHeight == 0) {
            return;
        }
        // A fresh identity matrix each time, so only the chosen type's scaling applies.
        Matrix matrix = new Matrix();
        if (scalableType == ScalableType.CENTER_CROP) {
            float scale = Math.max((float) viewWidth / contentWidth, (float) viewHeight / contentHeight);
            // The texture already stretches the frame to the view, so each factor is the content's
            // scaled size over the view's size, pivoted on the centre to crop both sides evenly;
            // e.g. view 1080x1920, content 1920x1080: scale 1.78, x factor 3.16, y factor 1.
            matrix.setScale(contentWidth * scale / viewWidth, contentHeight * scale / viewHeight,
                    viewWidth / 2f, viewHeight / 2f);
        }
        setTransform(matrix);
    }
}

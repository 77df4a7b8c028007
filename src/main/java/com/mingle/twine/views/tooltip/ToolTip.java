/*
 * Shows a full-screen dialog that dims the app and cuts a see-through hole over a target view,
 * with a description above or below it, an optional pointer image on the hole and an optional line
 * joining the two. The setters only store values; show() builds a new OverlayView, which reads
 * them when built (description, pointer), when laid out (positions, from the target's on-screen
 * location) and when drawn (hole, border, line). The overlay takes every touch and acts on
 * release, passing a tap inside the hole to the target and listener before dismissing, or
 * dismissing on an outside tap if allowed.
 */
package com.mingle.twine.views.tooltip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ToolTip extends Dialog {

    /**
     * Circle draws a circle around the hole's centre; Rectangle clears the padded rectangle
     * itself.
     */
    public enum HoleStyle {
        Circle, Rectangle
    }

    private View targetView;
    private View descriptionView;
    private int descriptionMargin;
    private HoleStyle holeStyle = HoleStyle.Rectangle;
    /**
     * Pixels added on each side of the target's bounds to make the hole, which is also the tap
     * area.
     */
    private int holePadding;
    /**
     * Zero or less draws no border; it also sets the connector line's width, at least 1 px.
     */
    private int holeBorderWidth;
    /**
     * Only Gravity.TOP puts the description and line above the hole; any other value puts them
     * below.
     */
    private int descriptionGravity = Gravity.BOTTOM;
    /**
     * Only View.VISIBLE draws the connector line and adds its length to the description's gap.
     */
    private int connectedLineVisibility = View.GONE;
    private int connectedLineLength;
    private boolean allowClickOnTargetView;
    private TooltipActionListener tooltipActionListener;
    /**
     * 0 means no pointer image.
     */
    private int pointerResourceId;
    /**
     * START or LEFT aligns the pointer's left edge with the hole's left, END or RIGHT its right
     * edge with the hole's right; any other value centres it.
     */
    private int pointerGravity = Gravity.CENTER;
    /**
     * Kept here because the overlay fills the window and handles outside taps itself.
     */
    private boolean cancelOnTouchOutside;

    public ToolTip(Context context) {
        // Translucent, title-less theme, so the app stays visible under the dim.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setDescriptionView(View descriptionView) {
        this.descriptionView = descriptionView;
    }

    public void setDescriptionMargin(int descriptionMargin) {
        this.descriptionMargin = descriptionMargin;
    }

    public void setHoleStyle(HoleStyle holeStyle) {
        this.holeStyle = holeStyle;
    }

    public void setHolePadding(int holePadding) {
        this.holePadding = holePadding;
    }

    public void setHoleBorderWidth(int holeBorderWidth) {
        this.holeBorderWidth = holeBorderWidth;
    }

    public void setDescriptionGravity(int descriptionGravity) {
        this.descriptionGravity = descriptionGravity;
    }

    public void setConnectedLineVisibility(int connectedLineVisibility) {
        this.connectedLineVisibility = connectedLineVisibility;
    }

    public void setConnectedLineLength(int connectedLineLength) {
        this.connectedLineLength = connectedLineLength;
    }

    public void setIsAllowClickOnTargetView(boolean allowClickOnTargetView) {
        this.allowClickOnTargetView = allowClickOnTargetView;
    }

    public void setTooltipActionListener(TooltipActionListener tooltipActionListener) {
        this.tooltipActionListener = tooltipActionListener;
    }

    public void setPointerResourceId(int pointerResourceId) {
        this.pointerResourceId = pointerResourceId;
    }

    public void setPointerGravity(int pointerGravity) {
        this.pointerGravity = pointerGravity;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.cancelOnTouchOutside = cancel;
    }

    @Override
    public void show() {
        // Without a target nothing is shown, since the hole is computed from it.
        if (targetView == null) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            // Transparent background and full-window size let the overlay cover the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A new overlay on each show, so settings changed between shows apply.
        setContentView(new OverlayView(getContext()));
        super.show();
    }

    private class OverlayView extends FrameLayout {
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        /**
         * Null when no pointer resource is set.
         */
        private ImageView pointerView;

        OverlayView(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; this turns drawing on.
            setWillNotDraw(false);
            // Gives the overlay its own offscreen bitmap, so the CLEAR paint erases the dim there
            // and leaves the hole see-through.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // Alpha 0x99, about 60% opaque black.
            dimPaint.setColor(0x99000000);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            if (descriptionView != null) {
                // Detached from any current parent first, since a view can have only one parent.
                if (descriptionView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) descriptionView.getParent()).removeView(descriptionView);
                }
                // FrameLayout measures it, and onLayout relies on that measured size.
                addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            if (pointerResourceId != 0) {
                pointerView = new ImageView(context);
                pointerView.setImageResource(pointerResourceId);
                addView(pointerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Both locations are on screen, so their difference gives the target's place in
            // overlay coordinates.
            int[] own = new int[2];
            int[] target = new int[2];
            getLocationOnScreen(own);
            targetView.getLocationOnScreen(target);
            // e.g. target at screen (100, 300), 200x80, overlay at (0, 50), padding 10: hole left
            // 90, top 240, right 310, bottom 340.
            hole.set(target[0] - own[0] - holePadding, target[1] - own[1] - holePadding,
                    target[0] - own[0] + targetView.getWidth() + holePadding,
                    target[1] - own[1] + targetView.getHeight() + holePadding);
            // The line's length counts only while it is visible.
            int line = connectedLineVisibility == View.VISIBLE ? connectedLineLength : 0;
            if (descriptionView != null) {
                int w = descriptionView.getMeasuredWidth();
                int h = descriptionView.getMeasuredHeight();
                // Centred on the hole and kept within the overlay's width; a description wider
                // than the overlay starts at 0.
                int x = Math.max(0, Math.min(getWidth() - w, (int) hole.centerX() - w / 2));
                int y = descriptionGravity == Gravity.TOP
                        ? (int) hole.top - descriptionMargin - line - h
                        : (int) hole.bottom + descriptionMargin + line;
                descriptionView.layout(x, y, x + w, y + h);
            }
            if (pointerView != null) {
                int w = pointerView.getMeasuredWidth();
                int h = pointerView.getMeasuredHeight();
                int x = pointerGravity == Gravity.START || pointerGravity == Gravity.LEFT ? (int) hole.left
                        : pointerGravity == Gravity.END || pointerGravity == Gravity.RIGHT ? (int) hole.right - w
                        : (int) hole.centerX() - w / 2;
                // The pointer is centred vertically on the hole.
                int y = (int) hole.centerY() - h / 2;
                pointerView.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Dims everything first; the hole is then erased from that dim.
            canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
            if (holeStyle == HoleStyle.Circle) {
                // Half the longer side, e.g. a 220x100 hole gives radius 110, reaching past the
                // shorter sides.
                float radius = Math.max(hole.width(), hole.height()) / 2;
                canvas.drawCircle(hole.centerX(), hole.centerY(), radius, clearPaint);
                if (holeBorderWidth > 0) {
                    // Width is set on every draw because the same paint also draws the connector
                    // line.
                    borderPaint.setStrokeWidth(holeBorderWidth);
                    canvas.drawCircle(hole.centerX(), hole.centerY(), radius, borderPaint);
                }
            } else {
                canvas.drawRect(hole, clearPaint);
                if (holeBorderWidth > 0) {
                    borderPaint.setStrokeWidth(holeBorderWidth);
                    canvas.drawRect(hole, borderPaint);
                }
            }
            if (connectedLineVisibility == View.VISIBLE && connectedLineLength > 0) {
                // At least 1 px even when no border is drawn.
                borderPaint.setStrokeWidth(Math.max(1, holeBorderWidth));
                // Starts at the hole's edge facing the description and runs its length toward it,
                // ending one margin short of the description.
                float startY = descriptionGravity == Gravity.TOP ? hole.top : hole.bottom;
                float endY = descriptionGravity == Gravity.TOP ? startY - connectedLineLength : startY + connectedLineLength;
                canvas.drawLine(hole.centerX(), startY, hole.centerX(), endY, borderPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every other action is consumed, so nothing else handles the touch; the outcome is
            // decided only on release.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            // The test uses the padded rectangle for both hole styles.
            if (hole.contains(event.getX(), event.getY())) {
                if (allowClickOnTargetView) {
                    // The target's click runs only when allowed; the listener and dismissal happen
                    // either way.
                    targetView.performClick();
                }
                if (tooltipActionListener != null) {
                    tooltipActionListener.onTargetClicked();
                }
                dismiss();
            } else if (cancelOnTouchOutside) {
                dismiss();
            }
            return true;
        }
    }
}

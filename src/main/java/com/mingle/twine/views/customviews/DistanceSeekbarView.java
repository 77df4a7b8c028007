/*
 * Horizontal stepped seekbar. It draws one stroked circle per value in the data list, spaced
 * evenly and joined by bars, with a draggable thumb view laid on top. During a drag the thumb
 * follows the finger freely. On release it snaps to the nearest step and reports that step's
 * integer value to the listener. Drawing and hit-testing both place steps with
 * getPositionForIndex, so the width from onSizeChanged and at least two values from setData are
 * needed before the control works. When disabled, everything is painted in the disabled color and
 * the thumb is hidden.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.mingle.twine.R;

import java.util.ArrayList;
import java.util.List;

public class DistanceSeekbarView extends RelativeLayout {

    private final Paint paint;
    /**
     * Holds the Integer values copied in by setData; getSelectedData casts entries back to int.
     */
    private final List dataList;

    private View thumbView;
    private OnDistanceTypeSelectedListener listener;
    /**
     * Index of the chosen step, or -1 for none. It is reset to -1 at the start of a drag so onDraw
     * shows no selection until updateSelection picks one.
     */
    private int selectedIndex;
    /**
     * Finger position while dragging, clamped into the track; set back to -1 when the gesture
     * ends.
     */
    private float thumbX;

    private int selectedColor;
    private int unselectedColor;
    private int disabledColor;
    private int lineHeight;
    private int circleRadius;
    private int strokeWidth;
    /**
     * Half the thumb's side length, and also the inset of the first and last circle centers from
     * the view edges, so a thumb centered on an end step stays inside the view.
     */
    private int thumbPadding;

    private int viewWidth;
    private int viewHeight;

    public DistanceSeekbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dataList = new ArrayList();
        paint = new Paint();
        selectedIndex = -1;
        thumbX = -1;
        lineHeight = 0;
        circleRadius = 0;
        initAttributes(context, attrs);
    }

    /**
     * setX places the thumb's left edge and the thumb is 2 * thumbPadding wide, so subtracting
     * thumbPadding from the step center centers the thumb on the step. A negative index (no
     * selection) leaves the thumb where it is.
     */
    private void animateThumbTo(int index, boolean animated) {
        if (index >= 0) {
            int position = getPositionForIndex(index);
            position -= thumbPadding;
            if (animated) {
                thumbView.animate().x(position).setDuration(200).start();
            } else {
                thumbView.setX(position);
            }
        }
    }

    /**
     * Clamps x into the track, then walks adjacent pairs of steps to find the segment holding x
     * and takes the nearer end. For example, with width 400, padding 20 and five values, the steps
     * sit at 20, 110, 200, 290 and 380; x = 160 falls in 110..200, whose midpoint is 155, so index
     * 2 is chosen. Only when changeThumb is set does it move the thumb and notify the listener.
     * Values of 0 or less are never reported.
     */
    private void updateSelection(float x, float y, boolean changeThumb) {
        if (x <= thumbPadding) {
            x = thumbPadding;
        } else if (x >= viewWidth - thumbPadding) {
            x = viewWidth - thumbPadding;
        }
        int end;
        for (int start = 0; start < dataList.size() - 1; start = end) {
            int startPosition = getPositionForIndex(start);
            end = start + 1;
            int endPosition = getPositionForIndex(end);
            if (x >= startPosition && x <= endPosition) {
                // The midpoint uses integer division, and x exactly on it goes to the lower step.
                selectedIndex = x <= (startPosition + endPosition) / 2 ? start : end;
                break;
            }
        }
        if (changeThumb) {
            animateThumbTo(selectedIndex, true);
            invalidate();
            if (listener != null) {
                int data = getSelectedData();
                if (data > 0) {
                    listener.onDistanceTypeSelected(data);
                }
            }
        }
    }

    /**
     * Multiplies before dividing so integer truncation happens once. It divides by dataList.size()
     * - 1, so callers need at least two values.
     */
    private int getPositionForIndex(int index) {
        return thumbPadding + (viewWidth - (thumbPadding * 2)) * index / (dataList.size() - 1);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // ViewGroups skip onDraw by default; this turns drawing on so the circles and bars appear.
        setWillNotDraw(false);
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.attrIdsFourth,0,0);
            lineHeight = ta.getDimensionPixelSize(6,0);
            circleRadius = ta.getDimensionPixelOffset(0, 0);
            disabledColor = ta.getColor(5, 0);
            unselectedColor = ta.getColor(4, 0);
            selectedColor = ta.getColor(3, 0);
            strokeWidth = ta.getDimensionPixelSize(1,0);
            ta.recycle();
        }
        // The radius plus half the stroke reaches the outer edge of a stroked circle, so the thumb
        // covers it fully.
        thumbPadding = circleRadius + strokeWidth / 2;
        LayoutInflater inflater = LayoutInflater.from(context);
        thumbView = inflater.inflate(com.mingle.VenezuelaCupid.R.layout.view_distance_select_circle, null);
        // The thumb is square with side 2 * thumbPadding and is centered vertically; the
        // horizontal position comes only from setX.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(thumbPadding * 2, thumbPadding * 2);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(thumbView, lp);
    }

    /**
     * Moves the thumb so its center follows the finger, clamped to the end steps; y is not used.
     */
    private void dragThumb(float x, float y) {
        thumbX = x;
        if (thumbX <= thumbPadding) {
            thumbX = thumbPadding;
        } else if (thumbX >= viewWidth - thumbPadding) {
            thumbX = viewWidth - thumbPadding;
        }
        thumbView.setX(thumbX - thumbPadding);
    }

    /**
     * Returns -1 when nothing valid is selected, including after setData has shrunk the list below
     * selectedIndex.
     */
    private int getSelectedData() {
        return selectedIndex >= 0 && selectedIndex < dataList.size() ? (int) dataList.get(selectedIndex) : -1;
    }

    public void setSeekbarEnabled(boolean enabled) {
        setEnabled(enabled);
        if(enabled) {
            invalidate();
        } else {
            // When disabling, this re-snaps the thumb to the current step without animation and
            // redraws in the disabled color. An index of -1 is ignored there.
            setSelectedPosition(selectedIndex);
        }
        if(thumbView != null) {
            thumbView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public int getDataCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until the size is known and there are at least two steps, which also keeps
        // getPositionForIndex from dividing by zero.
        if (viewWidth > 0 && viewHeight > 0 && dataList.size() >= 2) {
            paint.setAntiAlias(true);
            for (int index = 0; index < dataList.size(); ++index) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                if(isEnabled()) {
                    // Circles up to and including selectedIndex use the selected color; with -1
                    // every circle is unselected.
                    paint.setColor(index <= selectedIndex ? selectedColor : unselectedColor);
                } else {
                    paint.setColor(disabledColor);
                }
                int cx = getPositionForIndex(index);
                // Draw circles
                canvas.drawCircle(cx, viewHeight / 2, circleRadius, paint);
                if (index < dataList.size() - 1) {
                    int cx2 = getPositionForIndex(index + 1);
                    // Draw line
                    paint.setStyle(Paint.Style.FILL);
                    if(isEnabled()) {
                        paint.setColor(unselectedColor);
                    } else {
                        paint.setColor(disabledColor);
                    }
                    // Each bar spans from one circle's outer edge to the next circle's outer edge,
                    // so it never paints over the circles.
                    canvas.drawRect(cx + thumbPadding,
                            viewHeight / 2 - lineHeight / 2,
                            cx2 - thumbPadding,
                            viewHeight / 2 + lineHeight / 2,
                            paint);
                    // The selected-color bar is drawn over the unselected one for every segment
                    // before selectedIndex. For example, selectedIndex 2 colors bars 0-1 and 1-2.
                    if (index < selectedIndex) {
                        if(isEnabled()) {
                            paint.setColor(selectedColor);
                        } else {
                            paint.setColor(disabledColor);
                        }
                        canvas.drawRect(cx + thumbPadding,
                                viewHeight / 2 - lineHeight / 2,
                                cx2 - thumbPadding,
                                viewHeight / 2 + lineHeight / 2,
                                paint);
                    }
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These sizes feed all position math, so the thumb is re-placed without animation whenever
        // the width changes.
        viewWidth = w;
        viewHeight = h;
        if (selectedIndex >= 0) {
            animateThumbTo(selectedIndex, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event!= null && isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    selectedIndex = -1;
                    dragThumb(event.getX(), event.getY());
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops a scrolling parent from taking over the horizontal drag for the
                        // rest of the gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    selectedIndex = -1;
                    dragThumb(event.getX(), event.getY());
                    // Updates selectedIndex without snapping the thumb, so the circle and bar
                    // colors follow the finger while the thumb moves freely.
                    updateSelection(event.getX(), event.getY(), false);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    thumbX = -1;
                    ViewParent parent2 = getParent();
                    if (parent2 != null) {
                        parent2.requestDisallowInterceptTouchEvent(false);
                    }
                    // Snaps to the nearest step and notifies the listener, for cancelled gestures
                    // too.
                    updateSelection(event.getX(), event.getY(), true);
                    break;
            }
            // Consumes the whole gesture while enabled; when disabled it returns false and the
            // touches pass on.
            return true;
        }
        return false;
    }

    /**
     * A null list is ignored. The existing selectedIndex is kept as is, and no redraw is
     * requested.
     */
    public void setData(ArrayList<Integer> data) {
        if(data != null) {
            dataList.clear();
            dataList.addAll(data);
        }
    }


    public void setListener(@Nullable  DistanceSeekbarView.OnDistanceTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDistanceTypeSelectedListener {
        void onDistanceTypeSelected(int typeDistance);
    }

    /**
     * Out-of-range indexes are ignored. The thumb jumps without animation and the listener is not
     * called.
     */
    public void setSelectedPosition(int index) {
        if(index >= 0 && index < dataList.size()) {
            selectedIndex = index;
            animateThumbTo(index, false);
            invalidate();
        }
    }
}

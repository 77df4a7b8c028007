// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview, not served): only the members the app calls.
package com.mindorks.placeholderview;

public class SwipeDecor {
    private int viewWidth;
    private int viewHeight;
    private int paddingTop;
    private int swipeAnimTime = 200;
    /**
     * Here relativeScale and both swipe message layouts are only stored, so no card is scaled and
     * no message view is shown, unlike PlaceHolderView.
     */
    private float relativeScale;
    private int swipeMaxChangeAngle;
    private float swipeRotationAngle;
    private int swipeInMsgLayoutId;
    private int swipeOutMsgLayoutId;

    public SwipeDecor setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
        return this;
    }

    public SwipeDecor setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        return this;
    }

    public SwipeDecor setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public SwipeDecor setSwipeAnimTime(int swipeAnimTime) {
        this.swipeAnimTime = swipeAnimTime;
        return this;
    }

    public SwipeDecor setRelativeScale(float relativeScale) {
        this.relativeScale = relativeScale;
        return this;
    }

    public SwipeDecor setSwipeMaxChangeAngle(int swipeMaxChangeAngle) {
        this.swipeMaxChangeAngle = swipeMaxChangeAngle;
        return this;
    }

    public SwipeDecor setSwipeRotationAngle(float swipeRotationAngle) {
        this.swipeRotationAngle = swipeRotationAngle;
        return this;
    }

    public SwipeDecor setSwipeInMsgLayoutId(int swipeInMsgLayoutId) {
        this.swipeInMsgLayoutId = swipeInMsgLayoutId;
        return this;
    }

    public SwipeDecor setSwipeOutMsgLayoutId(int swipeOutMsgLayoutId) {
        this.swipeOutMsgLayoutId = swipeOutMsgLayoutId;
        return this;
    }

    int getViewWidth() {
        return viewWidth;
    }

    int getViewHeight() {
        return viewHeight;
    }

    int getPaddingTop() {
        return paddingTop;
    }

    int getSwipeAnimTime() {
        return swipeAnimTime;
    }

    float getSwipeRotationAngle() {
        return swipeRotationAngle;
    }
}

// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview, not served): only the members the app calls.
// Cards are stacked with the first added on top; the top card swipes out (left) or in (right) by
// doSwipe or by dragging it past the swipe distance, calling its binder's callbacks. A resolver's
// binder is its class's generated $SwipeViewBinder, else one read from its annotations.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mindorks.placeholderview.listeners.ItemRemovedListener;

import java.util.ArrayList;
import java.util.List;

public class SwipePlaceHolderView extends FrameLayout {
    private final List<SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor>> binders = new ArrayList<>();
    private final List<ItemRemovedListener> itemRemovedListeners = new ArrayList<>();
    private final SwipeViewBuilder builder = new SwipeViewBuilder();
    private int displayViewCount = 20;
    private boolean isUndoEnabled;
    private float widthSwipeDistFactor = 3f;
    private SwipeDecor swipeDecor = new SwipeDecor();
    private BaseResolver restoreResolverOnUndo;
    private Boolean shouldShowUndoLastSwipeHint;
    private boolean touchSwipeEnabled = true;

    public SwipePlaceHolderView(Context context) {
        super(context);
    }

    public SwipePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeViewBuilder getBuilder() {
        return builder;
    }

    public SwipePlaceHolderView addView(Object resolver) {
        SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder = binderFor(resolver);
        binders.add(binder);
        if (binders.size() <= displayViewCount) {
            attach(binder, binders.size() - 1);
        }
        return this;
    }

    /**
     * The card is removed at once here, with no fly-out animation and no use of the decor's swipe
     * time, unlike PlaceHolderView, which animates the card off screen before removing it.
     */
    public void doSwipe(boolean swipeIn) {
        if (binders.isEmpty()) {
            return;
        }
        SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder = binders.get(0);
        if (swipeIn) {
            binder.bindSwipeIn(binder.getResolver(), false);
        } else {
            binder.bindSwipeOut(binder.getResolver(), false);
        }
        removeTop(binder);
    }

    public void undoLastSwipe() {
        BaseResolver resolver = restoreResolverOnUndo;
        if (resolver == null) {
            return;
        }
        restoreResolverOnUndo = null;
        SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder = binderFor(resolver);
        binders.add(0, binder);
        attach(binder, 0);
    }

    public boolean isUndoEnabled() {
        return isUndoEnabled;
    }

    public void addItemRemoveListener(ItemRemovedListener listener) {
        if (!itemRemovedListeners.contains(listener)) {
            itemRemovedListeners.add(listener);
        }
    }

    public void enableTouchSwipe() {
        touchSwipeEnabled = true;
    }

    public void disableTouchSwipe() {
        touchSwipeEnabled = false;
    }

    public void removeItemRemoveListener(ItemRemovedListener listener) {
        itemRemovedListeners.remove(listener);
    }

    public List<Object> getAllResolvers() {
        List<Object> resolvers = new ArrayList<>();
        for (SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder : binders) {
            resolvers.add(binder.getResolver());
        }
        return resolvers;
    }

    public BaseResolver getRestoreResolverOnUndo() {
        return restoreResolverOnUndo;
    }

    public void setRestoreResolverOnUndo(BaseResolver restoreResolverOnUndo) {
        this.restoreResolverOnUndo = restoreResolverOnUndo;
    }

    public Boolean getShouldShowUndoLastSwipeHint() {
        return shouldShowUndoLastSwipeHint;
    }

    public void setShouldShowUndoLastSwipeHint(Boolean shouldShowUndoLastSwipeHint) {
        this.shouldShowUndoLastSwipeHint = shouldShowUndoLastSwipeHint;
    }

    @Override
    public void removeAllViews() {
        for (SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder : binders) {
            binder.unbind();
        }
        binders.clear();
        restoreResolverOnUndo = null;
        super.removeAllViews();
    }

    private void removeTop(SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder) {
        Object resolver = binder.getResolver();
        binders.remove(0);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTag() == binder) {
                super.removeViewAt(i);
            }
        }
        if (isUndoEnabled && resolver instanceof BaseResolver && ((BaseResolver) resolver).isEnableForUndo()) {
            restoreResolverOnUndo = (BaseResolver) resolver;
        }
        binder.unbind();
        if (binders.size() >= displayViewCount) {
            attach(binders.get(displayViewCount - 1), displayViewCount - 1);
        }
        if (!binders.isEmpty()) {
            binders.get(0).bindSwipeHead(binders.get(0).getResolver());
        }
        for (ItemRemovedListener listener : new ArrayList<>(itemRemovedListeners)) {
            listener.onItemRemoved(binders.size());
        }
    }

    private void attach(SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder, int position) {
        FrameView frame = new FrameView(getContext());
        frame.setTag(binder);
        LayoutInflater.from(getContext()).inflate(binder.getLayoutId(), frame, true);
        int width = swipeDecor.getViewWidth() > 0 ? swipeDecor.getViewWidth() : LayoutParams.MATCH_PARENT;
        int height = swipeDecor.getViewHeight() > 0 ? swipeDecor.getViewHeight() : LayoutParams.MATCH_PARENT;
        frame.setPadding(0, swipeDecor.getPaddingTop(), 0, 0);
        frame.setOnTouchListener(new DragListener(binder));
        // children are drawn in order, so the top card is the last child
        super.addView(frame, getChildCount() - Math.min(position, getChildCount()), new LayoutParams(width, height));
        binder.bindView(frame, position);
        if (position == 0) {
            binder.bindSwipeHead(binder.getResolver());
        }
    }

    @SuppressWarnings("unchecked")
    private static SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binderFor(Object resolver) {
        try {
            Class<?> type = Class.forName(resolver.getClass().getName() + "$SwipeViewBinder");
            return (SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor>)
                    type.getConstructor(resolver.getClass()).newInstance(resolver);
        } catch (ReflectiveOperationException e) {
            return new AnnotatedSwipeViewBinder(resolver);
        }
    }

    private class DragListener implements OnTouchListener {
        private final SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder;
        private float xStart;

        DragListener(SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder) {
            this.binder = binder;
        }

        /**
         * Only horizontal drags count here: the card never moves vertically, unlike
         * PlaceHolderView, whose dragged card follows the finger on both axes.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!touchSwipeEnabled || binders.isEmpty() || binders.get(0) != binder) {
                return false;
            }
            float dx = event.getRawX() - xStart;
            float swipeDistance = getWidth() / widthSwipeDistFactor;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    xStart = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationX(dx);
                    v.setRotation(swipeDecor.getSwipeRotationAngle() * dx / Math.max(1, getWidth()));
                    if (dx > swipeDistance) {
                        binder.bindSwipeInState();
                    } else if (dx < -swipeDistance) {
                        binder.bindSwipeOutState();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(dx) > swipeDistance) {
                        doSwipe(dx > 0);
                    } else {
                        v.setTranslationX(0f);
                        v.setRotation(0f);
                        binder.bindSwipeCancelState();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    public class SwipeViewBuilder {
        public SwipeViewBuilder setDisplayViewCount(int count) {
            displayViewCount = count;
            return this;
        }

        public SwipeViewBuilder setIsUndoEnabled(boolean undoEnabled) {
            isUndoEnabled = undoEnabled;
            return this;
        }

        public SwipeViewBuilder setWidthSwipeDistFactor(float factor) {
            widthSwipeDistFactor = factor;
            return this;
        }

        /**
         * The height factor is ignored here, while PlaceHolderView uses it for the vertical swipe
         * distance.
         */
        public SwipeViewBuilder setHeightSwipeDistFactor(float factor) {
            return this;
        }

        public SwipeViewBuilder setSwipeDecor(SwipeDecor decor) {
            swipeDecor = decor;
            return this;
        }
    }

    public static class FrameView extends FrameLayout {
        public FrameView(Context context) {
            super(context);
        }
    }

    public static class SwipeOption {
    }
}

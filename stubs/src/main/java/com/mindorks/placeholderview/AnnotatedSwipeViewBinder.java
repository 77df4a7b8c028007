// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview, not served): only the members the app calls.
// Binder for a resolver without a generated $SwipeViewBinder: reads its @Layout, @View, @Resolve
// and swipe annotations.
package com.mindorks.placeholderview;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.swipe.SwipeCancelState;
import com.mindorks.placeholderview.annotations.swipe.SwipeHead;
import com.mindorks.placeholderview.annotations.swipe.SwipeIn;
import com.mindorks.placeholderview.annotations.swipe.SwipeInState;
import com.mindorks.placeholderview.annotations.swipe.SwipeOut;
import com.mindorks.placeholderview.annotations.swipe.SwipeOutState;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

class AnnotatedSwipeViewBinder extends SwipeViewBinder<Object, SwipePlaceHolderView.FrameView,
        SwipePlaceHolderView.SwipeOption, SwipeDecor> {

    AnnotatedSwipeViewBinder(Object resolver) {
        super(resolver, resolver.getClass().getAnnotation(Layout.class).value(), true);
    }

    private void call(Class<? extends Annotation> annotation, Object... args) {
        for (Method method : getResolver().getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    method.invoke(getResolver(), args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    protected void bindViews(Object resolver, SwipePlaceHolderView.FrameView view) {
        for (Field field : resolver.getClass().getDeclaredFields()) {
            View id = field.getAnnotation(View.class);
            if (id != null) {
                try {
                    field.setAccessible(true);
                    field.set(resolver, view.findViewById(id.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    protected void resolveView(Object resolver) {
        call(Resolve.class);
    }

    @Override
    protected void bindSwipeHead(Object resolver) {
        call(SwipeHead.class);
    }

    @Override
    protected void bindSwipeIn(Object resolver, boolean isCancelled) {
        call(SwipeIn.class);
        call(SwipeIn.class, isCancelled);
    }

    @Override
    protected void bindSwipeOut(Object resolver, boolean isCancelled) {
        call(SwipeOut.class);
        call(SwipeOut.class, isCancelled);
    }

    @Override
    protected void bindSwipeInState() {
        call(SwipeInState.class);
    }

    @Override
    protected void bindSwipeOutState() {
        call(SwipeOutState.class);
    }

    @Override
    protected void bindSwipeCancelState() {
        call(SwipeCancelState.class);
    }

    @Override
    protected void bindSwipeView(SwipePlaceHolderView.FrameView view) {
    }

    @Override
    protected void bindViewPosition(Object resolver, int position) {
    }

    @Override
    protected void bindClick(Object resolver, SwipePlaceHolderView.FrameView view) {
    }

    @Override
    protected void bindLongClick(Object resolver, SwipePlaceHolderView.FrameView view) {
    }

    @Override
    protected void recycleView() {
    }

    @Override
    protected void unbind() {
    }
}

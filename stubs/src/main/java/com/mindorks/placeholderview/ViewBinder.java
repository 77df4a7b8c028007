// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview, not served): only the members the app calls.
package com.mindorks.placeholderview;

import android.view.View;

public abstract class ViewBinder<T, V extends View> {
    private T resolver;
    private final int layoutId;
    private final boolean nullable;
    private Object animationResolver;

    public ViewBinder(T resolver, int layoutId, boolean nullable) {
        this.resolver = resolver;
        this.layoutId = layoutId;
        this.nullable = nullable;
    }

    public T getResolver() {
        return resolver;
    }

    public void setResolver(T resolver) {
        this.resolver = resolver;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public boolean isNullable() {
        return nullable;
    }

    public Object getAnimationResolver() {
        return animationResolver;
    }

    public void setAnimationResolver(Object animationResolver) {
        this.animationResolver = animationResolver;
    }

    /** Binds the resolver to an inflated view: views, clicks, then the resolve callback. */
    protected void bindView(V view, int position) {
        bindViews(resolver, view);
        bindViewPosition(resolver, position);
        bindClick(resolver, view);
        bindLongClick(resolver, view);
        resolveView(resolver);
    }

    protected abstract void bindViewPosition(T resolver, int position);

    protected abstract void bindViews(T resolver, V view);

    protected abstract void bindClick(T resolver, V view);

    protected abstract void bindLongClick(T resolver, V view);

    protected abstract void resolveView(T resolver);

    protected abstract void recycleView();

    protected abstract void unbind();
}

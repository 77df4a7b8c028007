/*
 * CoordinatorLayout behavior for a footer. The footer slides down out of view once content has
 * scrolled toward its end by more than the footer's height, and slides back on any scroll in the
 * other direction. Vertical scroll distances are summed in scrollDelta, which resets when the
 * direction changes. The isHiding and isShowing flags keep a running animation from being
 * restarted, and a cancelled animation starts the opposite one.
 */
package com.mingle.twine.views.customviews;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * A positive value means net scrolling toward the end (dy > 0) since the last change of
     * direction.
     */
    private int scrollDelta;
    private boolean isShowing;
    private boolean isHiding;

    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);}

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Accepts only vertical nested scrolls; horizontal ones never reach onNestedPreScroll.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // On a change of direction, cancelling the running animation fires its onAnimationCancel,
        // which starts the opposite animation, and the count starts again from zero.
        if ((dy > 0 && scrollDelta < 0) || (dy < 0 && scrollDelta > 0)) {
            child.animate().cancel();
            scrollDelta = 0;
        }
        scrollDelta += dy;
        // For example, with a 120 px footer, scroll steps of 50, 50 and 30 sum to 130 and start
        // hiding. The footer counts as hidden only once it is GONE, which happens when the hide
        // animation ends.
        if (scrollDelta > child.getHeight() && child.getVisibility() == View.VISIBLE && !isHiding) {
            hideFooter(child);
        } else if (scrollDelta < 0 && child.getVisibility() == View.GONE && !isShowing) {
            showFooter(child);
        }
    }

    private void hideFooter(final View view) {
        isHiding = true;
        ViewPropertyAnimator footerAni = view.animate()
                .translationY(view.getHeight())
                .setInterpolator(interpolator)
                .setDuration(200);
        footerAni.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isHiding = false;
                    // The footer becomes GONE only after the slide finishes, so it stays visible
                    // while moving.
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    isHiding = false;
                    // An interrupted hide brings the footer back unless a show is already running.
                    if (!isShowing)
                        showFooter(view);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        footerAni.start();
    }

    private void showFooter(final View view) {
        isShowing = true;
        ViewPropertyAnimator footerAni = view.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(200);
        footerAni.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Made visible as the slide starts so the footer can be seen coming up.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isShowing = false;
                // An interrupted show hides the footer again unless a hide is already running.
                if (!isHiding)
                    hideFooter(view);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        footerAni.start();
    }

    /**
     * No-argument constructor for attaching the behavior from code.
     */
    public QuickReturnFooterBehavior() {
    }
}

/*
 * Text view that holds an RxJava subscription for a timer and disposes it when the view leaves the
 * window, so the timer no longer drives a detached view.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.disposables.Disposable;

public class CountDownTimerView extends AppCompatTextView {

    private Disposable timerDisposable;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            // Clearing the field makes a later detach skip the dispose call.
            timerDisposable = null;
        }

        super.onDetachedFromWindow();
    }
}

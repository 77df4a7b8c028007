/*
 * Shows a tutorial overlay on a transparent window where three views pulse in scale without end. A
 * tap anywhere on the root dismisses it, allowing state loss, and a registered listener is
 * notified from onDismiss. The pulsing animators are kept in a list so that onDestroyView can
 * cancel them, because their infinite repeat would otherwise keep them running.
 */
package com.mingle.twine.fragments.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mingle.twine.databinding.LayoutMeetCardTutorialBinding;
import com.mingle.VenezuelaCupid.R;

import java.util.ArrayList;
import java.util.List;

public class MeetCardTutorialDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface OnTutorialDismissListener {
        void onDismiss();
    }

    private LayoutMeetCardTutorialBinding binding;
    private OnTutorialDismissListener dismissListener;
    /**
     * Holds both animators from every pulseView call. It is cleared after cancelling so a
     * recreated view starts with an empty list.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutMeetCardTutorialBinding.inflate(inflater, container, false);
        // The root click handles dismissal, and the interface onClick is left empty.
        binding.getRoot().setOnClickListener(this::dismissOnClick);
        // A transparent window background lets the screen behind show through the tutorial.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding.getRoot();
    }

    private void dismissOnClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Creates separate scaleX and scaleY animators with repeat count -1 (infinite) in REVERSE
     * mode. With 0.8 to 1 and 400 ms, each view grows for 400 ms and shrinks for 400 ms, an 800 ms
     * cycle.
     */
    private void pulseView(final View view, float fromScaleX, float fromScaleY, float toScaleX, float toScaleY, int duration) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", fromScaleX, toScaleX).setDuration(duration);
        scaleXAnimator.setRepeatCount(-1);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", fromScaleY, toScaleY).setDuration(duration);
        scaleYAnimator.setRepeatCount(-1);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnimator.start();
        scaleYAnimator.start();
        animators.add(scaleXAnimator);
        animators.add(scaleYAnimator);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the binding has been inflated in onCreateContentView, and all three views
        // share the same pulse settings.
        pulseView(binding.midLine, 0.8f, 0.8f, 1f, 1f, 400);
        pulseView(binding.handBottom, 0.8f, 0.8f, 1f, 1f, 400);
        pulseView(binding.handRight, 0.8f, 0.8f, 1f, 1f, 400);
    }

    @Override
    public void onDestroyView() {
        // Cancels before super so the animators stop before the views are released.
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        super.onDestroyView();
    }
}

/*
 * Bottom sheet with camera and gallery buttons; each button reports to an optional caller-supplied
 * Listener and then dismisses the sheet. onStart looks up the sheet's BottomSheetBehavior through
 * the parent view's CoordinatorLayout params. It then registers a callback that dismisses the
 * dialog once the sheet reaches the hidden state, so a swiped-away sheet is closed as well as a
 * tapped one.
 */
package com.mingle.twine.fragments.myprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mingle.twine.databinding.FragmentProfileMediasActionBinding;
import com.mingle.twine.fragments.dialog.BaseBottomSheetAllowStateLossDialogFragment;

public class ProfileMediasBottomSheetFragment extends BaseBottomSheetAllowStateLossDialogFragment implements View.OnClickListener {
    private FragmentProfileMediasActionBinding binding;
    private Listener listener;

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Only the hidden state matters; dismissing while allowing state loss avoids the
            // exception that a normal dismiss throws after the host's state has been saved.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss();
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileMediasActionBinding.inflate(inflater, container, false);
        binding.btnCamera.setOnClickListener(this);
        binding.btnGallery.setOnClickListener(this);

        return binding.getRoot();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Camera maps to onFirstAction and gallery to onSecondAction; with no listener set, either
        // button just closes the sheet.
        if (v == binding.btnCamera) {
            if (listener != null) {
                listener.onFirstAction();
            }
            dismissAllowingStateLoss();
        } else if (v == binding.btnGallery) {
            if (listener != null) {
                listener.onSecondAction();
            }
            dismissAllowingStateLoss();
        }
    }

    public interface Listener {
        void onFirstAction();

        void onSecondAction();
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();

        if (view != null) {
            // The behavior is attached to the layout params of the content view's parent. If those
            // params are not CoordinatorLayout params, or their behavior is not a
            // BottomSheetBehavior, no callback is added and hiding the sheet does not dismiss the
            // dialog.
            final View parentView = (View) view.getParent();
            ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                if (behavior instanceof BottomSheetBehavior) {
                    ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
                }
            }
        }
    }

}

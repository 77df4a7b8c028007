/*
 * Shows a tinted full-screen countdown overlay and then an Appodeal interstitial ad. The delay
 * comes from the arguments. A Runnable on a Handler starts when the content view is built and
 * ticks once a second, updating the countdown text. When time runs out it shows the ad only if the
 * dialog is still showing, the fragment has not been stopped and an interstitial is ready, and
 * then it dismisses itself.
 */
package com.mingle.twine.fragments.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.FragmentAdOverlayDialogBinding;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

import java.util.Locale;

/**
 * Dialog display loading and show interstitial ad
 */
public class InterstitialAdOverlayDialogFragment extends BaseDialogFragment {
    private final Handler handler = new Handler();
    private Callback callback;
    private FragmentAdOverlayDialogBinding binding;
    private long delayMillis;
    /**
     * This flag is set once onStop runs, so no ad is shown after the fragment has left the
     * foreground.
     */
    private boolean isStopped;
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the countdown if the fragment was removed before this tick, because getString
            // and the binding need an attached fragment.
            if (!isAdded()) {
                return;
            }

            String showAdMessageTemplate = getString(R.string.tw_ad_showing);
            // Shows the whole seconds left by integer division. With delayMillis 2000 the ticks
            // show 2, 1 and 0, and the third tick drops the value to -1000, which ends the
            // countdown about two seconds after the first tick.
            String showAdMessage = String.format(Locale.US, showAdMessageTemplate, delayMillis / 1000);
            binding.showAdText.setText(showAdMessage);
            delayMillis -= 1000;
            if (delayMillis < 0) {
                if (getDialog() != null
                        && getDialog().isShowing()
                        && !isStopped
                        && Appodeal.canShow(Appodeal.INTERSTITIAL)) {

                    // Only show interstitial ad if the dialog is showing and not stopped
                    AppodealHelper.showInterstitial(requireActivity(), appodealCallbacks);
                    // The callback fires only on the branch that shows the ad, but the dialog is
                    // dismissed either way.
                    if (callback != null) {
                        callback.onCountdownFinished();
                    }
                }
                dismissAllowingStateLoss();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private AppodealInterstitialCallbacks appodealCallbacks;

    /**
     * @param delayMillis how many milliseconds the ad overlay is shown before the ad itself is shown.
     * @return a properly setup InterstitialAdOverlay fragment
     */
    public static InterstitialAdOverlayDialogFragment newInstance(long delayMillis) {
        InterstitialAdOverlayDialogFragment overlayDialogFragment = new InterstitialAdOverlayDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("DELAY_TIME", delayMillis);
        overlayDialogFragment.setArguments(arguments);
        return overlayDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = FragmentAdOverlayDialogBinding.inflate(layoutInflater, viewGroup, false);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.tw_gray_transparent_Primary)));

        // Starts the countdown immediately, so the first tick shows the full delay.
        handler.post(countdownRunnable);

        return binding.getRoot();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setAppodealCallbacks(AppodealInterstitialCallbacks appodealCallbacks) {
        this.appodealCallbacks = appodealCallbacks;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
        // Falls back to 2000 ms only when there are no arguments; newInstance always stores
        // DELAY_TIME.
        delayMillis = getArguments() != null ? getArguments().getLong("DELAY_TIME") : 2000;
        isStopped = false;
    }


    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    /**
     * Invoked when the countdown ends and the interstitial ad is shown
     */
    public interface Callback {
        void onCountdownFinished();
    }
}

/*
 * Builds and shows app dialogs. AlertDialogs made through show go into one static queue: only one
 * is visible at a time, and each dismissal shows the next queued dialog whose activity is still
 * alive. Most public methods are thin variants that choose the title, button texts and listeners
 * for show. The fragment-based dialogs at the end skip this queue and are shown directly through
 * the activity's fragment manager, except the multi say-hi dialog, which goes to
 * DialogQueueManager.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.mingle.twine.fragments.dialog.TestModeInfoDialog;
import com.mingle.twine.models.FeedUser;

import com.mingle.twine.TwineApplication;
import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.fragments.dialog.MultiSayHiDialog;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.fragments.dialog.SayHiRewardDialog;
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment;
import com.mingle.twine.models.FeedUser;

import java.util.ArrayDeque;
import java.util.Deque;

public class TwineDialogHelper {

    /**
     * Dialogs waiting behind showingDialog, in arrival order. A dialog leaves this queue when it
     * is shown, when it is dropped because its activity is gone, or when it is dismissed while
     * still waiting.
     */
    private static final Deque<AlertDialog> pendingDialogs = new ArrayDeque<>();

    /**
     * The one dialog from this queue that is currently on screen, or null when there is none; it
     * is changed together with pendingDialogs under the class lock.
     */
    private static AlertDialog showingDialog;

    public static AlertDialog showErrorDialog(Context context, String message, View.OnClickListener okListener) {
        return showSimpleDialog(context, "", message, okListener);
    }

    public static AlertDialog showMessage(Context context, String message, View.OnClickListener okListener) {
        return showSimpleDialog(context, "", message, okListener);
    }

    public static AlertDialog showMessageDialog(Context context, String message, View.OnClickListener okListener) {
        return showSimpleDialog(context, "", message, okListener);
    }

    public static AlertDialog showMessageDialog(Context context, String title, String message, View.OnClickListener okListener) {
        return showSimpleDialog(context, title, message, okListener);
    }

    public static AlertDialog showMessageDialog(Context context, String title, String message,
                                                View.OnClickListener okListener, View.OnClickListener cancelListener) {
        return showConfirmDialog(context, title, message, okListener, cancelListener);
    }

    public static AlertDialog showWarningDialog(Context context, String title, String message, View.OnClickListener okListener) {
        return showSimpleDialog(context, title, message, okListener);
    }

    /**
     * No button listener, so OK only dismisses the dialog.
     */
    public static AlertDialog showNoNetworkDialog(Context context, String message) {
        return showSimpleDialog(context, "", message, null);
    }

    /**
     * Single OK button and cancelable; a null context makes show return null.
     */
    public static AlertDialog showSimpleDialog(Context context, String title, String message, View.OnClickListener okListener) {
        return show(context, title, message, context == null ? null : context.getString(android.R.string.ok),
                okListener, null, null, true);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, View.OnClickListener okListener) {
        return showConfirmDialog(context, title, message, okListener, null);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // Checked here because the button labels are read from the context before show runs.
        if (context == null) {
            return null;
        }
        return show(context, title, message, context.getString(android.R.string.ok), okListener,
                context.getString(android.R.string.cancel), cancelListener, true);
    }

    public static AlertDialog showActionDialog(Context context, String title, String message,
                                               View.OnClickListener okListener, View.OnClickListener cancelListener) {
        return showConfirmDialog(context, title, message, okListener, cancelListener);
    }

    public static AlertDialog showUnblockConfirmDialog(Context context, String title, String message,
                                                       View.OnClickListener okListener, View.OnClickListener cancelListener) {
        return showConfirmDialog(context, title, message, okListener, cancelListener);
    }

    public static AlertDialog showRetryDialog(Context context, String title, String message,
                                              View.OnClickListener tryAgainListener, View.OnClickListener closeListener) {
        // Try again is the positive button and close is the negative one.
        return showConfirmDialog(context, title, message, tryAgainListener, closeListener);
    }

    public static AlertDialog showRetryDialogWithOptions(Context context, String title, String message, String buttonText,
                                                         boolean cancelable, boolean showClose,
                                                         View.OnClickListener retryListener, View.OnClickListener closeListener) {
        if (context == null) {
            return null;
        }
        // The cancel button is added only when showClose is set; without it, and with cancelable
        // false, the retry button is the only way to close the dialog.
        return show(context, title, message, buttonText, retryListener,
                showClose ? context.getString(android.R.string.cancel) : null, closeListener, cancelable);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, String buttonText,
                                              boolean cancelable, View.OnClickListener listener) {
        return show(context, title, message, buttonText, listener, null, null, cancelable);
    }

    public static void showToast(Context context, String message, int duration) {
        // Silently skips a null context or an empty message.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void showToastOnUiThread(Activity activity, String message, int duration) {
        if (activity != null) {
            // Lets background threads post a toast; the message is still checked, but on the UI
            // thread.
            activity.runOnUiThread(() -> showToast(activity, message, duration));
        }
    }

    /**
     * Returns the dialog even when it is only queued, so a caller must not assume it is showing;
     * null means no dialog was built.
     */
    private static AlertDialog show(Context context, String title, String message,
                                     String positiveText, View.OnClickListener positiveListener,
                                     String negativeText, View.OnClickListener negativeListener, boolean cancelable) {
        // Only a direct Activity context is checked here; wrapped contexts are checked later by
        // the queue.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (positiveText != null) {
            // A standard AlertDialog dismisses itself after a button click, which runs onDismissed
            // and moves the queue forward.
            builder.setPositiveButton(positiveText, (d, which) -> onButtonClicked(d, which, positiveListener));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, which) -> onButtonClicked(d, which, negativeListener));
        }
        AlertDialog dialog = builder.create();
        // This listener drives the queue: a caller that sets its own dismiss listener on the
        // returned dialog replaces it and leaves later dialogs waiting.
        dialog.setOnDismissListener(d -> onDismissed(dialog));
        enqueue(dialog);
        return dialog;
    }

    private static void onButtonClicked(DialogInterface dialog, int which, View.OnClickListener listener) {
        if (listener != null) {
            // The listener receives the clicked button view, not the dialog; which is the
            // BUTTON_POSITIVE or BUTTON_NEGATIVE id.
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }

    /**
     * Synchronized with onDismissed so the showing slot and the queue change together.
     */
    private static synchronized void enqueue(AlertDialog dialog) {
        // A showing dialog whose activity has finished is treated as dismissed, so it does not
        // keep the slot. Example: A is showing, B is waiting and A's activity is destroyed;
        // enqueuing C shows B and queues C.
        if (showingDialog != null && isOwnerGone(showingDialog)) {
            onDismissed(showingDialog);
        }
        if (showingDialog == null) {
            showingDialog = dialog;
            dialog.show();
        } else {
            // Waits until the current dialog is dismissed.
            pendingDialogs.offer(dialog);
        }
    }

    private static boolean isOwnerGone(AlertDialog dialog) {
        Context context = dialog.getContext();
        // A dialog's context is usually a theme wrapper around the activity, so base contexts are
        // unwrapped until an Activity or a plain context is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context that never reaches an Activity counts as alive.
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private static synchronized void onDismissed(AlertDialog dialog) {
        // A dialog dismissed before its turn only leaves the queue; the one on screen stays.
        if (showingDialog != dialog) {
            pendingDialogs.remove(dialog);
            return;
        }
        showingDialog = null;
        // Polls until it finds a dialog whose activity is alive, or that has no activity, and
        // shows it; dialogs for finishing or destroyed activities are dropped and never shown. If
        // none qualifies, the slot stays empty.
        while (!pendingDialogs.isEmpty()) {
            AlertDialog next = pendingDialogs.poll();
            Context context = next.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity == null || !activity.isFinishing() && !activity.isDestroyed()) {
                showingDialog = next;
                next.show();
                return;
            }
        }
    }

    public static void showMaintenanceDialog(String title, String message, String url) {
        // Uses the activity the application reports as current, so it can be called without a
        // context; it does nothing when there is none.
        Activity activity = TwineApplication.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // OK opens the url in a viewer; an empty url only closes the dialog.
        showMessageDialog(activity, title, message, v -> openMaintenanceUrl(activity, url));
    }

    /** Offers the store's subscription page, where the member manages or cancels the membership. */
    public static void showMembershipDialog(Activity activity) {
        // Same guard as showMaintenanceDialog. Confirming opens the Play Store subscription page
        // for this app's package, and cancel only closes the dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showConfirmDialog(activity, activity.getString(com.mingle.VenezuelaCupid.R.string.tw_membership_title),
                activity.getString(com.mingle.VenezuelaCupid.R.string.tw_membership_message),
                v -> openMaintenanceUrl(activity, "https://play.google.com/store/account/subscriptions?package="
                        + activity.getPackageName()));
    }

    private static void openMaintenanceUrl(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Starts an ACTION_VIEW intent, so the system picks the browser or store app for the
            // url.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void showProfileBottomSheet(FragmentActivity activity, FeedUser feedUser,
                                              FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener listener) {
        // A new fragment is built on each call and tagged with the class's simple name. The
        // activity must be non-null and, as with any DialogFragment show, its state must not yet
        // be saved.
        FeedProfileBottomSheetFragment fragment = new FeedProfileBottomSheetFragment();
        fragment.setFeedUser(feedUser);
        fragment.setInteractionListener(listener);
        fragment.show(activity.getSupportFragmentManager(), FeedProfileBottomSheetFragment.class.getSimpleName());
    }

    public static void showSayHiConfirmDialog(FragmentActivity activity,
                                              SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction interaction) {
        SayHiConfirmDialogFragment dialog = new SayHiConfirmDialogFragment();
        dialog.setInteractionListener(interaction);
        dialog.show(activity.getSupportFragmentManager(), SayHiConfirmDialogFragment.class.getSimpleName());
    }

    public static void showOutOfCoinDialog(FragmentActivity activity, String cause, OutOfCoinDialog.Callback callback) {
        // The cause string goes into the dialog through newInstance; the callback is set on the
        // instance afterwards.
        OutOfCoinDialog dialog = OutOfCoinDialog.newInstance(cause);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), OutOfCoinDialog.class.getSimpleName());
    }

    public static void showTestModeInfoDialog(FragmentActivity activity, FeedUser feedUser) {
        TestModeInfoDialog dialog = new TestModeInfoDialog();
        dialog.setFeedUser(feedUser);
        dialog.show(activity.getSupportFragmentManager(), TestModeInfoDialog.class.getSimpleName());
    }

    public static void handleMultiSayHiDialog() {
        // Handed to DialogQueueManager instead of being shown here, so its timing follows that
        // queue and not pendingDialogs.
        DialogQueueManager.getInstance().enqueue(new MultiSayHiDialog());
    }

    public static void showSayHiRewardDialog(FragmentActivity activity) {
        // Shown at once, with no listener or arguments.
        SayHiRewardDialog dialog = new SayHiRewardDialog();
        dialog.show(activity.getSupportFragmentManager(), SayHiRewardDialog.class.getSimpleName());
    }
}

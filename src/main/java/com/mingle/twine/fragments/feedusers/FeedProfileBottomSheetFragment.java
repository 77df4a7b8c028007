/*
 * Shows a bottom sheet of profile actions for one feed user: a flag row, a block/unblock row and
 * an optional cancel button. createContentView inflates the binding, grabs the signed-in user and
 * wires the click listener. onStart hooks a callback into the sheet's BottomSheetBehavior so that
 * swiping the sheet hidden dismisses the dialog. onResume repaints the icons and block texts from
 * the feed user's flagged state and the signed-in user's blocked ids. The host supplies the feed
 * user and listener through the setters; taps forward to the listener when one is set and close
 * the sheet.
 */
package com.mingle.twine.fragments.feedusers;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.ThemeUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.BaseBottomSheetAllowStateLossDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.views.binding.FragmentProfileBottomSheetBinding;

public class FeedProfileBottomSheetFragment extends BaseBottomSheetAllowStateLossDialogFragment implements View.OnClickListener {

    /**
     * Set in createContentView; refreshActionButtons and onClick read every view through it, so
     * both assume the content view already exists.
     */
    private FragmentProfileBottomSheetBinding binding;

    /**
     * Signed-in user captured when the content view is built; its blocked id list decides whether
     * the row offers block or unblock.
     */
    private User currentUser;
    /**
     * Profile the sheet acts on, set by setFeedUser; while it is null, refreshActionButtons leaves
     * the buttons as inflated.
     */
    private FeedUser feedUser;

    /**
     * Optional receiver of the row actions; every call site checks it for null, so the sheet still
     * dismisses without one.
     */
    private ProfileBottomSheetInteractionListener interactionListener;

    /**
     * Only STATE_HIDDEN acts: once the sheet is dragged fully away, the dialog fragment is
     * dismissed instead of staying open with no visible sheet.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet,
                                           @BottomSheetBehavior.State int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            break;
                        case BottomSheetBehavior.STATE_DRAGGING:
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismissAllowingStateLoss();
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };

    //region Methods

    private StateListDrawable createBlockDrawable() {
        // Builds the block icon as a state list: darker primary tint while pressed or focused,
        // plain primary tint otherwise; returns null when the fragment has no context.
        if (getContext() != null) {
            StateListDrawable drawable = new StateListDrawable();

            Drawable d1 =
                    ThemeUtil.getTintedDrawable(getContext(), R.drawable.tw_block_ico,
                            R.color.tw_primaryColorDarker);
            Drawable d4 =
                    ThemeUtil.getTintedDrawable(getContext(), R.drawable.tw_block_ico,
                            R.color.tw_primaryColor);

            // StateListDrawable uses the first state set that matches, and the empty set matches
            // everything, so the default entry has to be added last or it would shadow the pressed
            // and focused tints.
            drawable.addState(new int[]{android.R.attr.state_pressed}, d1);
            drawable.addState(new int[]{android.R.attr.state_focused}, d1);
            drawable.addState(new int[]{}, d4);

            return drawable;
        }
        return null;
    }

    /**
     * Same pressed/focused/default tinting as createBlockDrawable but with the selected block
     * icon, used when the feed user is already blocked.
     */
    private StateListDrawable createBlockSelectedDrawable() {
        if (getContext() != null) {
            StateListDrawable drawable = new StateListDrawable();

            Drawable d1 =
                    ThemeUtil.getTintedDrawable(getContext(), R.drawable.tw_block_selected_ico,
                            R.color.tw_primaryColorDarker);
            Drawable d4 =
                    ThemeUtil.getTintedDrawable(getContext(), R.drawable.tw_block_selected_ico,
                            R.color.tw_primaryColor);

            drawable.addState(new int[]{android.R.attr.state_pressed}, d1);
            drawable.addState(new int[]{android.R.attr.state_focused}, d1);
            drawable.addState(new int[]{}, d4);

            return drawable;
        }
        return null;
    }

    /**
     * Report icon with the same tinting scheme, used while the feed user is not flagged.
     */
    private StateListDrawable createReportDrawable() {
        if (getContext() != null) {
            StateListDrawable drawable = new StateListDrawable();

            Drawable d1 =
                    ThemeUtil.getTintedDrawable(getContext(), R.drawable.tw_report_ico,
                            R.color.tw_primaryColorDarker);
            Drawable d4 =
                    ThemeUtil.getTintedDrawable(getContext(), R.drawable.tw_report_ico,
                            R.color.tw_primaryColor);

            drawable.addState(new int[]{android.R.attr.state_pressed}, d1);
            drawable.addState(new int[]{android.R.attr.state_focused}, d1);
            drawable.addState(new int[]{}, d4);

            return drawable;
        }
        return null;
    }

    /**
     * Selected report icon, used once the feed user is flagged; without a context it returns null,
     * and setImageDrawable(null) then leaves the button with no image.
     */
    private StateListDrawable createReportSelectedDrawable() {
        if (getContext() != null) {
            StateListDrawable drawable = new StateListDrawable();

            Drawable d1 =
                    ThemeUtil.getTintedDrawable(getContext(), R.drawable.tw_report_selected_ico,
                            R.color.tw_primaryColorDarker);
            Drawable d4 =
                    ThemeUtil.getTintedDrawable(getContext(), R.drawable.tw_report_selected_ico,
                            R.color.tw_primaryColor);

            drawable.addState(new int[]{android.R.attr.state_pressed}, d1);
            drawable.addState(new int[]{android.R.attr.state_focused}, d1);
            drawable.addState(new int[]{}, d4);

            return drawable;
        }
        return null;
    }

    /**
     * Brings the rows in line with current data: the report icon follows feedUser.isFlagged(), and
     * the block row swaps its text, description and icon depending on the blocked ids. It runs
     * from onResume, so state changed while the sheet was in the background shows up when it
     * returns.
     */
    private void refreshActionButtons() {
        if (feedUser != null) {
            if (feedUser.isFlagged()) {
                binding.getReportButton().setImageDrawable(createReportSelectedDrawable());
            } else {
                binding.getReportButton().setImageDrawable(createReportDrawable());
            }

            // Example: if the signed-in user's blocked ids include the feed user's id, the row
            // reads unblock with the selected icon; otherwise it reads block with the plain icon.
            if (ArrayUtil.contains(currentUser.getBlockedUserIds(), feedUser.getId())) {
                binding.getBlockUnblockText().setText(R.string.tw_unblock);
                // The description view may be null, so it is checked before use; the text and icon
                // views are used without a check.
                if (binding.getBlockDescriptionView() != null) {
                    binding.getBlockDescriptionView().setText(R.string.tw_unblock_description);
                }
                binding.getBlockUnblockButton().setImageDrawable(createBlockSelectedDrawable());
            } else {
                binding.getBlockUnblockText().setText(R.string.tw_block);
                if (binding.getBlockDescriptionView() != null) {
                    binding.getBlockDescriptionView().setText(R.string.tw_block_description);
                }
                binding.getBlockUnblockButton().setImageDrawable(createBlockDrawable());
            }
        }
    }

    //endregion

    //region DialogFragment

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // The binding wraps the inflated layout and exposes its views; it has to exist before
        // onResume or any click reaches the fragment.
        binding =
                new FragmentProfileBottomSheetBinding(inflater,
                        R.layout.fragment_upgrade_profile_action_dialog,
                        null);

        // Read once here, for refreshActionButtons, which looks up its blocked ids.
        currentUser = UserDataManager.INSTANCE.getCurrentUser();

        // The cancel button may be missing, so it is wired only when present; the flag and block
        // rows are wired unconditionally.
        if (binding.getCancelButton() != null) {
            binding.getCancelButton().setOnClickListener(this);
        }
        binding.getFlagLayout().setOnClickListener(this);
        binding.getBlockLayout().setOnClickListener(this);

        return binding.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes after super on every resume, so the icons and texts track the latest flagged
        // and blocked state.
        refreshActionButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The content view's parent is the view whose CoordinatorLayout params carry the
        // BottomSheetBehavior. Each cast is guarded by a type check, so a host without that
        // behavior just skips the callback.
        View view = getView();
        if (view != null) {
            View parent = (View) view.getParent();
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams params =
                        (CoordinatorLayout.LayoutParams) layoutParams;
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                if (behavior != null) {
                    if (behavior instanceof BottomSheetBehavior) {
                        ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
                    }
                }
            }
        }
    }

    //endregion

    //region Mutators

    public void setFeedUser(FeedUser feedUser) {
        // Only stores the user; the buttons change on the next onResume.
        this.feedUser = feedUser;
    }

    public void setInteractionListener(ProfileBottomSheetInteractionListener listener) {
        this.interactionListener = listener;
    }

    //endregion

    //region View.OnClickListener

    @Override
    public void onClick(View view) {
        if (view == binding.getFlagLayout()) {
            // Stops when the fragment is detached, because getString and the dialog below need an
            // attached fragment.
            if (!isAdded()) {
                return;
            }
            // Not yet flagged: notify the listener and close. Already flagged: keep the sheet open
            // and show a message instead of repeating the action.
            if (!feedUser.isFlagged()) {
                if (interactionListener != null) {
                    interactionListener.onBlock();
                }
                dismissAllowingStateLoss();
            } else {
                TwineDialogHelper.showMessageDialog(getActivity(),
                        getString(R.string.tw_already_flagged_user),
                        null);
            }

        } else if (view == binding.getBlockLayout()) {
            // This row closes the sheet whether or not a listener is set.
            if (interactionListener != null) {
                interactionListener.onReport();
            }
            dismissAllowingStateLoss();
        } else if (view == binding.getCancelButton()) {
            // Cancel only closes the sheet and notifies no one.
            dismissAllowingStateLoss();
        }
    }

    //endregion

    //region Inner classes

    public interface ProfileBottomSheetInteractionListener {

        void onReport();

        void onBlock();
    }

    //endregion
}

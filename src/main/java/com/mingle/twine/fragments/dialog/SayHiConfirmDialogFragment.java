/*
 * Asks the current user to confirm a say-hi action, showing the user's avatar, name and the
 * sendCharm cost taken from the channel's spend-credit rules. setupContent reads the current user
 * from UserDataManager when the content view is built, starts the avatar loads through Glide,
 * fills the text and wires the buttons. Button presses are forwarded to the listener set by
 * setInteractionListener, and the dialog dismisses after either one. The window comes from the
 * base class, with its title feature removed and a transparent background.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.DialogSayHiConfirmBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;

import java.util.Locale;

public class SayHiConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Implemented by the caller; each method is called just before the dialog dismisses itself.
     */
    public interface SayHiConfirmDialogFragmentInteraction {

        void onConfirm();

        void onCancel();

    }

    private SayHiConfirmDialogFragmentInteraction interaction;
    private DialogSayHiConfirmBinding binding;

    /**
     * With no current user it returns before filling text or wiring the buttons, so in that case
     * the OK and cancel buttons get no listener from this class.
     */
    private void setupContent() {
        // setup content view
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser == null) {
            return;
        }

        // set avatar
        if (currentUser.getVideos() != null) {
            // The loop does not stop at the first match, so every video whose id equals the
            // primary video id starts a load. The photo loop below runs afterwards and targets the
            // same image view.
            for (UserVideo video : currentUser.getVideos()) {
                if (video.getId() == currentUser.getPrimaryVideoId()) {
                    final UserVideo finalPrimaryVideo = video;
                    GlideUtil.withGlide(requireContext(), glide -> loadVideoThumbnail(finalPrimaryVideo, glide));
                }
            }
        }
        if (currentUser.getPhotos() != null) {
            for (UserPhoto photo : currentUser.getPhotos()) {
                if (photo.getId() == currentUser.getPrimaryPhotoId()) {
                    final UserPhoto finalPrimaryPhoto = photo;
                    GlideUtil.withGlide(requireContext(), glide -> loadPhotoThumbnail(finalPrimaryPhoto, glide));
                }
            }
        }

        binding.userNameText.setText(currentUser.getName());

        String message;
        // Locale.US keeps the number formatting of the sendCharm value the same on every device
        // locale.
        message = String.format(Locale.US, getString(R.string.tw_say_hi_confirm_dialog_message), currentUser.getChannelSettings().getSpendCreditRules().getSendCharm());
        binding.messageText.setText(message);

        // The listeners are attached only after the content is filled, at the end of this method.
        binding.okButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    /**
     * The same drawable serves as placeholder and error image; dontAnimate shows the result
     * without Glide's transition.
     */
    private void loadVideoThumbnail(UserVideo userVideo, RequestManager glide) {
        glide.load(UserVideo.safeLargeThumbnailUrl(userVideo))
                .placeholder(R.drawable.tw_small_image_holder)
                .error(R.drawable.tw_small_image_holder)
                .dontAnimate()
                .into(binding.userAvatarImage);
    }

    /**
     * Uses the small profile URL, whereas the video path uses the large thumbnail.
     */
    private void loadPhotoThumbnail(UserPhoto userPhoto, RequestManager glide) {
        glide.load(UserPhoto.safeSmallProfileUrl(userPhoto))
                .placeholder(R.drawable.tw_small_image_holder)
                .error(R.drawable.tw_small_image_holder)
                .dontAnimate()
                .into(binding.userAvatarImage);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSayHiConfirmBinding.inflate(inflater, container, container != null);
        setupContent();
        return binding.getRoot();
    }

    public void setInteractionListener(SayHiConfirmDialogFragmentInteraction interactionListener) {
        this.interaction = interactionListener;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.okButton) {
            if (interaction != null) {
                interaction.onConfirm();
            }
        } else if (v == binding.cancelButton) {
            if (interaction != null) {
                interaction.onCancel();
            }
        }
        // dismiss() runs for any view that reaches this listener, after the interaction callback
        // has returned.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature is applied on the dialog from the base class; Android requires window
        // features to be requested before content is added.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

}

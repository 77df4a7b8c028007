/*
 * Shows a top-anchored notification with an optional title, message, left avatar and right badge,
 * and hides it automatically after 2 seconds. The three static factories pack values into the
 * arguments and hand the fragment to DialogQueueManager instead of showing it. onCreate copies the
 * arguments into fields, and onCreateContentView builds the UI from them and schedules the
 * auto-hide. A tap dismisses the dialog, cancels the pending hide and calls onAction, so at most
 * one listener method fires per display.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.databinding.FragmentNotificationBinding;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.utils.DialogQueueManager;

import hani.momanii.supernova_emoji_library.Helper.EmojioneHelper;

public class NotificationFragment extends BaseTopSheetAllowStateLossDialogFragment implements View.OnClickListener {
    public interface NotificationListener {
        // When user clicked inside
        void onAction();

        //When automatically hide
        void onTimeout();
    }

    private FragmentNotificationBinding binding;

    /**
     * Defaults to false both here and when the argument is absent.
     */
    private boolean blurProfileImage = false;
    /**
     * A value of 0 means no resource was given. A non-zero value takes precedence over
     * rightImageUrl.
     */
    private int rightImageRes;
    private String title;
    private String description;
    private String profileImageUrl;
    private String rightImageUrl;

    private NotificationListener listener;

    /**
     * Provides no title and no profile URL, so the avatar shows the app icon and the message is
     * centered.
     */
    public static void showWithImage(String description, int rightImageRes, NotificationListener listener) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.mingle.VenezuelaCupid.ARG_DESCRIPTION", description);
        bundle.putInt("com.mingle.VenezuelaCupid.ARG_IMG_RIGHT", rightImageRes);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        DialogQueueManager.getInstance().enqueue(fragment);
    }

    /**
     * The title is stored under the ARG_CONTENT key, which onCreate reads back into title.
     */
    public static void showWithProfile(String title, String description, String profileImageUrl, boolean profileImageBlurred, int rightImageRes, NotificationListener listener) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.mingle.VenezuelaCupid.ARG_CONTENT", title);
        bundle.putString("com.mingle.VenezuelaCupid.ARG_DESCRIPTION", description);
        bundle.putString("com.mingle.VenezuelaCupid.ARG_IMG_PROFILE", profileImageUrl);
        bundle.putInt("com.mingle.VenezuelaCupid.ARG_IMG_RIGHT", rightImageRes);
        bundle.putBoolean("com.mingle.VenezuelaCupid.ARG_BLUR_IMG_LEFT", profileImageBlurred);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        DialogQueueManager.getInstance().enqueue(fragment);
    }

    /**
     * No resource id is stored, so rightImageRes reads as 0 and the badge loads from rightUrl.
     */
    public static void showWithUrl(String description, String profileImageUrl, boolean profileImageBlurred, String rightUrl, NotificationListener listener) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.mingle.VenezuelaCupid.ARG_DESCRIPTION", description);
        bundle.putString("com.mingle.VenezuelaCupid.ARG_IMG_PROFILE", profileImageUrl);
        bundle.putString("com.mingle.VenezuelaCupid.ARG_IMG_RIGHT_URL", rightUrl);
        bundle.putBoolean("com.mingle.VenezuelaCupid.ARG_BLUR_IMG_LEFT", profileImageBlurred);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        DialogQueueManager.getInstance().enqueue(fragment);
    }

    /**
     * The listener lives only in this field, so a fragment recreated from saved state has no
     * listener.
     */
    private void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    // Handler
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the pending hide.
     */
    private final Runnable hideRunnable = () -> autoDismiss();

    public NotificationFragment() {
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationBinding.inflate(inflater, container, false);
        binding.frameContainer.setOnClickListener(this);
        // The 2000 ms timer starts when the view is created.
        handler.postDelayed(hideRunnable, 2000);

        // With a title, the message uses the gray color. Without one, the message takes the unread
        // color and is centered.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(title);
            if (getContext() != null) {
                binding.tvMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.tw_inbox_gray_color));
            }
        } else {
            if (getContext() != null) {
                binding.tvMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.charm_name_color_unread));
            }
            binding.tvMessage.setGravity(Gravity.CENTER);
        }

        if (!TextUtils.isEmpty(description)) {
            binding.tvMessage.setVisibility(View.VISIBLE);
            // Emoji shortnames in the description are converted to unicode characters before
            // display.
            binding.tvMessage.setText(EmojioneHelper.shortnameToUnicode(description, false));
        } else {
            binding.tvMessage.setVisibility(View.GONE);
        }

        binding.ivAvatar.setVisibility(View.VISIBLE);
        // A null URL falls back to the app icon. A non-null URL, even an empty one, goes to Glide,
        // which shows the placeholder or error drawable.
        if (profileImageUrl != null) {
            if (blurProfileImage) {
                GlideUtil.withGlide(requireContext(), glide -> loadBlurredProfileImage(glide));
            } else {
                GlideUtil.withGlide(requireContext(), glide -> loadProfileImage(glide));
            }
        } else {
            binding.ivAvatar.setImageResource(R.mipmap.tw_app_icon);
        }

        // right icon
        if (rightImageRes != 0) {
            binding.ivBadge.setVisibility(View.VISIBLE);
            GlideUtil.withGlide(requireContext(), glide -> loadRightImageRes(glide));
        } else if (rightImageUrl != null) {
            binding.ivBadge.setVisibility(View.VISIBLE);
            GlideUtil.withGlide(requireContext(), glide -> loadRightImageUrl(glide));
        }
        return binding.getRoot();
    }

    /**
     * Applies BlurTransformation with the second argument set to 100 before placing the image in
     * the avatar.
     */
    private void loadBlurredProfileImage(RequestManager glide) {
        glide
                .load(profileImageUrl)
                .transform(new BlurTransformation(getContext(), 100))
                .placeholder(R.drawable.tw_small_image_holder)
                .error(R.drawable.tw_small_image_holder)
                .into(binding.ivAvatar);
    }

    private void loadProfileImage(RequestManager glide) {
        glide
                .load(profileImageUrl)
                .placeholder(R.drawable.tw_small_image_holder)
                .error(R.drawable.tw_small_image_holder)
                .into(binding.ivAvatar);
    }

    private void loadRightImageRes(RequestManager glide) {
        glide
                .load(rightImageRes)
                .into(binding.ivBadge);
    }

    private void loadRightImageUrl(RequestManager glide) {
        glide
                .load(rightImageUrl)
                .into(binding.ivBadge);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.frameContainer) {
            // Dismisses first, then removes the pending hide so that autoDismiss cannot also fire
            // onTimeout.
            dismiss();
            handler.removeCallbacks(hideRunnable);
            if (listener != null) listener.onAction();
        }
    }

    private void autoDismiss() {
        Dialog dialog = getDialog();
        // The isShowing check keeps onTimeout from firing when the dialog was already closed by
        // some other path.
        if (dialog != null && dialog.isShowing()) {
            dismiss();
            if (listener != null) listener.onTimeout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_Design_TopSheetDialog);
        // A non-null saved state means the system recreated this fragment, so it re-registers with
        // the queue.
        if (savedInstanceState != null) {
            DialogQueueManager.getInstance().enqueueMaybeShow(this, false);
        }
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("com.mingle.VenezuelaCupid.ARG_CONTENT");
            description = args.getString("com.mingle.VenezuelaCupid.ARG_DESCRIPTION");
            blurProfileImage = args.getBoolean("com.mingle.VenezuelaCupid.ARG_BLUR_IMG_LEFT");
            // The default of 0 marks "no right resource", matching the check in
            // onCreateContentView.
            rightImageRes = args.getInt("com.mingle.VenezuelaCupid.ARG_IMG_RIGHT", 0);
            profileImageUrl = args.getString("com.mingle.VenezuelaCupid.ARG_IMG_PROFILE");
            rightImageUrl = args.getString("com.mingle.VenezuelaCupid.ARG_IMG_RIGHT_URL");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Applied in onStart, once the dialog window exists: the window spans the full
                // width, wraps its height and sticks to the top edge.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.TOP);
            }
        }
    }
}

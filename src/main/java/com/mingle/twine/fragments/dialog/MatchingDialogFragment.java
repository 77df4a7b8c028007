/*
 * Shows a "match" dialog that pairs the current user's avatar with the other user's and then
 * animates the banner, avatars, description and buttons into place. onCreate reads the friend ids
 * and avatar URL from the arguments and looks up an existing inbox conversation.
 * onCreateContentView inflates the binding and calls bindContent, which takes the friend's photo
 * and name from the conversation's other user when that user has a photo. Otherwise it falls back
 * to a Room-backed FeedUser LiveData, which triggers a profile reload when the cached copy is
 * missing or older than 30 minutes. The OK button opens or starts a conversation and logs the
 * match, cancel only dismisses and logs, and any registered dismiss listener is called from
 * onDismiss.
 */
package com.mingle.twine.fragments.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.DialogMatchingBinding;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.net.jobs.LoadUserProfileJob;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;

import java.util.ArrayList;
import java.util.Locale;

public class MatchingDialogFragment  extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set through setDismissListener and called from onDismiss. It is not stored in the arguments,
     * so a fragment recreated by the system has no listener.
     */
    private OnDialogDismissedListener dismissListener;
    /**
     * UI references.
     */
    DialogMatchingBinding binding;

    /**
     * The parameter arguments.
     */
    private InboxConversation conversation;
    /**
     * Read from the arguments in onCreate (0 when absent). It is used to find the conversation,
     * and it is passed to startConversation when no conversation exists.
     */
    private int inboxUserId;
    /**
     * Defaults to 0 when the argument is missing, and observeFriendProfile does nothing in that
     * case.
     */
    private int friendUserId;
    /**
     * Loaded into the friend avatar only when non-empty. The inbox user photo or feed user photo
     * targets the same view and can replace it.
     */
    private String avatarUrl;
    /**
     * Holds the last non-null value emitted by the LiveData. onClick falls back to "", "" , "" and
     * false when it is still null.
     */
    private FeedUser feedUser;
    /**
     * Assigned in onCreate. bindContent dereferences it, so it relies on onCreate running before
     * the content view is created.
     */
    private TwineApplication app;

    /**
     * userId is the friend's user id and inboxUserId is the separate id used by the inbox service.
     * Both are stored under the keys that onCreate reads back.
     */
    public static MatchingDialogFragment newInstance(int userId, int inboxUserId, String avatarUrl) {
        MatchingDialogFragment fragment = new MatchingDialogFragment();
        Bundle args = new Bundle();
        args.putInt("friend_user_id", userId);
        args.putInt("friend_inbox_user_id", inboxUserId);
        args.putString("friend_avatar", avatarUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnDialogDismissedListener {
        void onDismissed();
    }

    /**
     * Enqueues a profile load for the single friend id, sent as a string. The observer in
     * observeFriendProfile stays registered across this call, so a later change to the stored
     * FeedUser runs onChanged again.
     */
    private void fetchUserProfile() {
        ArrayList<String> userIds = new ArrayList<>();
        userIds.add(String.valueOf(friendUserId));
        LoadUserProfileJob.enqueueLoad(userIds, null, false, true);
    }

    /**
     * Does nothing until the binding exists or when the name is null.
     */
    private void setDescription(String username) {
        if (binding == null || username == null) return;
        Typeface boldTypeface = Typeface.DEFAULT_BOLD;
        String highlightText = getString(R.string.tw_match_description);
        // The string resource's format placeholder is filled with the username using Locale.US, so
        // the formatting does not depend on the device locale.
        highlightText = String.format(Locale.US, highlightText, username);
        if (boldTypeface != null) {
            // Returns the text with the username occurrence set in the bold typeface.
            SpannableStringBuilder highlighted = TwineUtils.highlightText(highlightText, boldTypeface, username);
            binding.description.setText(highlighted, TextView.BufferType.SPANNABLE);
        } else {
            binding.description.setText(highlightText);
        }
    }

    /**
     * Starts the banner fade first, because the rest of the reveal waits for it. The avatars and
     * description can then be filled in while that animation runs.
     */
    private void bindContent() {
        fadeInContent();
        // show user me avatar
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser != null)
            GlideUtil.withGlide(requireContext(), glide -> loadUserImage(currentUser, glide));

        // show user friend avatar
        if (!TextUtils.isEmpty(avatarUrl))
            GlideUtil.withGlide(requireContext(), this::loadAvatarImage);

        // try to bind from inbox user
        if (conversation != null) {
            // The conversation is non-null only when onCreate found an inbox service, so
            // getInboxService is expected to be non-null here.
            InboxUser inboxUser = app.getInboxService().getOtherUser(conversation);
            if (inboxUser != null && !TextUtils.isEmpty(inboxUser.getProfilePhotoUrl())) {
                GlideUtil.withGlide(requireContext(), glide -> loadInboxUserImage(inboxUser, glide));
                setDescription(inboxUser.getName());
                // This early return skips the Room lookup, so feedUser stays null. onClick then
                // relies on the conversation instead of feedUser.
                return;
            }
        }
        // try to bind from friend user
        observeFriendProfile();
    }

    /**
     * Shares the placeholder and error drawable with the other loaders. dontAnimate stops Glide's
     * crossfade from competing with the slide-in animations.
     */
    private void loadUserImage(User user, RequestManager glide) {
        glide
                .load(user.getDisplayMediaUrl())
                .placeholder(R.drawable.tw_image_holder)
                .error(R.drawable.tw_image_holder)
                .dontAnimate()
                .into(binding.userMeAvatar);
    }

    /**
     * Targets the same ImageView as loadInboxUserImage and the feed-user loaders. Glide cancels an
     * earlier request on the same view, so the most recently started load wins.
     */
    private void loadAvatarImage(RequestManager glide) {
        glide.load(avatarUrl)
                .placeholder(R.drawable.tw_image_holder)
                .error(R.drawable.tw_image_holder)
                .dontAnimate()
                .into(binding.userFriendAvatar);
    }

    private void loadInboxUserImage(InboxUser inboxUser, RequestManager glide) {
        glide.load(inboxUser.getProfilePhotoUrl())
                .placeholder(R.drawable.tw_image_holder)
                .error(R.drawable.tw_image_holder)
                .dontAnimate()
                .into(binding.userFriendAvatar);
    }

    /**
     * Records the laid-out x as the target, jumps the view to x = 0 and slides it back over 500
     * ms. It must run after layout, which is why showContent calls it through runOnPreDraw.
     */
    private boolean slideInLeftImage() {
        final float finalX = binding.userMeAvatar.getX();
        binding.userMeAvatar.setX(0);
        binding.userMeAvatar
                .animate()
                .x(finalX)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .start();
        return false;
    }

    /**
     * Starts the view at screenWidth, just off the right edge, and slides it back to its laid-out
     * x.
     */
    private boolean slideInRightImage(int screenWidth) {
        final float finalX = binding.userFriendAvatar.getX();
        binding.userFriendAvatar.setX(screenWidth);
        binding.userFriendAvatar
                .animate()
                .x(finalX)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .start();
        return false;
    }

    /**
     * Drops the OK button from y = screenHeight at half opacity to its laid-out y and full
     * opacity. When the slide ends, the heart fades in over 300 ms and starts its own animation.
     */
    private boolean slideInDownButton(int screenHeight) {
        final float finalY = binding.btnOk.getY();
        binding.btnOk.setY(screenHeight);
        binding.btnOk.setAlpha(0.5f);
        binding.btnOk
                .animate()
                .y(finalY)
                .alpha(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end callback can run after the view is gone, so it checks the
                        // binding before touching the heart.
                        if (null != binding) {
                            binding.heart.setAlpha(0);
                            binding.heart.animate().alpha(1f).setDuration(300).start();
                            binding.heart.setVisibility(View.VISIBLE);
                            binding.heart.playAnimation();
                        }
                    }
                })
                .setDuration(500)
                .start();
        return false;
    }


    /**
     * Same motion as the OK button, but with a 100 ms start delay so cancel trails it. It does not
     * trigger the heart.
     */
    private boolean slideInButton(int screenHeight) {
        final float finalY = binding.btnCancel.getY();
        binding.btnCancel.setY(screenHeight);
        binding.btnCancel.setAlpha(0.5f);
        binding.btnCancel
                .animate()
                .setStartDelay(100)
                .y(finalY)
                .alpha(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .start();
        return false;
    }

    /**
     * A friendUserId of 0 means no friend argument was supplied, so there is nothing to look up.
     */
    private void observeFriendProfile() {
        if (friendUserId == 0) return;
        final LiveData<FeedUser> liveData = RoomDataBaseHelper.getFeedUserLiveData(friendUserId);
        liveData.observe(this, new Observer<FeedUser>() {
            @Override
            public void onChanged(FeedUser newFeedUser) {
                // Ignores emissions after the fragment has been detached, because requireContext
                // would throw then.
                if (!isAdded() || getActivity() == null) return;
                // A null emission keeps the previously received user rather than clearing it.
                if (newFeedUser != null) feedUser = newFeedUser;
                // Example: a cacheTime 31 minutes old gives 1,860,000 ms, which exceeds the
                // 1,800,000 ms limit. The profile is reloaded and the observer stays attached for
                // the refreshed row.
                if (feedUser == null || System.currentTimeMillis() - feedUser.getCacheTime() > DateUtils.MINUTE_IN_MILLIS * 30) {
                    // reload
                    fetchUserProfile();
                    return;
                }
                // Photos take precedence over videos. When both are null the avatar keeps whatever
                // was loaded before.
                if (null != feedUser.getPhotos()) {
                    GlideUtil.withGlide(requireContext(), glide -> loadPhotoImage(glide));
                } else if (feedUser.getVideos() != null) {
                    GlideUtil.withGlide(requireContext(), glide -> loadVideoImage(glide));
                }
                setDescription(feedUser.getName());
                // Removing the observer after the first fresh bind means later database updates no
                // longer change the dialog.
                liveData.removeObserver(this);
            }

            // Reads the feedUser field at load time, not the value captured when the request was
            // queued.
            private void loadPhotoImage(RequestManager glide) {
                glide
                        .load(UserPhoto.safeMediumProfileUrl(feedUser.getPrimaryPhoto()))
                        .placeholder(R.drawable.tw_image_holder)
                        .error(R.drawable.tw_image_holder)
                        .dontAnimate()
                        .into(binding.userFriendAvatar);
            }
            private void loadVideoImage(RequestManager glide) {
                glide
                        .load(UserVideo.safeLargeThumbnailUrl(feedUser.getPrimaryVideo()))
                        .placeholder(R.drawable.tw_image_holder)
                        .error(R.drawable.tw_image_holder)
                        .dontAnimate()
                        .into(binding.userFriendAvatar);
            }
        });
    }

    /**
     * Fades the banner from 0 to 1 over 700 ms, and only then reveals and animates the rest of the
     * content.
     */
    private void fadeInContent() {
        binding.banner.setAlpha(0);
        binding.banner.animate()
                .alpha(1)
                .setDuration(700)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showContent();
                    }
                })
                .start();
    }

    /**
     * Screen size comes from the application instance rather than the fragment, so it is available
     * even if the fragment has been detached. Views are made visible before the pre-draw
     * callbacks, so their laid-out positions are known when each slide captures its target.
     */
    private void showContent() {
        final int screenWidth = PixelUtil.getScreenWidth(TwineApplication.getInstance());
        final int screenHeight = PixelUtil.getScreenHeight(TwineApplication.getInstance());
        binding.userMeAvatar.setVisibility(View.VISIBLE);
        binding.userFriendAvatar.setVisibility(View.VISIBLE);
        binding.btnOk.setVisibility(View.VISIBLE);
        binding.btnCancel.setVisibility(View.VISIBLE);
        binding.description.setVisibility(View.VISIBLE);
        TwineUtils.runOnPreDraw(binding.userMeAvatar, () -> slideInLeftImage());
        TwineUtils.runOnPreDraw(binding.userFriendAvatar, () -> slideInRightImage(screenWidth));

        //description
        binding.description.setAlpha(0);
        // The description fade runs alongside the slides instead of waiting for layout.
        binding.description.animate()
                .alpha(1f)
                .setDuration(500)
                .start();
        TwineUtils.runOnPreDraw(binding.btnOk, () -> slideInDownButton(screenHeight));
        TwineUtils.runOnPreDraw(binding.btnCancel, () -> slideInButton(screenHeight));
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaches to the container only when one is supplied.
        binding = DialogMatchingBinding.inflate(inflater, container, container != null);
        binding.btnCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        // Runs before onViewCreated, so the fade and image loads start as soon as the view exists.
        bindContent();
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when there is no activity, and the dialog stays open. The cast assumes
        // the host is a BaseTwineActivity.
        if (v == binding.btnOk) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                // An existing conversation is opened by id. Otherwise a new one is started from
                // the friend ids, with feedUser details or empty/false values.
                if (conversation != null) {
                    InboxConversationActivity.openConversationById(((BaseTwineActivity) activity), conversation.getId());
                } else {
                    InboxConversationActivity.startConversation((BaseTwineActivity) activity, friendUserId, inboxUserId,
                            feedUser != null ? feedUser.getName() : "",
                            feedUser != null ? feedUser.getPrimaryMediaUrl() : "",
                            feedUser != null ? feedUser.getGender() : "",
                            feedUser != null && feedUser.isVerified(), false, "matching_dialog");
                }
                // Dismisses before logging. The "send msg" and "none" labels tell the two buttons
                // apart in tracking.
                dismiss();
                TrackingUtil.logMatchMade("send msg", friendUserId);
            }
        } else if (v == binding.btnCancel) {
            dismiss();
            TrackingUtil.logMatchMade("none", friendUserId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen);
        this.app = TwineApplication.getInstance();
        final Bundle args = getArguments();
        if (args != null) {
            friendUserId = args.getInt("friend_user_id", 0);
            inboxUserId = args.getInt("friend_inbox_user_id", 0);
            avatarUrl = args.getString("friend_avatar");
            // Without an inbox service, conversation stays null, and bindContent and onClick take
            // their feed-user paths.
            if (app.getInboxService() != null) {
                conversation = app.getInboxService().getConversationByUserId(inboxUserId);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener fires after the base dismissal, for OK, cancel or any other dismissal.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setDismissListener(OnDialogDismissedListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}

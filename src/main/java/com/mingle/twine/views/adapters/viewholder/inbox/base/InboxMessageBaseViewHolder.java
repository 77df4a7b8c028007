/*
 * Binds one chat message row in a RecyclerView. bind picks the bubble shape and avatar visibility
 * from the item view type, whether the row is last, and whether the sender repeats. It then wires
 * the avatar, the resend button, the seen label and the selection time label. Incoming rows load
 * the sender's avatar with Glide and retry once with a ".jpg" URL if that fails. Outgoing rows
 * show a resend button for failed messages and a seen label built from the list given to
 * setSeenTimes. Clicks and long clicks go back to the adapter's listeners with the holder's
 * current adapter position.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.ThemeUtil;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxSeenTime;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxMessageBaseBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The audio, giphy, photo and reported holders call super.bind first and then restyle the shared
 * message layout or fill their own views, so any change here reaches all of them.
 */
public class InboxMessageBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fixed per holder: true takes the left-side path with the sender avatar, false the right-side
     * path with the resend button and seen label.
     */
    protected final boolean incoming;
    protected InboxMessageBaseBinding binding;
    protected InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener;
    protected InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener;
    protected InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener;
    /**
     * Held weakly so the holder does not keep the activity alive; bindSeenTime skips the seen
     * label when the reference has been cleared.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Read on every outgoing bind; null or empty means no seen label is shown.
     */
    protected ArrayList<InboxSeenTime> seenTimes;

    public InboxMessageBaseViewHolder(InboxMessageBaseBinding binding,
                                      InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener,
                                      InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener,
                                      InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener,
                                      Activity activity,
                                      boolean incoming) {
        super(binding.rootView);
        this.binding = binding;
        this.incoming = incoming;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.itemRetryClickListener = itemRetryClickListener;
        activityRef = new WeakReference<>(activity);

    }

    /**
     * View types 10 through 16 count as received; bind uses this to choose bubble and avatar, and
     * the long-click callbacks mark these rows as not deletable.
     */
    public static boolean isReceivedType(int type) {
        switch (type) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return true;
            default:
                return false;
        }
    }

    /**
     * Hides the resend button before handing the message on; with no listener the tap does nothing
     * and the button stays visible.
     */
    private void onRetryClick(InboxMessage message, View v) {
        if (itemRetryClickListener != null) {
            binding.resendImage.setVisibility(View.GONE);
            itemRetryClickListener.onRetryClick(message);
        }
    }

    /**
     * Always returns true so the press is consumed even without a listener, which also keeps the
     * layout's click listener from firing after a long press.
     */
    private boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            boolean selectable = isSelectableType(getItemViewType());
            boolean deleteable = !isReceivedType(getItemViewType());
            itemLongClickListener.onItemLongClick(v, getBindingAdapterPosition(), selectable, deleteable);
        }
        return true;
    }

    private void onItemClick(InboxMessage message, ArrayList<Long> selectedItems, View view) {
        toggleSelection(message, selectedItems);
    }

    /**
     * Loads the profile photo URL as given. On failure the listener posts a single retry to the
     * main thread and returns false, so Glide still shows the error placeholder until the retry
     * finishes.
     */
    private void loadAvatar(InboxUser mInboxUser, ImageView avatar, RequestManager withGlide) {
        withGlide
                .load(mInboxUser.getProfilePhotoUrl())
                .placeholder(R.drawable.tw_small_image_holder)
                .error(R.drawable.tw_small_image_holder)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        new Handler(Looper.getMainLooper()).post(
                                () -> loadAvatarWithRetry(avatar, mInboxUser));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(avatar);
    }

    /**
     * Fallback load with ".jpg" appended to the same URL. It has no failure listener, so a second
     * failure ends on the placeholder and retries stop after one.
     */
    private static void loadFullSizeAvatar(InboxUser mInboxUser, ImageView avatar, RequestManager withGlide) {
        withGlide
                .load(mInboxUser.getProfilePhotoUrl() + ".jpg")
                .placeholder(R.drawable.tw_small_image_holder)
                .error(R.drawable.tw_small_image_holder)
                .dontAnimate()
                .into(avatar);
    }

    // Retries the avatar load with the ".jpg" variant of the photo URL
    private static void loadAvatarWithRetry(ImageView avatar, InboxUser inboxUser) {
        Context context = avatar.getContext();
        GlideUtil.withGlide(context, requestManager -> loadFullSizeAvatar(inboxUser, avatar, requestManager));
    }

    /**
     * Only another user's avatar reports a tap: a missing current user, a missing sender, or the
     * user's own inbox id makes the tap do nothing.
     */
    private void onAvatarClick(InboxUser mInboxUser, ImageView avatar, View view) {
        User mCurrentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (mCurrentUser != null
                && mInboxUser != null
                && mInboxUser.getInboxUserId() != mCurrentUser.getInboxUserId()) {
            if (itemClickListener != null) {
                itemClickListener.onItemViewClick(avatar, getBindingAdapterPosition());
            }
        }
    }

    /**
     * The time label doubles as the selection marker: it shows the relative created-at time only
     * while the message id is in selectedItems. If the label view is absent the method returns
     * before the click listener is set, so that row cannot be tapped to select.
     */
    private void bindSelection(View view, TextView v, InboxMessage message, ArrayList<Long> selectedItems) {
        if (v == null) {
            return;
        }
        v.setText(
                TwineDateTimeUtil.getRelativeTimeText(
                        v.getContext(),
                        message.getCreatedAt(),
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
                )
        );
        if (selectedItems.contains(message.getId())) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
        // The listener captures the adapter's own list, so a toggle here changes the selection
        // that later binds read.
        view.setOnClickListener(v1 -> onItemClick(message, selectedItems, v1));
    }

    /**
     * Shows "seen" plus the seen time under the user's own message. Only outgoing rows call this,
     * and it does nothing without a current user or once that user's power account has expired.
     */
    private void bindSeenTime(TextView textSeenTime, InboxMessage message) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser == null || currentUser.isPowerAccountExpired()) {
            return;
        }
        // Parsed before the guard; if this is not a positive value, no entry can match below.
        long messageTime = DateTimeUtil.parseToMillis(message.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        if (seenTimes == null || activityRef == null || activityRef.get() == null || seenTimes.size() <= 0) {
            return;
        }
        for (InboxSeenTime time : seenTimes) {
            // An entry applies only when it names this message, the message was sent by the
            // current user, and its flash duration is 0.
            if (time.getSeenMessageId() == message.getId()
                    && message.getUser().getInboxUserId() == currentUser.getInboxUserId()
                    && message.getFlashDuration() == 0
                    && messageTime > 0
            ) {
                String seenAtString = time.getSeenAt();
                // The message must be created at or before the seen time: created 10:00 and seen
                // 10:05 shows the label, seen 09:59 does not. The loop stops at the first match.
                if (!TextUtils.isEmpty(seenAtString)
                        && messageTime <= DateTimeUtil.parseToMillis(seenAtString, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")) {
                    textSeenTime.setVisibility(View.VISIBLE);
                    textSeenTime.setText(
                            String.format(Locale.getDefault(), "%s %s",
                                    activityRef.get().getString(R.string.tw_inbox_seen),
                                    InboxMessagesRecycleViewAdapter.formatMessageTime(seenAtString)));
                    break;
                }
            }
        }
    }

    /**
     * Runs after bind has set the avatar's visibility, because the verified badge appears only
     * when the avatar is visible and the user is verified. The badge is hidden first so a recycled
     * row does not keep it.
     */
    private void bindAvatar(ImageView avatar, InboxMessage message) {
        InboxUser mInboxUser = message.getUser();
        if (binding.verifiedImage != null) {
            binding.verifiedImage.setVisibility(View.GONE);
        }
        if (mInboxUser != null) {
            if (!TextUtils.isEmpty(mInboxUser.getProfilePhotoUrl())) {
                Context context = avatar.getContext();
                GlideUtil.withGlide(context, requestManager -> loadAvatar(mInboxUser, avatar, requestManager));
            } else {
                avatar.setImageResource(R.drawable.tw_small_image_holder);
            }
            if (binding.avatarImage != null
                    && binding.avatarImage.getVisibility() == View.VISIBLE
                    && binding.verifiedImage != null && mInboxUser.isVerified()) {
                binding.verifiedImage.setVisibility(View.VISIBLE);
            }
        }
        // Set even when the sender is null; onAvatarClick ignores that case.
        avatar.setOnClickListener(view -> onAvatarClick(mInboxUser, avatar, view));
    }

    /**
     * A null message returns at once and leaves the views as the previous message left them.
     */
    protected void bind(InboxMessage mMessage, int itemCount, int itemViewType, boolean isSameUser, ArrayList<Long> selectedItems) {
        if (mMessage == null) {
            return;
        }

        if (incoming) {
            // The last row, for example position 4 of 5, always gets the end bubble and a visible
            // avatar, whatever its type.
            if (getBindingAdapterPosition() == itemCount - 1) {
                binding.messageLayout.setBackgroundResource(R.drawable.tw_message_end_left);
                binding.avatarImage.setVisibility(View.VISIBLE);
            } else {
                // Non-received types other than 3 show the avatar with the end bubble. Type 3
                // falls through to isSameUser, which picks either the end bubble with avatar or
                // the plain bubble without.
                if (isReceivedType(itemViewType)) {
                    binding.avatarImage.setVisibility(View.INVISIBLE);
                    binding.messageLayout.setBackgroundResource(R.drawable.tw_message_left);
                } else if (itemViewType != 3
                        && (!isReceivedType(itemViewType) || itemViewType == 0)) {
                    binding.avatarImage.setVisibility(View.VISIBLE);
                    binding.messageLayout.setBackgroundResource(R.drawable.tw_message_end_left);
                } else {
                    if (isSameUser) {
                        binding.avatarImage.setVisibility(View.VISIBLE);
                        binding.messageLayout.setBackgroundResource(R.drawable.tw_message_end_left);
                    } else {
                        binding.avatarImage.setVisibility(View.INVISIBLE);
                        binding.messageLayout.setBackgroundResource(R.drawable.tw_message_left);
                    }
                }
            }
            bindAvatar(binding.avatarImage, mMessage);
        } else {
            // Hidden on each outgoing bind, and only bindSeenTime can show it again, so a recycled
            // row does not keep an old label.
            if (binding.seenView != null) {
                binding.seenView.setVisibility(View.GONE);
            }

            if (getBindingAdapterPosition() == itemCount - 1) {
                ThemeUtil.setTintedBackground(binding.messageLayout, R.drawable.tw_message_end_right, R.color.tw_primaryColor);
            } else {
                // Non-received types use the plain right bubble and received types the end right
                // bubble, both tinted with the primary color.
                if (!isReceivedType(itemViewType)) {
                    ThemeUtil.setTintedBackground(binding.messageLayout, R.drawable.tw_message_right, R.color.tw_primaryColor);
                } else {
                    if (isReceivedType(itemViewType) || itemViewType == 0) {
                        ThemeUtil.setTintedBackground(binding.messageLayout, R.drawable.tw_message_end_right, R.color.tw_primaryColor);
                    } else {
                        if (isSameUser) {
                            ThemeUtil.setTintedBackground(binding.messageLayout, R.drawable.tw_message_end_right, R.color.tw_primaryColor);
                        } else {
                            ThemeUtil.setTintedBackground(binding.messageLayout, R.drawable.tw_message_right, R.color.tw_primaryColor);
                        }
                    }
                }
            }
            // Status "failed", in any letter case, shows the resend button; any other status hides
            // it.
            if ("failed".equalsIgnoreCase(mMessage.getStatus())) {
                binding.resendImage.setVisibility(View.VISIBLE);
                binding.resendImage.setOnClickListener(v -> onRetryClick(mMessage, v));
            } else {
                binding.resendImage.setVisibility(View.GONE);
            }
            bindSeenTime(binding.seenView, mMessage);
        }

        // Runs for both sides after the side-specific styling, setting the layout's click listener
        // next to the long-click listener below.
        bindSelection(binding.messageLayout, binding.timeView, mMessage, selectedItems);
        binding.messageLayout.setOnLongClickListener(v -> onLongClick(v));
    }

    /**
     * Only types 10 and 20 are reported as selectable to the long-click listener.
     */
    protected boolean isSelectableType(int pType) {
        switch (pType) {
            case 10:
            case 20:
                return true;
            default:
                return false;
        }
    }

    /**
     * Adds the message id when absent and removes it when present, then reports the tap position
     * to the listener. The report is skipped while the holder has no adapter position
     * (NO_POSITION).
     */
    public void toggleSelection(InboxMessage pMessage, ArrayList<Long> xSelectedItems) {
        if (xSelectedItems.contains(pMessage.getId())) {
            xSelectedItems.remove(pMessage.getId());
        } else {
            xSelectedItems.add(pMessage.getId());
        }
        // Listener errors are logged and swallowed; the selection change above is kept either way.
        try {
            if (itemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemTap(getBindingAdapterPosition());
            }
        } catch (Exception e) {
            Log.debugStackTrace(e);
        }

    }

    /**
     * Stores the given list itself, so it must be set before bind for seen labels to appear, and
     * later edits to that list show on the next bind.
     */
    public void setSeenTimes(ArrayList<InboxSeenTime> seenTimes) {
        this.seenTimes = seenTimes;
    }
}

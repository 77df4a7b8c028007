package com.mingle.twine.views.adapters.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.util.CollectionUtils;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.widgets.swipelayout.listener.SimpleSwipeSwitchListener;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;
import com.mingle.global.widgets.swipelayout.view.SwipeLayout;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.utils.InboxUtils;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.UrlHelper;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojioneHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ConversationViewHolder extends RecyclerView.ViewHolder {

    private final SwipeHorizontalLayout swipeLayout;
    private final ConstraintLayout swipeLayoutContent;
    final CircleImageView avatarView;
    private final CircleImageView verifiedImageView;
    private final TextView friendUserName;
    private final TextView timeDescription;
    private final ImageView messageTypeIcon;
    private final EmojiAppCompatTextView messageView;
    private final TextView newMessageCount;
    private final View unmatchMenu;
    private final View deleteMenu;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final User currentUser;
    private final InboxConversationsRecyclerViewAdapter.OnItemClickListener itemClickListener;

    private InboxConversation conversation;

    public ConversationViewHolder(View itemView,
                                  InboxConversationsRecyclerViewAdapter.OnItemClickListener itemClickListener,
                                  User currentUser) {
        super(itemView);

        this.itemClickListener = itemClickListener;
        this.currentUser = currentUser;

        swipeLayout = (SwipeHorizontalLayout) itemView;
        swipeLayoutContent = itemView.findViewById(R.id.swipeLayoutContent);
        avatarView = itemView.findViewById(R.id.avatarView);
        verifiedImageView = itemView.findViewById(R.id.imgVerified);
        friendUserName = itemView.findViewById(R.id.tv_friend_user_name);
        messageTypeIcon = itemView.findViewById(R.id.iv_message_type);
        messageView = itemView.findViewById(R.id.tv_message);
        timeDescription  = itemView.findViewById(R.id.tv_time_description);
        newMessageCount = itemView.findViewById(R.id.tv_new_message_count);
        unmatchMenu = itemView.findViewById(R.id.menu_unmatch);
        deleteMenu = itemView.findViewById(R.id.menu_delete);

        messageView.setAutoLinkMask(0);

        swipeLayout.setSwipeListener(new SimpleSwipeSwitchListener() {
            @Override
            public void endMenuClosed(SwipeLayout swipeLayout) {
                super.endMenuClosed(swipeLayout);
                swipeLayoutContent.setPressed(false);
            }

            @Override
            public void endMenuOpened(SwipeLayout swipeLayout) {
                super.endMenuOpened(swipeLayout);
                swipeLayoutContent.setPressed(false);
            }
        });

        final DebouncedOnClickListener debouncedOnClickListener = new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                if (id == R.id.swipe_layout) {
                    if (itemClickListener != null && isClickable()) {
                        itemClickListener.onConversationClick(v, getBindingAdapterPosition(), conversation);
                    }

                } else if (id == R.id.avatarView) {
                    if (itemClickListener != null && isClickable()) {
                        itemClickListener.onAvatarClick(avatarView, getBindingAdapterPosition(), conversation);
                    }

                } else if (id == R.id.menu_unmatch) {
                    if (itemClickListener != null && isClickable()) {
                        itemClickListener.onUnmatchClick(unmatchMenu, getBindingAdapterPosition(), conversation);
                    }

                } else if (id == R.id.menu_delete) {
                    if (itemClickListener != null && isClickable()) {
                        itemClickListener.onDeleteClick(deleteMenu, getBindingAdapterPosition(), conversation);
                    }
                }
            }
        };

        swipeLayout.setOnClickListener(debouncedOnClickListener);
        avatarView.setOnClickListener(debouncedOnClickListener);
        unmatchMenu.setOnClickListener(debouncedOnClickListener);
        deleteMenu.setOnClickListener(debouncedOnClickListener);
    }

    private void bindName(InboxConversation conversation, InboxUser inboxFriend) {
        String name;
        if (!TextUtils.isEmpty(conversation.getName())) {
            name = conversation.getName();
        } else if (inboxFriend != null && !TextUtils.isEmpty(inboxFriend.getName())) {
            name = inboxFriend.getName();
        } else {
            name = "";
        }

        friendUserName.setText(name);
    }

    private void bindMessage(InboxConversation conversation) {
        Context context = itemView.getContext();

        // Message content: the latest message that is not an already viewed flash message
        InboxMessage message = null;
        ArrayList<InboxMessage> messageList = conversation.getMessages();
        if (!CollectionUtils.isEmpty(messageList)) {
            for (int index = messageList.size() - 1; index >= 0; index--) {
                InboxMessage temp = messageList.get(index);
                if (temp != null) {
                    if (temp.getFlashDuration() > 0 && temp.getViewedAt() != 0) {
                        continue;
                    }

                    message = temp;
                    break;
                }
            }
        }

        if (message != null) {
            if (message.getFlashDuration() > 0) {
                messageTypeIcon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message.getContent())) {
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_text_flash);
                } else if (message.getAttachedPhoto() != null
                        && (!TextUtils.isEmpty(message.getPhotoPath()) || !TextUtils.isEmpty(message.getAttachedPhoto().getUrl()))) {
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_photo_flash);
                } else if (message.getAttachedAudio() != null
                        && (!TextUtils.isEmpty(message.getAudioPath()) || !TextUtils.isEmpty(message.getAttachedAudio().getUrl()))) {
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_audio_flash);
                } else if (message.getAttachedVideo() != null
                        && (!TextUtils.isEmpty(message.getVideoPath()) || !TextUtils.isEmpty(message.getAttachedVideo().getUrl()))) {
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_video_flash);
                }
            }

            if (message.isReported()) {
                messageTypeIcon.setVisibility(View.GONE);
                messageView.setText(R.string.flag_message_reported);
                return;
            }

            String content = null;
            if ("You two have been matched!".equalsIgnoreCase(message.getContent())) {
                content = context.getString(R.string.inbox_message_you_two_have_been_matched);

            } else if (TextUtils.isEmpty(message.getStickerUrl()) && !"giphy".equals(message.getMessageType())) {
                content = message.getContent();
            }

            if (!TextUtils.isEmpty(content)) {
                if (!TextUtils.isEmpty(message.getThumbnailUrl())) {
                    messageTypeIcon.setVisibility(View.VISIBLE);
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_photo_message);
                    if (message.getUser() != null && currentUser != null
                            && message.getUser().getInboxUserId() == currentUser.getInboxUserId()) {
                        messageView.setText(context.getResources().getString(R.string.inbox_conversation_message_photo_attached_sent));
                    } else {
                        messageView.setText(context.getResources().getString(R.string.inbox_conversation_message_photo_attached_received));
                    }

                } else {
                    String url = UrlHelper.extractYoutubeId(content);
                    if (url != null) {
                        messageTypeIcon.setVisibility(View.VISIBLE);
                        messageTypeIcon.setImageResource(R.drawable.tw_icon_video_message);
                        messageView.setText(context.getResources().getString(R.string.inbox_conversation_message_video_attached_received));
                    } else {
                        messageTypeIcon.setVisibility(View.GONE);
                        messageView.setText(EmojioneHelper.shortnameToUnicode(content, false));
                    }
                }

            } else {
                if (TextUtils.isEmpty(message.getStickerUrl())
                        && message.getAttachedPhoto() != null
                        && (!TextUtils.isEmpty(message.getPhotoPath()) || !TextUtils.isEmpty(message.getAttachedPhoto().getUrl()))) {
                    messageTypeIcon.setVisibility(View.VISIBLE);
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_photo_message);
                    if (message.getUser() != null && message.getUser().getInboxUserId() == currentUser.getInboxUserId()) {
                        messageView.setText(context.getResources().getString(R.string.inbox_conversation_message_photo_attached_sent));
                    } else {
                        messageView.setText(context.getResources().getString(R.string.inbox_conversation_message_photo_attached_received));
                    }

                } else if (message.getAttachedAudio() != null && (!TextUtils.isEmpty(message.getAudioPath()) || !TextUtils.isEmpty(message.getAttachedAudio().getUrl()))) {
                    messageTypeIcon.setVisibility(View.VISIBLE);
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_audio_message);
                    if (message.getUser() != null && message.getUser().getInboxUserId() == currentUser.getInboxUserId()) {
                        messageView.setText(context.getResources().getString(R.string.inbox_conversation_message_audio_attached_sent));
                    } else {
                        messageView.setText(context.getResources().getString(R.string.inbox_conversation_message_audio_attached_received));
                    }
                } else if (message.getAttachedVideo() != null && (!TextUtils.isEmpty(message.getVideoPath()) || !TextUtils.isEmpty(message.getAttachedVideo().getUrl()))) {
                    messageTypeIcon.setVisibility(View.VISIBLE);
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_video_message);
                    if (message.getUser() != null && message.getUser().getInboxUserId() == currentUser.getInboxUserId()) {
                        messageView.setText(context.getResources().getString(R.string.inbox_conversation_message_video_attached_sent));
                    } else {
                        messageView.setText(context.getResources().getString(R.string.inbox_conversation_message_video_attached_received));
                    }

                } else if (!TextUtils.isEmpty(message.getStickerUrl())) {
                    messageTypeIcon.setVisibility(View.VISIBLE);
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_photo_message);
                    if (message.getUser() != null && message.getUser().getInboxUserId() == currentUser.getInboxUserId()) {
                        messageView.setText(context.getString(R.string.inbox_conversation_message_sticker_attached_sent));
                    } else {
                        messageView.setText(context.getString(R.string.inbox_conversation_message_sticker_attached_received));
                    }
                } else if ("giphy".equals(message.getMessageType())) {
                    messageTypeIcon.setVisibility(View.VISIBLE);
                    messageTypeIcon.setImageResource(R.drawable.tw_icon_photo_message);
                    if (message.getUser() != null && message.getUser().getInboxUserId() == currentUser.getInboxUserId()) {
                        messageView.setText(context.getString(R.string.inbox_conversation_message_gif_attached_sent));
                    } else {
                        messageView.setText(context.getString(R.string.inbox_conversation_message_gif_attached_received));
                    }

                } else {
                    messageTypeIcon.setVisibility(View.GONE);
                    this.messageView.setText("");
                }
            }

        } else {
            messageTypeIcon.setVisibility(View.GONE);
            this.messageView.setText("");
        }
    }

    private void bindAvatar(InboxUser inboxFriend, boolean isUnreadMessage) {
        if (inboxFriend != null) {
            if (!TextUtils.isEmpty(inboxFriend.getProfilePhotoUrl())) {
                GlideUtil.withGlide(avatarView.getContext(), requestManager -> loadAvatar(inboxFriend, requestManager));
            } else {
                avatarView.setImageResource(R.drawable.tw_small_image_holder);
            }

            verifiedImageView.setVisibility(inboxFriend.isVerified() ? View.VISIBLE : View.GONE);
        } else {
            avatarView.setImageResource(R.drawable.tw_small_image_holder);
        }

        if (isUnreadMessage) {
            avatarView.setBorderColor(ContextCompat.getColor(avatarView.getContext(), R.color.tw_secondaryColor));
            avatarView.setBorderWidth(PixelUtil.convertDpToPixel(avatarView.getContext(), 2));
        } else {
            avatarView.setBorderColor(ContextCompat.getColor(avatarView.getContext(), R.color.tw_inbox_border_color));
            avatarView.setBorderWidth(PixelUtil.convertDpToPixel(avatarView.getContext(), 1));
        }
    }

    private boolean isClickable() {
        return getBindingAdapterPosition() != RecyclerView.NO_POSITION;
    }

    private void loadAvatar(InboxUser inboxFriend, RequestManager glide) {
        glide.load(inboxFriend.getProfilePhotoUrl())
                .placeholder(R.drawable.tw_small_image_holder)
                .error(R.drawable.tw_small_image_holder)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        new Handler(Looper.getMainLooper()).post(() -> retryLoad(inboxFriend));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    private void loadFallbackImage(InboxUser inboxFriend, RequestManager with) {
                        with.load(inboxFriend.getProfilePhotoUrl() + ".jpg")
                                .placeholder(R.drawable.tw_small_image_holder)
                                .error(R.drawable.tw_small_image_holder)
                                .dontAnimate()
                                .into(avatarView);
                    }

                    private void retryLoad(InboxUser inboxFriend) {
                        Context context = avatarView.getContext();
                        if (TwineUtils.isActivityAlive(context)) {
                            GlideUtil.withGlide(context, requestManager -> loadFallbackImage(inboxFriend, requestManager));
                        }
                    }

                })
                .into(avatarView);
    }

    private void bindReadState(InboxConversation conversation, boolean isUnreadMessage) {
        Context context = itemView.getContext();

        if (isUnreadMessage) {
            friendUserName.setTypeface(null, Typeface.BOLD);
            messageView.setTypeface(null, Typeface.BOLD);
            messageView.setTextColor(ContextCompat.getColor(context, R.color.charm_name_color_unread));

            TwineUtils.setBadgeCount(newMessageCount, conversation.getUnreadCount());
        } else {
            friendUserName.setTypeface(null, Typeface.NORMAL);
            messageView.setTypeface(null, Typeface.NORMAL);
            messageView.setTextColor(ContextCompat.getColor(context, R.color.charm_name_color_read));

            newMessageCount.setVisibility(View.INVISIBLE);
        }

        // Last update time
        String text = TwineDateTimeUtil.getRelativeTimeText(context, conversation.getUpdatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        timeDescription.setText(text);
    }

    public void bind(InboxConversation conversation) {
        if (conversation == null || TwineApplication.getInstance().getInboxService() == null) {
            return;
        }

        this.conversation = conversation;

        boolean isUnreadMessage = InboxUtils.isUnread(conversation);
        InboxUser inboxFriend = TwineApplication.getInstance().getInboxService().getInboxUser(conversation);

        bindAvatar(inboxFriend, isUnreadMessage);
        bindName(conversation, inboxFriend);
        bindMessage(conversation);
        bindReadState(conversation, isUnreadMessage);

        swipeLayout.smoothCloseMenu();
    }

    public void release() {
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
    }

}

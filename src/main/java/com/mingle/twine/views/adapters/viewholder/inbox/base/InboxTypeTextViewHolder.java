/*
 * Binds a text message and, where the text points to media, a clickable preview under it. bind
 * fills the text, then picks a preview source in this order: a thumbnail URL already stored on the
 * message, a YouTube id parsed once and cached on the message, or the first image among the URLs
 * found in the text, resolved asynchronously. The async result is written back to the message and
 * its conversation is saved. boundMessage lets that callback skip the views if the holder was
 * rebound in the meantime. showLinkPreview loads the image and wires the tap to openPhotoOrUrl.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.DialogPhotosViewpagerBinding;
import com.mingle.twine.utils.UrlHelper;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeTextBinding;
import com.mingle.twine.views.customviews.PhotoViewPagerAdapter;

import hani.momanii.supernova_emoji_library.Helper.EmojioneHelper;

import java.util.ArrayList;
import java.util.List;

public class InboxTypeTextViewHolder extends InboxMessageBaseViewHolder {

    protected final InboxTypeTextBinding textBinding;

    /**
     * Message most recently passed to bind; compared by identity in applyResolvedUrl because the
     * list may reuse this holder for another row before the async lookup returns.
     */
    private InboxMessage boundMessage;

    public InboxTypeTextViewHolder(InboxTypeTextBinding binding,
                                   InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener,
                                   InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener,
                                   InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener,
                                   Activity activity, boolean isRight) {
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activity, isRight);
        this.textBinding = binding;
    }

    private void applyResolvedUrl(InboxMessage message, String link) {
        // Stored even when link is null, so a failed lookup leaves the thumbnail empty and the
        // next bind repeats the URL search. A found link makes the next bind take the
        // stored-thumbnail branch directly.
        message.setThumbnailUrl(link);
        refreshConversation(message.getConversationId());
        if (boundMessage != message) {
            return;
        }
        if (link != null) {
            showLinkPreview(textBinding.thumbnailImage, link, null);
        } else {
            textBinding.thumbnailImage.setVisibility(View.GONE);
        }
    }

    /**
     * A nonempty first argument is opened as a URL. Otherwise, if the activity is still alive, a
     * full-screen dialog shows googleLink as the only page of a photo pager. The dialog is shown
     * before setContentView, and the pager's close callback dismisses it.
     */
    private void openPhotoOrUrl(String dialogPhotoUrl, String googleLink, View view) {
        Activity activity = activityRef.get();

        if (!TextUtils.isEmpty(dialogPhotoUrl)) {
            UrlHelper.openUrl(activity, dialogPhotoUrl);
        } else if (activity != null) {

            DialogPhotosViewpagerBinding dialogLayout =
                    DialogPhotosViewpagerBinding.inflate(LayoutInflater.from(activity));

            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Dialog_FullScreen)
                    .create();
            dialog.show();

            ArrayList<String> photos = new ArrayList<>();
            photos.add(googleLink);

            dialogLayout.viewPager
                    .setAdapter(new PhotoViewPagerAdapter
                            (activity, photos, "", closeView -> dismissDialog(dialog, closeView), null, ImageView.ScaleType.FIT_CENTER));
            dialog.setContentView(dialogLayout.getRoot());
        }
    }

    private static void dismissDialog(AlertDialog dialog, View title) {
        dialog.dismiss();
    }

    private static void loadUrl(String dialogPhotoUrl, ImageView thumbnailImage, RequestManager requestManager) {
        requestManager
                .load(dialogPhotoUrl)
                .into(thumbnailImage);
    }

    private static void loadConvertedUrl(String url, ImageView thumbnailImage, RequestManager requestManager) {
        requestManager
                .load(UrlHelper.getYoutubeThumbnailUrl(url))
                .into(thumbnailImage);
    }

    private void showLinkPreview(ImageView thumbnailImage, String dialogPhotoUrl, String googleLink) {
        if (TextUtils.isEmpty(dialogPhotoUrl) && TextUtils.isEmpty(googleLink)) {
            thumbnailImage.setVisibility(View.GONE);
        } else {
            thumbnailImage.setVisibility(View.VISIBLE);

            // The two values reach openPhotoOrUrl in reverse order: a stored thumbnail URL arrives
            // there as googleLink and opens in the photo dialog, while a YouTube id arrives as
            // dialogPhotoUrl and goes to UrlHelper.openUrl. Any long-click listener from an
            // earlier bind is removed.
            thumbnailImage.setOnClickListener(view -> openPhotoOrUrl(googleLink, dialogPhotoUrl, view));
            thumbnailImage.setOnLongClickListener(null);

            // With no direct image URL, googleLink holds a YouTube id, and the image comes from
            // UrlHelper.getYoutubeThumbnailUrl.
            if (TextUtils.isEmpty(dialogPhotoUrl)) {
                GlideUtil.withGlide(thumbnailImage.getContext(), requestManager -> loadConvertedUrl(googleLink, thumbnailImage, requestManager));
            } else {
                GlideUtil.withGlide(thumbnailImage.getContext(), requestManager -> loadUrl(dialogPhotoUrl, thumbnailImage, requestManager));
            }
        }
    }

    /**
     * Persists the conversation after a message field changed. Does nothing when the inbox service
     * is unavailable or the id matches no conversation.
     */
    private void refreshConversation(int conversationId) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            InboxConversation conversation = inboxService.getConversation(conversationId);
            if (conversation != null) {
                inboxService.saveConversationAsync(conversation);
            }
        }
    }

    @Override
    public void bind(InboxMessage message, int position, int viewType, boolean isSelected, ArrayList payloads) {
        super.bind(message, position, viewType, isSelected, payloads);
        // Recorded before the null check, so a pending async callback for an earlier message will
        // not touch the views.
        boundMessage = message;

        if (message == null) {
            return;
        }
        String messageContent = message.getContent();

        // Reset on every bind; only the YouTube branch turns it back on.
        textBinding.playIcon.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(messageContent)) {

            textBinding.messageText.setVisibility(View.VISIBLE);
            // Content containing "Sticker" is not written into the text view. Other content is
            // trimmed and has emoji shortnames converted to Unicode.
            if (!messageContent.contains("Sticker"))
                textBinding.messageText.setText(EmojioneHelper.shortnameToUnicode(messageContent.trim(), false));

            // Hidden up front; each branch below shows it again only once it has a source.
            textBinding.thumbnailImage.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(message.getThumbnailUrl())) {
                showLinkPreview(textBinding.thumbnailImage, message.getThumbnailUrl(), null);
            } else {
                String youtubeId = null;

                // The YouTube id is parsed once and cached on the message
                if (message.isParsedYoutubeId()) {
                    youtubeId = message.getYoutubeId();
                } else {
                    youtubeId = UrlHelper.extractYoutubeId(messageContent);
                    message.setParsedYoutubeId(true);
                    message.setYoutubeId(youtubeId);
                }

                if (youtubeId != null) {
                    showLinkPreview(textBinding.thumbnailImage, null, youtubeId);
                    textBinding.playIcon.setVisibility(View.VISIBLE);
                } else {
                    List<String> urls = UrlHelper.extractUrls(messageContent);
                    if (urls.isEmpty()) {
                        textBinding.thumbnailImage.setVisibility(View.GONE);
                    } else {
                        // Until this callback runs, the thumbnail stays hidden.
                        UrlHelper.findFirstImageAsync(urls, link -> applyResolvedUrl(message, link));
                    }
                }
            }

        } else {
            textBinding.messageText.setVisibility(View.GONE);
            textBinding.thumbnailImage.setVisibility(View.GONE);
        }
    }

}

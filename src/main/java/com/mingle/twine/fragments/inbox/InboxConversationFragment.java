/*
 * Runs one chat screen. It loads an existing conversation, or starts a new one from a target user,
 * through the inbox service and shows the messages in a RecyclerView adapter. It sends text,
 * audio, photo, video, giphy, wave and icebreaker messages built from the sticker input bar and
 * the pickers beside it. Shared fields (conversation, user, partnerInboxUser,
 * canSendMessageWrapper) are filled by service callbacks and EventBus events, and the update*
 * methods read them again to decide whether to show the nudge button, icebreakers, reminder
 * notices, auto-delete and the input lock. List refreshes all go through scheduleMessagesRefresh,
 * which posts one runnable to a Handler and posts it again while the RecyclerView is computing
 * layout. Photos and videos pass a nudity check on an IO thread and media files pass size limits
 * before any send.
 */
package com.mingle.twine.fragments.inbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.PathUtils;
import com.mingle.inbox.interfaces.InboxGetConversationCallback;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxGiphyContent;
import com.mingle.inbox.model.InboxMediaInfo;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxPhotoInfo;
import com.mingle.inbox.model.InboxSeenTime;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.net.InboxCanSendMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxDeleteMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetLatestMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetMoreMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxSendMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxUploadAudioEvent;
import com.mingle.inbox.model.eventbus.net.InboxUploadPhotosEvent;
import com.mingle.inbox.model.eventbus.net.InboxUploadVideoEvent;
import com.mingle.inbox.model.eventbus.net.NewConversationEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxConversationSeenEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageDeletedEvent;
import com.mingle.inbox.model.response.CanSendMessageResponse;
import com.mingle.inbox.services.InboxService;
import com.mingle.inbox.utils.InboxUtils;
import com.mingle.sticker.delegate.InputBarActionHandler;
import com.mingle.sticker.fragments.sticker.StickerHolderFragment;
import com.mingle.sticker.models.GiphyData;
import com.mingle.sticker.models.InputBarData;
import com.mingle.sticker.widget.StickerInputBar;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentInboxConversationBinding;
import com.mingle.twine.databinding.LayoutInboxMatchingBinding;
import com.mingle.twine.databinding.LayoutInboxRemindedBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.ai.IcebreakerGeneratorFragment;
import com.mingle.twine.fragments.dialog.InboxFlashMessagePreviewDialogFragment;
import com.mingle.twine.gallery.ui.MediaPreviewActivity;
import com.mingle.twine.gallery.ui.PhotoFragment;
import com.mingle.twine.gallery.ui.adapter.AlbumMediaAdapter;
import com.mingle.twine.models.AudioMessageModel;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.IceBreakMessage;
import com.mingle.twine.models.PlayerStateModel;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.UnblockUserEvent;
import com.mingle.twine.models.eventbus.VerificationPhotoEvent;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.GlideApp;
import com.mingle.twine.utils.MlKitDetector;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineTutorialHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.player.AudioPlayer;
import com.mingle.twine.utils.player.SingleAudioPlayer;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingScreenNames;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.views.adapters.BottomEndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.IceBreakerAdapter;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.MessageViewHolderListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Acts as the listener for message rows, the input bar holder, icebreaker choices and the photo
 * picker, so those widgets call back into this fragment's shared state.
 */
public class InboxConversationFragment extends BaseFragment implements MessageViewHolderListener, StickerHolderFragment.OnInputBarReadyListener, IceBreakerAdapter.OnIceBreakerSelectListener, PhotoFragment.OnMediaClickListener {
    /**
     * 5 * 1024 * 1024 bytes, which matches the 5 MB shown by showMaxAudioSizeToast; checkFileSize
     * rejects audio files strictly larger than this.
     */
    private static final long MAX_AUDIO_FILE_SIZE_IN_BYTES = 5242880;
    /**
     * 25 * 1024 * 1024 bytes, which matches the 25 MB shown by showMaxVideoSizeToast;
     * checkFileSize applies it only to videos, because photos return before any size check.
     */
    private static final long MAX_IMAGE_VIDEO_FILE_SIZE_IN_BYTES = 26214400;
    /**
     * Partner name from the arguments of a new chat; getPartnerName uses it only when the inbox
     * service gives no partner name.
     */
    private String targetName;
    /**
     * Null until handleCanSendMessage first runs, and while null canSendMessage is false and
     * updateReminderState does nothing. It is replaced from a server response or from
     * CanSendMessageWrapper.fromError after a failed send, and reminder, verification and
     * power-account events change its reason list in place.
     */
    private CanSendMessageWrapper canSendMessageWrapper;
    /**
     * Partner profile passed to newInstance or updateFeedUser; it picks the pronoun in reminder
     * notices and decides whether the matching header shows.
     */
    FeedUser feedUser;
    /**
     * Created in setupListeners around the recycler's LinearLayoutManager; layoutChangeListener
     * also drives it so load-more is checked again after layout changes.
     */
    private BottomEndlessRecyclerViewScrollListener endlessScrollListener;
    FragmentInboxConversationBinding binding;
    /**
     * Current user; setupStickerInputBar is where it is first read from UserDataManager, so checks
     * that use it return their null-user result until the input bar is ready.
     */
    User user;
    InboxUser currentInboxUser;
    InboxUser partnerInboxUser;
    /**
     * Stays 0 for a chat opened by target user until a successful first-send event or a loaded
     * conversation supplies the real id.
     */
    int conversationId;
    /**
     * Receiver id given to sendFirstMessage while no conversation exists yet.
     */
    int targetInboxUserId;
    /**
     * Null until loaded. Its getMessages list is the list the adapter shows, and appendMessage and
     * the upload-failure handlers change it directly before a refresh.
     */
    InboxConversation conversation;
    /**
     * Built anew by each setupMessageAdapter call, so it replaces any earlier adapter on the
     * RecyclerView.
     */
    InboxMessagesRecycleViewAdapter messagesAdapter;
    /**
     * Created in createContentView before any adapter exists, because the adapter and
     * setupAudioPlayerCallback both take it.
     */
    private AudioPlayer audioPlayer;
    /**
     * Remembers which player already carries the playback callback, so running setupMessageAdapter
     * again does not add a second one to the same player.
     */
    private AudioPlayer callbackAudioPlayer;
    StickerInputBar stickerInputBar;
    /**
     * Last preview dialog shown from a row menu; while it is visible, onFlashMessageClosed skips
     * refreshing and new incoming messages only show the new-message hint.
     */
    private InboxFlashMessagePreviewDialogFragment flashMessagePreviewDialog;
    private IceBreakerAdapter iceBreakerAdapter;
    private PhotoFragment photoFragment;
    private boolean isDirectChatByAd = false;
    /**
     * Set when a load-more result holds no messages; loadMoreMessages then stops asking for older
     * pages.
     */
    private boolean isMessageListEmpty = false;
    /**
     * Follows the loading flag carried by latest and more message events; loadMoreMessages will
     * not start a request while it is true.
     */
    private boolean isLoadingMore = false;
    /**
     * Guards toggleIceBreakers so a tap during the 300 ms slide does not start a second,
     * conflicting animation.
     */
    private boolean isIceBreakerAnimating = false;
    /**
     * Read once in onCreate from the session's subscription state; true means icebreakers show as
     * a single button layout, false means the expandable list panel with its touch overlay.
     */
    private boolean isLegacyLayout = false;
    /**
     * Bound to the looper of the thread that builds the fragment; used for refreshRunnable and the
     * delayed flash-message refresh.
     */
    private final Handler handler = new Handler();
    /**
     * Holds a message id from getPartnerSeenMessageId, not a time;
     * onEvent(InboxConversationSeenEvent) uses it to find the row that showed the earlier seen
     * mark.
     */
    private long lastSeenTime = 0;

    /**
     * Hides the new-message hint once the list reaches the bottom and updates the scroll-to-bottom
     * button after every scroll.
     */
    private final RecyclerView.OnScrollListener messageScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) is false when the list cannot move further down, that is, the
            // last item is fully in view.
            if (!recyclerView.canScrollVertically(1)) {
                binding.newMessageText.setVisibility(View.INVISIBLE);
            }
            updateScrollToBottomButton();
        }
    };

    /**
     * Sends a zero-delta scroll to the endless listener after each layout change, so the load-more
     * threshold is checked even when the user has not scrolled.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (endlessScrollListener == null || binding == null) return;
            endlessScrollListener.onScrolled(binding.messagesRecycler, 0, 0);
        }
    };

    /**
     * Row taps go to a separate listener object that is given this fragment.
     */
    private final InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener = new InboxConversationFragmentClosure3(this);

    /**
     * Handles row long presses (copy and delete options) and the row menu that opens a
     * flash-message preview.
     */
    private final InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener = new InboxMessagesRecycleViewAdapter.OnItemLongClickListener() {
        // Refreshes the row through onFlashMessageClosed, which skips the refresh while a preview
        // is visible or the recycler is in layout.
        private void longPressItem(int position) {
            onFlashMessageClosed(position);
        }

        // Only when the row asked to be marked viewed: it marks the message viewed at once and
        // refreshes the row one second (1000 ms) later. Otherwise closing the preview changes
        // nothing.
        private void markAndLongPress(boolean shouldMarkViewed, InboxMessage inboxMessage, int position) {
            if (shouldMarkViewed) {
                markFlashMessageViewed(inboxMessage);
                handler.postDelayed(() -> longPressItem(position), 1000L);
            }
        }

        // Builds the long-press choices: copy and delete give a two-item list, copy alone a
        // one-item list, delete alone goes straight to the delete confirmation, and neither shows
        // nothing. A position with no message is ignored.
        private void showOptions(int position, boolean canCopy, boolean canDelete, FragmentActivity activity) {
            InboxMessage inboxMessage = messagesAdapter.getMessageAt(position);
            if (inboxMessage == null) return;

            if (canCopy && canDelete) {
                String[] options = {
                    getString(R.string.tw_copy),
                    getString(R.string.tw_delete)
                };
                showMessageOptions(activity, inboxMessage, options);
            } else if (canCopy) {
                String[] options = {
                    getString(R.string.tw_copy)
                };
                showMessageOptions(activity, inboxMessage, options);
            } else if (canDelete) {
                confirmDeleteMessage(activity, inboxMessage);
            }
        }

        @Override
        public void onItemLongClick(View view, int position, boolean canCopy, boolean canDelete) {
            withActivity(activity -> showOptions(position, canCopy, canDelete, activity));
        }

        @Override
        public void onItemMenuOpen(View view, int position, boolean shouldMarkViewed) {
            InboxService inboxService = TwineApplication.getInstance().getInboxService();
            final InboxMessage inboxMessage = messagesAdapter != null ? messagesAdapter.getMessageAt(position) : null;
            if (inboxService == null || inboxMessage == null) return;

            // Pick the preview matching the message content: giphy, text, photo, audio, video, then sticker
            if (inboxMessage.getGiphyContent() != null && !TextUtils.isEmpty(inboxMessage.getGiphyContent().getOriginalUrl())) {
                flashMessagePreviewDialog = InboxFlashMessagePreviewDialogFragment.newPhotoInstance(inboxMessage.getGiphyContent().getOriginalUrl());
            } else if (!TextUtils.isEmpty(inboxMessage.getContent()) && !inboxMessage.getContent().contains("Sticker")) {
                flashMessagePreviewDialog = InboxFlashMessagePreviewDialogFragment.newTextInstance(inboxMessage.getContent());
            } else if (inboxMessage.getPhotoInfo() != null && ((!TextUtils.isEmpty(inboxMessage.getLocalPhotoPath()) || !TextUtils.isEmpty(inboxMessage.getPhotoInfo().getUrl())) && !"sticker".equals(inboxMessage.getContentType()))) {
                String imageSrc = inboxMessage.getPhotoInfo().getUrl();
                if (inboxMessage.isLocal() && inboxMessage.getLocalPhotoPath() != null && !TextUtils.isEmpty(inboxMessage.getLocalPhotoPath()) && new File(inboxMessage.getLocalPhotoPath()).exists()) {
                    imageSrc = "file://" + inboxMessage.getLocalPhotoPath();
                }

                flashMessagePreviewDialog = InboxFlashMessagePreviewDialogFragment.newPhotoInstance(imageSrc);
            } else if (inboxMessage.getAudioInfo() != null && (!TextUtils.isEmpty(inboxMessage.getLocalAudioPath()) || !TextUtils.isEmpty(inboxMessage.getAudioInfo().getUrl()))) {
                String audioSrc = inboxMessage.getAudioInfo().getUrl();
                // Local audio is passed as a plain path without a URI prefix, unlike the photo
                // branch.
                if (inboxMessage.isLocal() && !TextUtils.isEmpty(inboxMessage.getLocalAudioPath()) && new File(inboxMessage.getLocalAudioPath()).exists()) {
                    audioSrc = inboxMessage.getLocalAudioPath();
                }
                flashMessagePreviewDialog = InboxFlashMessagePreviewDialogFragment.newAudioInstance(audioSrc, position);
            } else if (inboxMessage.getVideoInfo() != null && (!TextUtils.isEmpty(inboxMessage.getLocalVideoPath()) || !TextUtils.isEmpty(inboxMessage.getVideoInfo().getThumbnailUrl()))) {
                String videoSrc = inboxMessage.getVideoInfo().getVideoUrl();
                String videoImage = inboxMessage.getVideoInfo().getThumbnailUrl();

                if (inboxMessage.isLocal() && !TextUtils.isEmpty(inboxMessage.getLocalVideoPath()) && new File(inboxMessage.getLocalVideoPath()).exists()) {
                    videoSrc = inboxMessage.getLocalVideoPath();
                    videoImage = inboxMessage.getLocalVideoPath();
                }
                flashMessagePreviewDialog = InboxFlashMessagePreviewDialogFragment.newVideoInstance(inboxMessage.getConversationId(), inboxMessage.getId(), videoImage, videoSrc);
            } else if (!TextUtils.isEmpty(inboxMessage.getStickerUrl())) {
                flashMessagePreviewDialog = InboxFlashMessagePreviewDialogFragment.newPhotoInstance(inboxMessage.getStickerUrl());
            }

            if (flashMessagePreviewDialog != null) {
                // The close callback is the only place a preview leads to marking the message
                // viewed.
                flashMessagePreviewDialog.setFlashChatClosedCallback(() -> markAndLongPress(shouldMarkViewed, inboxMessage, position));
                flashMessagePreviewDialog.show(getParentFragmentManager(), InboxFlashMessagePreviewDialogFragment.class.getSimpleName());
            }
        }
    };

    /**
     * These final listeners are set in the constructor because they capture the fragment's methods
     * and fields.
     */
    private final InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryClickListener;
    private final InputBarActionHandler inputBarActionHandler;
    private final Runnable refreshRunnable;
    private final View.OnClickListener clickListener;
    /**
     * Registered in the constructor, since registerForActivityResult must be called before the
     * fragment is created; RESULT_OK results go to the input bar.
     */
    private final ActivityResultLauncher activityResultLauncher;
    /**
     * Receives the result of inboxService.getConversation, started from handleCanSendMessage when
     * no conversation is loaded yet.
     */
    final InboxGetConversationCallback conversationCallback;

    public InboxConversationFragment() {
        // Sends the stored message again through the service without adding it to the list a
        // second time.
        retryClickListener = message -> resendMessage(message);
        // Handles every action from the sticker input bar; each method's name is set by the
        // interface, and the bodies below show what each one actually does here.
        inputBarActionHandler = new InputBarActionHandler() {
            // Opens the photo picker only when requestMediaPermissionsForApi returns false.
            private void openGallery(FragmentActivity activity) {
                if (!((BaseTwineActivity) activity).requestMediaPermissionsForApi()) {
                    togglePhotoFragment(activity, true);
                }
            }

            private static void hideProgressDialogForCheckingPhoto(FragmentActivity activity) {
                ((InboxConversationActivity) activity).showProgressDialog(false);
            }

            // Builds and sends the checked photo, then collapses the picker.
            private void sendInputMessage(InputBarData inputData) {
                final InboxMessage inboxMessage = createInputBarMessage(inputData);
                sendMessage(inboxMessage);
                hidePhotoFragment();
            }

            // Photos and videos go through the nudity check on an IO thread before sending.
            // Disposal is scoped to the process lifecycle, not this fragment, so a check keeps
            // running after the screen closes. Any other input type is sent at once and the text
            // field cleared.
            private void handleInputBarData(final InputBarData inputBarData, FragmentActivity activity) {
                if (inputBarData.getType() == InputBarData.Type.PHOTO) {
                    // Error path only: onPhotoCheckError moves to the UI thread to dismiss the
                    // progress dialog and prints the stack trace.
                    Completable.fromAction(() -> checkPhoto(activity, inputBarData))
                            .subscribeOn(Schedulers.io())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                            .subscribe(((InboxConversationActivity) activity)::dismissProgressDialog, t -> onPhotoCheckError(activity, t));
                } else if (inputBarData.getType() == InputBarData.Type.VIDEO) {
                    Completable.fromAction(() -> checkVideo(activity, inputBarData))
                            .subscribeOn(Schedulers.io())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                            .subscribe(((InboxConversationActivity) activity)::dismissProgressDialog, t -> onVideoCheckError(activity, t));
                } else {
                    InboxMessage inboxMessage = createInputBarMessage(inputBarData);
                    sendMessage(inboxMessage);
                    clearInputText();
                }
            }

            // Runs on the IO scheduler. The blocking Glide submit().get() decodes the file into a
            // Bitmap first; the detector then decides with a 0.85 threshold, and a flagged photo
            // gets a warning dialog instead of being sent.
            private void checkPhoto(FragmentActivity activity, InputBarData inputData) throws InterruptedException, ExecutionException {
                activity.runOnUiThread(() -> hideProgressDialogForCheckingPhoto(activity));
                Bitmap bitmap = GlideApp.with(activity)
                        .asBitmap()
                        .load(new File(inputData.getPhotoPath()))
                        .submit()
                        .get();

                // Block photos the detector flags as nudity
                MlKitDetector.INSTANCE.isNSFW(bitmap, 0.85F, (nudityDetected, score, maskedImage) -> {
                    if (nudityDetected) {
                        TwineDialogHelper.showWarningDialog(
                                activity,
                                getString(R.string.tw_warning),
                                getString(R.string.tw_warning_photo_nudity),
                                null);
                    } else {
                        // The send is posted to the UI thread because it changes the list and the
                        // views.
                        activity.runOnUiThread(() -> sendInputMessage(inputData));
                    }

                    // The text field is cleared in both outcomes, whether the photo was sent or
                    // blocked.
                    clearInputText();
                    return null;
                });
            }

            private static void onPhotoCheckError(FragmentActivity activity, Throwable throwable) {
                activity.runOnUiThread(((InboxConversationActivity) activity)::dismissProgressDialog);
                throwable.printStackTrace();
            }

            private static void hideProgressDialogForCheckingVideo(FragmentActivity activity) {
                ((InboxConversationActivity) activity).showProgressDialog(false);
            }

            private void sendCheckedInputMessage(InputBarData inputData) {
                final InboxMessage inboxMessage = createInputBarMessage(inputData);
                sendMessage(inboxMessage);
                hidePhotoFragment();
            }

            // Runs on the IO scheduler like checkPhoto, but hands the video path straight to the
            // detector with the same 0.85 threshold; a flagged video only gets the warning dialog.
            private void checkVideo(FragmentActivity activity, InputBarData inputData) throws IOException {
                activity.runOnUiThread(() -> hideProgressDialogForCheckingVideo(activity));
                MlKitDetector.INSTANCE.checkVideo(inputData.getVideoPath(), 0.85F, (nudityDetected, score, maskedVideo) -> {
                    if (nudityDetected) {
                        TwineDialogHelper.showWarningDialog(
                                activity,
                                getString(R.string.tw_warning),
                                getString(R.string.tw_warning_video_nudity),
                                null);
                    } else {
                        // The send goes to the UI thread because it touches the views and the
                        // adapter.
                        activity.runOnUiThread(() -> sendCheckedInputMessage(inputData));
                    }

                    clearInputText();
                    return null;
                });
            }

            private static void onVideoCheckError(FragmentActivity activity, Throwable throwable) {
                activity.runOnUiThread(((InboxConversationActivity) activity)::dismissProgressDialog);
                throwable.printStackTrace();
            }

            private static void showToast(String text, FragmentActivity activity) {
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            }

            // Shows the auto-delete tooltip at most once: the preference flag is cleared right
            // after display, and only when auto-delete is on for this chat.
            private void showAutoDeleteTutorial(View view, FragmentActivity activity) {
                if (UserSharedPrefs.getInstance().isNeedToShowAutoDeleteTutorial(activity) && isAutoDeleteEnabled()) {
                    TwineTutorialHelper.createAutoDeleteTooltip(activity, view, null).show();
                    UserSharedPrefs.getInstance().setNeedToShowAutoDeleteTutorial(activity, false);
                }
            }

            // Asks the activity for its default media permissions, passing this fragment and
            // whether auto-delete is on.
            private void requestMediaPermissions(FragmentActivity activity) {
                BaseTwineActivity twineActivity = (InboxConversationActivity) activity;
                twineActivity.requestMediaPermissionsDefault(InboxConversationFragment.this, isAutoDeleteEnabled());
            }

            @Override
            public void clearInput() {
                withActivity(activity -> openGallery(activity));
            }

            @Override
            public void showKeyboard() {
                withActivity(activity -> requestMediaPermissions(activity));
            }

            @Override
            public void onAttachClicked(View view) {
                withActivity(activity -> showAutoDeleteTutorial(view, activity));
            }

            @Override
            public boolean isInputEmpty() {
                if (getActivity() != null) {
                    return togglePhotoFragment(getActivity(), false);
                }
                return false;
            }

            @Override
            public void sendGif(GiphyData data) {
                final InboxMessage msg = createGiphyMessage(data);
                if (msg != null) {
                    sendMessage(msg);
                    clearInputText();
                    TrackingUtil.logDirectMsgSent("giphy");
                }
            }

            @Override
            public void hidePanels() {
            }

            @Override
            public void setInputText(final String text) {
                withActivity(activity -> showToast(text, activity));
            }

            @Override
            public void applyInputBarData(InputBarData data) {
                if (data != null) {
                    withActivity(activity -> handleInputBarData(data, activity));
                }
            }

            @Override
            public void setSendEnabled(boolean on) {
                if (on && (binding.iceBreakerContentLayout.getVisibility() == View.VISIBLE
                        || binding.iceBreakerButtonLayout.getVisibility() == View.VISIBLE)) {
                    hideIceBreakers();
                } else if (!on && iceBreakerAdapter != null) {
                    updateIceBreakers();
                    updateNudgeButton();
                    updateAutoDelete();
                }

                binding.inputOverlay.setVisibility(on ? View.VISIBLE : View.GONE);
            }
        };
        // Refreshes the adapter and matching header when the fragment can still touch its views.
        // Adapters must not be notified while the RecyclerView computes layout (RecyclerView
        // throws IllegalStateException then), so in that case it posts itself again.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached() || isRemoving() || binding == null || messagesAdapter == null)
                    return;
                if (!binding.messagesRecycler.isComputingLayout()) {
                    messagesAdapter.refreshMessages();
                    updateMatchingHeader();
                } else {
                    scheduleMessagesRefresh();
                }
            }
        };
        // Shared click listener for the back button, hint, nudge, say-hi, scroll, verify-notice
        // and icebreaker views wired in setupListeners.
        clickListener = new InboxConversationFragmentClosure11(this, 300L);
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onMediaPreviewResult(result));
        // The service may call back on any thread, so both results hop to the UI thread through
        // runOnUiThread, and only while an activity is attached.
        conversationCallback = new InboxGetConversationCallback() {
            // Even when loading fails, it dismisses the progress dialog and updates every state
            // view from whatever is already held.
            private void onConversationLoadFailed(FragmentActivity activity) {
                ((BaseTwineActivity) activity).dismissProgressDialog();
                updateReminderState();
                updateIceBreakers();
                updateNudgeButton();
                updateAutoDelete();
                checkPartnerStatus();
            }

            private void postConversationLoadFailed(FragmentActivity activity) {
                activity.runOnUiThread(() -> onConversationLoadFailed(activity));
            }

            // Stores the conversation and its id, resolves both inbox users, then builds the list,
            // checks partner status and marks unseen messages seen, in that order, since each
            // later step reads the fields set before it.
            private void onConversationReceived(FragmentActivity activity, InboxConversation result) {
                ((BaseTwineActivity) activity).dismissProgressDialog();

                conversation = result;
                conversationId = conversation.getId();

                InboxService inboxService = TwineApplication.getInstance().getInboxService();
                if (inboxService != null) {
                    currentInboxUser = inboxService.getCurrentInboxUser(conversation);
                    partnerInboxUser = inboxService.getPartnerInboxUser(conversation);
                }

                setupMessageList();
                binding.messagesRecycler.setVisibility(View.VISIBLE);
                checkPartnerStatus();
                markConversationSeenIfNeeded();
            }

            private void postConversationReceived(InboxConversation result, FragmentActivity activity) {
                activity.runOnUiThread(() -> onConversationReceived(activity, result));
            }

            @Override
            public void onConversationLoaded(InboxConversation result) {
                withActivity(activity -> postConversationReceived(result, activity));
            }

            @Override
            public void onError(Throwable t) {
                withActivity(activity -> postConversationLoadFailed(activity));
            }
        };
    }

    /**
     * An actual response always wins. An HTTP error whose parsed type is account_is_not_found
     * becomes a made-up denied response carrying that reason, so the screen stays open in its
     * disabled state. Any other error shows a toast and finishes the activity. With neither a
     * response nor an error the wrapper is left as it was.
     */
    private void handleCanSendMessage(final int conversationId, CanSendMessageResponse response, Throwable throwable) {
        if (response != null) {
            canSendMessageWrapper = new CanSendMessageWrapper(response);
        } else if (throwable != null) {
            if (throwable instanceof HttpException) {
                BaseError error = TwineApplication.getInstance().getRetrofitHelper().parseError(throwable);
                if (error != null && "account_is_not_found".equals(error.getErrorType())) {
                    CanSendMessageResponse successResponse = new CanSendMessageResponse();
                    successResponse.setAllowed(false);
                    successResponse.setReasons(new ArrayList<>(Collections.singletonList("account_is_not_found")));
                    canSendMessageWrapper = new CanSendMessageWrapper(successResponse);
                } else {
                    withActivity(activity -> showHttpErrorAndFinish(throwable, activity));
                    return;
                }
            } else {
                withActivity(activity -> showErrorAndFinish(throwable, activity));
                return;
            }
        }

        // With a conversation already loaded only the list and partner status are rebuilt;
        // otherwise the conversation is fetched by the event's id and conversationCallback takes
        // the result.
        if (conversation != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).dismissProgressDialog();
            }
            setupMessageList();
            checkPartnerStatus();
        } else {
            // Uses the conversationId parameter, which hides the field of the same name.
            InboxService inboxService = TwineApplication.getInstance().getInboxService();
            if (inboxService != null) {
                inboxService.getConversation(conversationId, conversationCallback);
            }
        }
    }

    /**
     * Removing before posting merges bursts of calls into one refresh on the next loop pass. It
     * also stores the partner's current seen message id as lastSeenTime, which the seen-event
     * handler then treats as the earlier seen row.
     */
    private void scheduleMessagesRefresh() {
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
        lastSeenTime = getPartnerSeenMessageId();
    }

    /**
     * Only flash messages (duration > 0) that have a viewed time get their row re-bound; other
     * rows are left alone. The nudge, icebreaker and auto-delete states are updated on every call,
     * even for an out-of-range position.
     */
    private void refreshMessageAt(int position) {
        if (messagesAdapter != null && position >= 0 && position < messagesAdapter.getItemCount()) {
            InboxMessage message = messagesAdapter.getMessageAt(position);
            if (message != null && conversation != null && conversation.getMessages() != null) {
                if (message.getFlashDuration() > 0 && message.getFlashViewedAt() > 0) {
                    messagesAdapter.notifyItemChanged(position);
                    // Also refresh the nearest previous item that is not of view type 3
                    for (int i = position - 1; i >= 0; i--) {
                        if (messagesAdapter.getItemViewType(i) != 3) {
                            messagesAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
        updateNudgeButton();
        updateIceBreakers();
        updateAutoDelete();
    }

    private void hideIceBreakers() {
        // The legacy layout has only the button; the panel layout also hides its touch overlay and
        // moves the message list back to zero offset so it is not left shifted by an earlier
        // expand.
        if (isLegacyLayout) {
            binding.iceBreakerButtonLayout.setVisibility(View.GONE);
        } else {
            binding.touchView.setVisibility(View.GONE);
            binding.iceBreakerContentLayout.setVisibility(View.GONE);
            binding.messagesRecycler.setTranslationY(0);
        }
    }

    /**
     * Resends through the service without appending the message again, because it is already in
     * the list.
     */
    private void resendMessage(InboxMessage inboxMessage) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            inboxService.sendMessage(conversation, inboxMessage);
        }
    }

    /**
     * The identity check lets this run on every adapter rebuild while adding the callback only
     * once per player. The callbacks copy player progress and state into the matching message's
     * audio info and notify that row with the message as payload.
     */
    private void setupAudioPlayerCallback() {
        if (callbackAudioPlayer == audioPlayer) return;
        callbackAudioPlayer = audioPlayer;
        audioPlayer.addCallback(new AudioPlayer.PlayerCallback() {
            @Override
            public void onMessageChanged(AudioMessageModel oldModel, AudioMessageModel newModel) {
                // The row that was playing is reset to progress 0 and state 0, so only the new row
                // shows playback.
                if (oldModel != null) {
                    int position = messagesAdapter.findPositionById(oldModel.getId());
                    if (position != -1) {
                        InboxMessage message = messagesAdapter.getMessageAt(position);
                        if (message != null) {
                            InboxMediaInfo audioInfo = message.getAudioInfo();
                            audioInfo.setProgress(0);
                            audioInfo.setState(0);
                            messagesAdapter.notifyItemChanged(position, message);
                        }
                    }
                }

                int position = messagesAdapter.findPositionById(newModel.getId());
                if (position != -1) {
                    InboxMessage message = messagesAdapter.getMessageAt(position);
                    if (message != null) {
                        InboxMediaInfo audioInfo = message.getAudioInfo();
                        audioInfo.setProgress((int) newModel.getProgress());
                        audioInfo.setState(newModel.getState());
                        messagesAdapter.notifyItemChanged(position, message);
                    }
                }
            }

            @Override
            public void onMessageCompleted(AudioMessageModel model) {
                int position = messagesAdapter.findPositionById(model.getId());
                if (position != -1) {
                    InboxMessage message = messagesAdapter.getMessageAt(position);
                    if (message != null) {
                        InboxMediaInfo audioInfo = message.getAudioInfo();
                        audioInfo.setProgress(0);
                        audioInfo.setState(0);
                        messagesAdapter.notifyItemChanged(position, message);
                    }
                }
            }

            @Override
            public void onStateChanged(PlayerStateModel model) {
                int position = messagesAdapter.findPositionById(model.getAudioMessageModel().getId());
                if (position != -1) {
                    InboxMessage message = messagesAdapter.getMessageAt(position);
                    if (message != null) {
                        InboxMediaInfo audioInfo = message.getAudioInfo();
                        audioInfo.setProgress((int) model.getAudioMessageModel().getProgress());
                        audioInfo.setState(model.getPlayerState());
                        messagesAdapter.notifyItemChanged(position, message);
                    }
                }
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    /**
     * The hint and button are hidden before the guard, so they go away even when there is nothing
     * to scroll. It jumps to the last item without animation.
     */
    final void scrollToBottom() {
        binding.newMessageText.setVisibility(View.INVISIBLE);
        binding.scrollBottomFab.setVisibility(View.GONE);

        if (messagesAdapter == null || binding.messagesRecycler.getLayoutManager() == null || messagesAdapter.getItemCount() <= 0)
            return;

        binding.messagesRecycler.scrollToPosition(messagesAdapter.getItemCount() - 1);
    }

    /**
     * Binds the list only while an activity is attached, because the layout manager needs a
     * context.
     */
    private void showIceBreakerList(List setting) {
        withActivity(activity -> bindIceBreakers(setting, activity));
    }

    /**
     * Marks a message viewed only the first time (viewedAt still 0), with the current epoch
     * milliseconds, and saves it through the service. Nothing changes when the service is missing.
     */
    private void markFlashMessageViewed(InboxMessage inboxMessage) {
        InboxService service = TwineApplication.getInstance().getInboxService();
        if (service != null && inboxMessage.getViewedAt() == 0) {
            inboxMessage.setViewedAt(System.currentTimeMillis());
            inboxMessage.setViewed(true);
            service.updateMessage(inboxMessage);
        }
    }

    /**
     * Puts the input-bar holder into the child fragment manager; executePendingTransactions
     * applies the replace now, not on a later loop pass. The holder reports its bar through
     * onInputBarReady.
     */
    private void setupStickerHolder() {
        StickerHolderFragment stickerHolderFragment = StickerHolderFragment.newInstance(this, TwineCredentials.decryptedSecretOne);

        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.beginTransaction()
                .replace(R.id.inputbar_holder_frame, stickerHolderFragment)
                .commitAllowingStateLoss();
        childFragmentManager.executePendingTransactions();

        binding.stickersKeyboard.setListener(this::onKeyboardVisibilityChanged);
    }

    /**
     * Needs both the current user and a partner profile, plus an attached activity, before the
     * credit check in handleSayHi runs.
     */
    final void sendSayHi(final FeedUser feedUser) {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null || feedUser == null) return;

        withActivity(activity -> handleSayHi(user, feedUser, activity));
    }

    private void setupMessageList() {
        withActivity(this::setupMessageAdapter);
    }

    /**
     * Oversized files stop here with a toast. With a conversation, the message is appended and
     * shown first, then sent. Without one it goes through sendFirstMessage and is not added
     * locally; the new conversation comes back through send and new-conversation events. Nothing
     * is sent when the inbox service is missing.
     */
    private void sendMessage(InboxMessage inboxMessage) {
        if (checkFileSize(inboxMessage)) {
            InboxService inboxService = TwineApplication.getInstance().getInboxService();
            if (inboxService != null) {
                if (conversation != null) {
                    appendMessage(inboxMessage);
                    markUserInteracted();
                    inboxService.sendMessage(conversation, inboxMessage);
                    updateNudgeButton();
                    hideIceBreakers();
                } else {
                    final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
                    if (currentUser != null) {
                        withActivity(InboxConversationFragment::showProgress);
                        markUserInteracted();
                        inboxService.sendFirstMessage(inboxMessage, targetInboxUserId, currentUser.getName(), isDirectChatByAd);
                        hideIceBreakers();
                    }
                }
            }
        }
    }

    /**
     * Observes the application's inbox service LiveData with this fragment as lifecycle owner; the
     * observer object also receives the activity.
     */
    private void observeInboxService() {
        withActivity(this::registerInboxServiceObserver);
    }

    /**
     * Sends the seen event and also updates the local seen state for the current conversation.
     */
    private void markConversationSeen() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            inboxService.sendSeenEvent(conversation);
            inboxService.updateSeenState(conversation);
        }
    }

    /**
     * Paid users always get auto-delete. A free or unknown user gets it only when sending is
     * allowed and the conversation has been replied to; for example a free user with permission on
     * an unreplied chat gets false.
     */
    private boolean isAutoDeleteEnabled() {
        User user = this.user;
        if (user == null || user.isFreeAccount()) {
            if (canSendMessage()) {
                InboxConversation conversation = this.conversation;
                if (conversation != null && conversation.isReplied()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Marks the conversation seen locally right after sending, so later calls on resume or refresh
     * find no unseen messages and send nothing more.
     */
    private void markConversationSeenIfNeeded() {
        if (TwineApplication.getInstance().getInboxService() != null && InboxUtils.hasUnseenMessages(conversation)) {
            markConversationSeen();
            conversation.setSeen(true);
        }
    }

    /**
     * Icebreakers are offered only while sending is allowed and the chat is new or not yet
     * replied.
     */
    private boolean canShowIceBreakers() {
        boolean shouldEnable = conversation == null || !conversation.isReplied();
        return canSendMessage() ? shouldEnable : false;
    }

    /**
     * Expects the recycler's layout manager to be a LinearLayoutManager already set from the
     * layout, because the endless listener is built from it here, before any adapter exists.
     */
    private void setupListeners() {
        binding.backButton.setOnClickListener(clickListener);
        binding.newMessageText.setOnClickListener(clickListener);
        binding.nudgeButton.setOnClickListener(clickListener);
        binding.sayHiLayout.setOnClickListener(clickListener);
        binding.scrollBottomFab.setOnClickListener(clickListener);
        binding.verifyNoticeCard.setOnClickListener(clickListener);
        binding.iceBreakerButtonLayout.setOnClickListener(clickListener);

        endlessScrollListener = new BottomEndlessRecyclerViewScrollListener((LinearLayoutManager) binding.messagesRecycler.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadMoreMessages();
            }
        };
        binding.messagesRecycler.addOnScrollListener(endlessScrollListener);
        binding.messagesRecycler.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Reuses a picker already in the activity's fragment manager under its class-name tag, so a
     * recreated screen does not add a second one; a new one is added hidden.
     */
    private void addPhotoFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        photoFragment = (PhotoFragment) fragmentManager.findFragmentByTag(PhotoFragment.class.getName());
        if (photoFragment == null) {
            photoFragment = PhotoFragment.newInstance();
        }

        if (!photoFragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .add(R.id.photo_fragment, photoFragment, PhotoFragment.class.getName())
                    .hide(photoFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void loadUserPhoto(LayoutInboxMatchingBinding matchingBinding, RequestManager glide) {
        glide.load(user.getPreviewMediaUrl())
                .placeholder(R.drawable.tw_image_holder)
                .error(R.drawable.tw_image_holder)
                .centerCrop()
                .into(matchingBinding.userPhoto);
    }

    /**
     * true restores normal input; false sets a locked hint on the bar. Both do nothing before the
     * input bar exists.
     */
    private void updateInputLock(boolean enable) {
        if (enable) {
            if (stickerInputBar != null)
                stickerInputBar.restoreInput();
        } else {
            if (stickerInputBar != null)
                stickerInputBar.setLockedHint("");
        }
    }

    private void loadPartnerPhoto(LayoutInboxMatchingBinding matchingBinding, RequestManager glide) {
        glide.load(UserPhoto.safeSmallProfileUrl(feedUser.getPrimaryPhoto()))
                .placeholder(R.drawable.tw_image_holder)
                .error(R.drawable.tw_image_holder)
                .centerCrop()
                .into(matchingBinding.partnerPhoto);
    }

    /**
     * Inflates the stub on first show. The notice uses the he pronoun pair only for gender "male"
     * (any case); any other value, including null, gets the she pair. If feedUser is null the stub
     * shows with its default text.
     */
    private void showReminderSentNotice(boolean shouldShow) {
        if (shouldShow) {
            if (!binding.remindedViewStub.isInflated()) {
                if (binding.remindedViewStub.getViewStub() != null)
                    binding.remindedViewStub.getViewStub().inflate();
            }

            binding.remindedViewStub.getRoot().setVisibility(View.VISIBLE);
            LayoutInboxRemindedBinding inboxRemindedBinding = (LayoutInboxRemindedBinding) binding.remindedViewStub.getBinding();
            if (inboxRemindedBinding == null) return;

            if (feedUser != null) {
                if ("male".equalsIgnoreCase(feedUser.getGender())) {
                    String sayHiConfirmWithGender = String.format(Locale.US, getString(R.string.tw_remind_inbox_notice_sent), getString(R.string.tw_say_hi_confirm_dialog_he), getString(R.string.tw_gender_he));
                    inboxRemindedBinding.reminderText.setText(sayHiConfirmWithGender);
                } else {
                    String sayHiConfirmWithGender = String.format(Locale.US, getString(R.string.tw_remind_inbox_notice_sent), getString(R.string.tw_say_hi_confirm_dialog_she), getString(R.string.tw_gender_she));
                    inboxRemindedBinding.reminderText.setText(sayHiConfirmWithGender);
                }
            }
        } else {
            if (binding.remindedViewStub.isInflated())
                binding.remindedViewStub.getRoot().setVisibility(View.GONE);
        }
    }

    private void loadPartnerVideoThumbnail(LayoutInboxMatchingBinding matchingBinding, RequestManager glide) {
        glide.load(UserVideo.safeLargeThumbnailUrl(feedUser.getPrimaryVideo()))
                .placeholder(R.drawable.tw_image_holder)
                .error(R.drawable.tw_image_holder)
                .centerCrop()
                .into(matchingBinding.partnerPhoto);
    }

    /**
     * The text is filled in only when feedUser is known; the layout is shown either way.
     */
    private void showReminderReceivedNotice(boolean shouldShow) {
        if (shouldShow) {
            if (feedUser != null) {
                String pronoun = "male".equalsIgnoreCase(feedUser.getGender()) ? getString(R.string.tw_say_hi_confirm_dialog_he) : getString(R.string.tw_say_hi_confirm_dialog_she);
                String reminderNotice = String.format(Locale.US, getString(R.string.tw_remind_inbox_notice_received), getPartnerName(), pronoun);
                binding.replyReminderTitleText.setText(reminderNotice);
            }

            binding.replyReminderLayout.setVisibility(View.VISIBLE);
        } else {
            binding.replyReminderLayout.setVisibility(View.GONE);
        }
    }

    private static void showMaxVideoSizeToast(FragmentActivity activity) {
        Toast.makeText(activity, activity.getString(R.string.global_maximum_file_size_is_mb, 25), Toast.LENGTH_LONG).show();
    }

    /**
     * Showing the verify notice also hides the icebreakers, so the two do not cover each other.
     */
    private void showVerifyPhotoNotice(boolean shouldShow) {
        if (shouldShow) {
            binding.verifyNoticeCard.setVisibility(View.VISIBLE);
            binding.verifyNoticeText.setText(getString(R.string.tw_verify_photo_chat_title));

            hideIceBreakers();
        } else {
            binding.verifyNoticeCard.setVisibility(View.GONE);
        }
    }

    private static void showMaxAudioSizeToast(FragmentActivity activity) {
        Toast.makeText(activity, activity.getString(R.string.global_maximum_file_size_is_mb, 5), Toast.LENGTH_LONG).show();
    }

    private void showUnavailableLayout(boolean isVisible) {
        if (binding != null)
            binding.disabledLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Deletion runs through the service; the list changes only when InboxDeleteMessageEvent
     * reports success.
     */
    private void deleteMessage(InboxMessage message, View view) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            inboxService.deleteMessage(conversation.getId(), message);
        }
    }

    /** Opens the message's photo full screen in the media viewer. */
    void showAttachment(InboxPhotoInfo attachment) {
        withActivity(activity -> {
            // The viewer gets the photo's remote URL as its image path, with the photo reviewer
            // type.
            Intent starter = new Intent(activity, com.mingle.twine.activities.mymedia.MediaViewerActivity.class);
            starter.putExtra("reviewer_type", "type_photo");
            starter.putExtra("arg_image_path", attachment.getUrl());
            activity.startActivity(starter);
        });
    }

    /**
     * Counterpart of hideIceBreakers; the panel layout also shows the touch overlay that collapses
     * the list on tap.
     */
    private void showIceBreakers() {
        if (isLegacyLayout) {
            binding.iceBreakerButtonLayout.setVisibility(View.VISIBLE);
        } else {
            binding.touchView.setVisibility(View.VISIBLE);
            binding.iceBreakerContentLayout.setVisibility(View.VISIBLE);
        }
    }

    private static void showHttpErrorAndFinish(Throwable throwable, FragmentActivity activity) {
        Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * A tapped item is compared by its label in onMessageOptionSelected, so the labels must be the
     * same strings used to build the options.
     */
    private void showMessageOptions(Context context, final InboxMessage inboxMessage, final String[] options) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setItems(options, (dialog, which) -> onMessageOptionSelected(context, options, inboxMessage, dialog, which));
        builder.show();
    }

    private static void showErrorAndFinish(Throwable throwable, FragmentActivity activity) {
        Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * Showing adds or un-hides the picker and returns true. Hiding returns whether it was visible
     * before, then hides it if it is added. The click listener is set on every call, because the
     * instance found by tag may not be the one held before.
     */
    private boolean togglePhotoFragment(FragmentActivity activity, boolean toShow) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        photoFragment = (PhotoFragment) fragmentManager.findFragmentByTag(PhotoFragment.class.getName());
        if (photoFragment == null)
            photoFragment = PhotoFragment.newInstance();
        photoFragment.setMediaClickListener(this);

        if (toShow) {
            if (!photoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .add(R.id.photo_fragment, photoFragment, PhotoFragment.class.getName())
                        .show(photoFragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .show(photoFragment)
                        .commitAllowingStateLoss();
            }
            return true;
        }

        boolean hasContent = photoFragment.isVisible();
        if (photoFragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .hide(photoFragment)
                    .commitAllowingStateLoss();
        }
        return hasContent;
    }

    private void onIceBreakerHeaderClick(View view) {
        toggleIceBreakers();
    }

    /**
     * A conversation with status "left" locks the input with a notice and refreshes locally; any
     * other status asks the service for the latest messages, which come back as
     * InboxGetLatestMessageEvent. Needs stickerInputBar to be set, as setupStickerInputBar
     * ensures.
     */
    final void updateConversationState() {
        if (conversation != null) {
            if ("left".equalsIgnoreCase(conversation.getStatus())) {
                stickerInputBar.setLockedHint(getString(R.string.tw_inbox_conversation_has_left));
                scheduleMessagesRefresh();

                binding.messagesRecycler.setVisibility(View.VISIBLE);
            } else {
                InboxService inboxService = TwineApplication.getInstance().getInboxService();
                if (inboxService != null) {
                    inboxService.loadLatestMessages(conversation.getId());
                }
            }
        }

        markConversationSeenIfNeeded();
        checkPartnerStatus();
    }

    /**
     * With the button layout the tap is passed on as a click on it. With the panel layout the list
     * slides down by its own height, the arrow turns back to 0 and the message list moves the same
     * distance.
     */
    private void onIceBreakerOverlayClick(View view) {
        if (binding.iceBreakerButtonLayout.getVisibility() == View.VISIBLE) {
            binding.iceBreakerButtonLayout.performClick();
        } else if (binding.iceBreakerContentLayout.getVisibility() == View.VISIBLE) {
            binding.iceBreakerContentLayout.animate().translationY(binding.iceBreakerRecycler.getHeight()).setDuration(300).start();
            binding.arrowImage.animate().rotation(0).setDuration(300).start();
            binding.messagesRecycler.animate().translationY(binding.iceBreakerRecycler.getHeight()).setDuration(300).start();
        }
    }

    /**
     * Nothing to check until a conversation exists, because the check reads the partner taken from
     * it.
     */
    private void checkPartnerStatus() {
        if (conversation == null) return;
        withActivity(this::updatePartnerStatus);
    }

    /**
     * The adapter, layout manager, header text and click handlers are set up only once; later
     * calls just show the icebreakers again. With no current user no adapter is built, yet the
     * icebreakers still show. A new global-layout listener is added on every call.
     */
    private void bindIceBreakers(List setting, FragmentActivity activity) {
        if (iceBreakerAdapter == null) {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                String partnerName = getPartnerName();
                iceBreakerAdapter = new IceBreakerAdapter(partnerName);
                iceBreakerAdapter.setListener(this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                binding.iceBreakerRecycler.setLayoutManager(linearLayoutManager);
                binding.iceBreakerRecycler.setAdapter(iceBreakerAdapter);
                iceBreakerAdapter.setMessages(setting);

                // The header includes the user's own name and shows it in bold.
                String icebreakerName = String.format(Locale.US, getString(R.string.tw_ice_break_name), currentUser.getName());
                SpannableStringBuilder builder = TwineUtils.highlightText(icebreakerName, Typeface.DEFAULT_BOLD, currentUser.getName());
                binding.iceBreakerNameText.setText(builder, TextView.BufferType.SPANNABLE);

                binding.iceBreakerNameLayout.setOnClickListener(this::onIceBreakerHeaderClick);
                binding.touchView.setOnClickListener(this::onIceBreakerOverlayClick);
            }
        }
        binding.iceBreakerRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new InboxConversationFragmentClosure15(this));

        showIceBreakers();
    }

    /**
     * Example: a user cached 31 minutes ago gives 1,860,000 ms, which is over 1,800,000, so the
     * ids are loaded on IO and the users requested. The return after the first hit means several
     * stale users still cause one request.
     */
    private void refreshConversationUsers() {
        if (conversation == null) return;
        // Refetch the conversation's users when any of them is older than 30 minutes or lacks an avatar
        for (int i = 0; i < conversation.getUsers().size(); i++) {
            if (System.currentTimeMillis() - conversation.getUsers().get(i).getCacheTime() > 1800000L
                    || TextUtils.isEmpty(conversation.getUsers().get(i).getAvatarUrl())) {
                Single.fromCallable(this::fetchConversationUserIds)
                        .compose(SchedulerUtils.ioScheduler())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(this::fetchConversationUsers, Log::errorStackTrace);
                return;
            }
        }
    }

    /**
     * Asks the icebreaker panel to lay out again when the keyboard opens while it is visible.
     */
    private void onKeyboardVisibilityChanged(boolean keyboardShow) {
        if (keyboardShow && binding.iceBreakerContentLayout.getVisibility() == View.VISIBLE) {
            binding.iceBreakerContentLayout.requestLayout();
        }
    }

    /**
     * Sets the player callback first because the adapter is built with that player. Removing
     * before adding the scroll listener keeps rebuilt adapters from stacking duplicate listeners.
     * After the first refresh it scrolls to the bottom and updates every state view.
     */
    private void setupMessageAdapter(FragmentActivity activity) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            inboxService.setCurrentConversation(conversation);
        }

        setupAudioPlayerCallback();
        messagesAdapter = new InboxMessagesRecycleViewAdapter(
                audioPlayer,
                activity,
                user,
                conversation,
                itemClickListener,
                itemLongClickListener,
                this,
                retryClickListener);
        binding.messagesRecycler.setAdapter(messagesAdapter);
        binding.messagesRecycler.removeOnScrollListener(messageScrollListener);
        binding.messagesRecycler.addOnScrollListener(messageScrollListener);
        scheduleMessagesRefresh();
        refreshConversationUsers();

        if (partnerInboxUser != null && !TextUtils.isEmpty(partnerInboxUser.getName())) {
            String powerAccountDescription = String.format(Locale.US, getString(R.string.tw_plus_power_account_conversation), partnerInboxUser.getName());
            // isAdded guards the text update so it is skipped once the fragment has been removed.
            if (isAdded()) {
                SpannableStringBuilder builder = TwineUtils.highlightText(powerAccountDescription, null, partnerInboxUser.getName());
                binding.powerAccountText.setText(builder, TextView.BufferType.SPANNABLE);
            }
        }

        scrollToBottom();
        updateMatchingHeader();
        updateReminderState();
        updateIceBreakers();
        updateNudgeButton();
        updateAutoDelete();
    }

    private void registerInboxServiceObserver(FragmentActivity activity) {
        TwineApplication.getInstance().getInboxServiceLiveData().observe(this, new InboxConversationFragmentClosure6(this, activity));
    }

    /**
     * Only RESULT_OK results reach the input bar; canceled previews are dropped.
     */
    private void onMediaPreviewResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (stickerInputBar != null) {
                stickerInputBar.onMediaResult(result.getResultCode(), result.getData());
            }
        }
    }

    /**
     * For a loaded conversation, the first post is replaced by the second, so only one refresh
     * runs after the jump to the bottom. A failure shows the parsed server message, updates the
     * wrapper from the error reason and refreshes the reminder and nudge states. For a first
     * message, success stores the new id so a later NewConversationEvent with that id loads the
     * conversation.
     */
    private void handleSendMessageEvent(InboxSendMessageEvent event, FragmentActivity activity) {
        if (!event.isNewConversation()) {
            if (conversation != null && event.getConversationId() == conversation.getId()) {
                scheduleMessagesRefresh();
                scrollToBottom();
                scheduleMessagesRefresh();

                if ("failed".equalsIgnoreCase(event.getStatus())) {
                    ((BaseTwineActivity) activity).dismissProgressDialog();

                    Throwable throwable = event.getError();
                    if (throwable != null) {
                        String message = TwineApplication.getInstance().getRetrofitHelper().getErrorMessageOr(throwable, getString(R.string.tw_error_unknown));
                        if (!TextUtils.isEmpty(message)) {
                            TwineDialogHelper.showErrorDialog(getContext(), message, null);
                        } else if (!TextUtils.isEmpty(throwable.getMessage())) {
                            TwineDialogHelper.showErrorDialog(activity, throwable.getMessage(), null);
                        }
                    }

                    if (!TextUtils.isEmpty(event.getErrorReason())) {
                        canSendMessageWrapper = CanSendMessageWrapper.fromError(event.getErrorReason());
                    }

                    updateReminderState();
                    updateNudgeButton();
                }
            }
        } else {
            if ("success".equalsIgnoreCase(event.getStatus())) {
                conversationId = event.getConversationId();
            } else {
                ((BaseTwineActivity) activity).dismissProgressDialog();

                Throwable throwable = event.getError();
                if (throwable != null) {
                    TwineDialogHelper.showErrorDialog(activity, throwable.getMessage(), null);
                }

                if (!TextUtils.isEmpty(event.getErrorReason())) {
                    canSendMessageWrapper = CanSendMessageWrapper.fromError(event.getErrorReason());
                }

                updateReminderState();
                updateNudgeButton();
            }
        }
    }

    /**
     * Each upload-failure handler takes the optimistic local message out of the conversation list
     * and refreshes, so a failed upload disappears from the screen.
     */
    private void onVideoUploadFailed(InboxUploadVideoEvent event, FragmentActivity activity) {
        Toast.makeText(activity, activity.getString(R.string.inbox_message_send_failed), Toast.LENGTH_SHORT).show();
        conversation.getMessages().remove(event.getMessage());
        scheduleMessagesRefresh();
    }

    private void onPhotoUploadFailed(InboxUploadPhotosEvent event, FragmentActivity activity) {
        Toast.makeText(activity, activity.getString(R.string.inbox_message_send_failed), Toast.LENGTH_SHORT).show();
        conversation.getMessages().remove(event.getMessage());
        scheduleMessagesRefresh();
    }

    private void onAudioUploadFailed(InboxUploadAudioEvent event, FragmentActivity activity) {
        Toast.makeText(activity, activity.getString(R.string.inbox_message_send_failed), Toast.LENGTH_SHORT).show();
        conversation.getMessages().remove(event.getMessage());
        scheduleMessagesRefresh();
    }

    private void initPhotoFragment() {
        withActivity(this::addPhotoFragment);
    }

    /**
     * Runs on the IO scheduler. A missing cache entry yields an empty conversation with id 0,
     * which onConversationLoaded ignores.
     */
    private InboxConversation loadConversation(InboxService inboxService) {
        InboxConversation inboxConversation = inboxService.getCachedConversation(conversationId);
        if (inboxConversation == null)
            inboxConversation = new InboxConversation();

        return inboxConversation;
    }

    /**
     * Adds the message to the shown list before the server answers and moves lastMessageAt to its
     * creation time. The refresh is skipped while the recycler is in layout, but the jump to the
     * bottom still happens.
     */
    private void appendMessage(InboxMessage inboxMessage) {
        conversation.getMessages().add(inboxMessage);
        conversation.setLastMessageAt(inboxMessage.getCreatedAt());
        if (!binding.messagesRecycler.isComputingLayout())
            scheduleMessagesRefresh();
        scrollToBottom();
    }

    private void onConversationLoaded(InboxService inboxService, InboxConversation loadedConversation) {
        // A null result or the empty id-0 placeholder from loadConversation leaves the current
        // state unchanged.
        if (loadedConversation != null && loadedConversation.getId() != 0) {
            this.conversation = loadedConversation;
            conversationId = conversation.getId();

            currentInboxUser = inboxService.getCurrentInboxUser(conversation);
            partnerInboxUser = inboxService.getPartnerInboxUser(conversation);

            setupMessageList();
            checkPartnerStatus();
            binding.messagesRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero offset means expanded, so the panel slides down by the recycler height with the arrow
     * at 0; otherwise it slides back to 0 with the arrow at 180. Example: a 120 px recycler moves
     * the panel and the message list to 120, and the next call returns both to 0. Only the message
     * list's animation end clears the busy flag.
     */
    final void toggleIceBreakers() {
        if (isIceBreakerAnimating) return;
        isIceBreakerAnimating = true;

        binding.iceBreakerRecycler.setVisibility(View.VISIBLE);
        int translationY;
        int rotation;
        if (binding.iceBreakerContentLayout.getTranslationY() == 0) {
            translationY = binding.iceBreakerRecycler.getHeight();
            rotation = 0;
        } else {
            translationY = 0;
            rotation = 180;
        }

        binding.iceBreakerContentLayout.animate()
                .translationY(translationY)
                .setDuration(300)
                .start();
        binding.arrowImage.animate()
                .rotation(rotation)
                .setDuration(300)
                .start();
        binding.messagesRecycler.animate()
                .translationY(translationY)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isIceBreakerAnimating = false;
                    }
                })
                .start();
    }

    /**
     * Dismisses the progress dialog first. With a conversation loaded it only refreshes when the
     * ids match. Without one, an event for the stored id loads the cached conversation on success
     * and finishes the activity otherwise; events for other ids are ignored.
     */
    private void handleNewConversationEvent(NewConversationEvent event, FragmentActivity activity) {
        ((BaseTwineActivity) activity).dismissProgressDialog();

        if (conversation != null) {
            if (conversation.getId() == event.getConversationId()) {
                scheduleMessagesRefresh();
            }
        } else {
            if (event.getConversationId() == conversationId) {
                InboxService inboxService = TwineApplication.getInstance().getInboxService();
                if (inboxService != null && "success".equalsIgnoreCase(event.getStatus())) {
                    Single.fromCallable(() -> loadConversation(inboxService))
                            .compose(SchedulerUtils.ioScheduler())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(inboxConversation -> onConversationLoaded(inboxService, inboxConversation),
                                    Log::errorStackTrace);
                } else {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Needs a user, a wrapper, and no account_is_not_found or require_verified_partner reason.
     * Paid users pass without the allowed flag; free users also need isAllowed. Example: a paid
     * user whose response is not allowed but has no blocking reason can still send.
     */
    private boolean canSendMessage() {
        boolean isFreeAccount = user != null && user.isFreeAccount();
        return user != null
                && canSendMessageWrapper != null
                && !canSendMessageWrapper.isAccountNotFound()
                && !canSendMessageWrapper.requiresVerifiedPartner()
                && (!isFreeAccount || canSendMessageWrapper.isAllowed());
    }

    /**
     * This is where the user field is first filled. Every input type is enabled and the lock
     * cleared, then conversation state is applied right away if the conversation arrived earlier.
     */
    private void setupStickerInputBar(StickerInputBar chatInputBar, FragmentActivity activity) {
        stickerInputBar = chatInputBar;
        stickerInputBar.setFragmentManager(getChildFragmentManager());
        stickerInputBar.setInputBarActionHandler(inputBarActionHandler);

        user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.getUserSetting() != null) {
            stickerInputBar.setEnterKeyToSend(user.getUserSetting().isEnterToSend());
        }

        stickerInputBar.setFlashColor(ContextCompat.getColor(activity, R.color.colorStickerFlash));
        stickerInputBar.setIconColor(ContextCompat.getColor(activity, R.color.tw_inputbar_color_unselected));
        stickerInputBar.setActiveColor(ContextCompat.getColor(activity, R.color.tw_primaryColor));

        stickerInputBar.setEnabled(true);
        stickerInputBar.setEnableText(true);
        stickerInputBar.setEnableAudio(true);
        stickerInputBar.setEnablePhotoAndVideo(true);
        stickerInputBar.setLockedHint("");

        if (conversation != null) {
            updateConversationState();
        }
    }

    /**
     * Stops while a page is loading, after an empty page, with no adapter or items, or when the
     * first item has view type 0.
     */
    private void loadMoreMessages() {
        if (isLoadingMore || isMessageListEmpty) return;
        if (messagesAdapter == null || messagesAdapter.getItemCount() <= 0 || messagesAdapter.getItemViewType(0) == 0)
            return;

        requestMoreMessages(true);
    }

    /**
     * Called on the IO scheduler from openMediaPreview to resolve the picked item's content URI
     * into a file path. Only the matching photo or video extra gets a path; auto-delete defaults
     * to enabled when there is no input bar.
     */
    private Intent createMediaPreviewIntent(FragmentActivity activity, AlbumMediaAdapter.MediaClickEvent event) {
        Intent intent = new Intent(activity, MediaPreviewActivity.class);
        intent.putExtra("photo_path", event.item.isImage() ? PathUtils.getPath(activity, event.item.getContentUri()) : null);
        intent.putExtra("video_path", event.item.isVideo() ? PathUtils.getPath(activity, event.item.getContentUri()) : null);
        intent.putExtra("enable_auto_delete", stickerInputBar == null || stickerInputBar.getEnableAutoDelete());

        return intent;
    }

    private void updateAutoDelete() {
        if (stickerInputBar != null) {
            stickerInputBar.setEnableAutoDelete(isAutoDeleteEnabled());
        }
    }

    /**
     * The intent is built on IO, then launched on the main thread through the launcher, so the
     * preview's result comes back to onMediaPreviewResult.
     */
    private void openMediaPreview(AlbumMediaAdapter.MediaClickEvent event, FragmentActivity activity) {
        Single.fromCallable(() -> createMediaPreviewIntent(activity, event))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(activityResultLauncher::launch, Throwable::printStackTrace);
    }

    /**
     * Does nothing until both the wrapper and feedUser exist. A sent reminder shows the sent
     * notice unless the two users are already matched; a pending reply shows the received notice;
     * otherwise only the verify notice may show. The input lock then follows canSendMessage.
     */
    private void updateReminderState() {
        if (canSendMessageWrapper == null || feedUser == null) return;

        if (canSendMessageWrapper.hasSentReminder()) {
            boolean isAlreadyConnectedOrMatched = feedUser != null && (feedUser.isMatched() || user.hasMatchId(feedUser.getId()));

            showReminderSentNotice(!isAlreadyConnectedOrMatched);
            showReminderReceivedNotice(false);
            showVerifyPhotoNotice(canSendMessageWrapper.requiresVerifiedPartner());
        } else if (canSendMessageWrapper.needsToReplyReminder()) {
            showReminderSentNotice(false);
            showReminderReceivedNotice(true);
            showVerifyPhotoNotice(false);
        } else {
            showReminderSentNotice(false);
            showReminderReceivedNotice(false);
            showVerifyPhotoNotice(canSendMessageWrapper.requiresVerifiedPartner());
        }
        updateInputLock(canSendMessage());
    }

    /**
     * Builds a text message from the generated text, with sender details when a conversation
     * exists, sends it and hides the icebreakers.
     */
    private void sendGeneratedIcebreaker(String aiText) {
        InboxMessage inboxMessage = new InboxMessage();
        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            if (user != null) {
                inboxMessage.setSenderUserId(user.getId());
            }
            inboxMessage.setSender(currentInboxUser);

        } else {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setSenderUserId(currentUser.getId());
            }
        }

        inboxMessage.setMine(true);
        inboxMessage.setContent(aiText);
        sendMessage(inboxMessage);

        TrackingUtil.logIceBreakerSent(inboxMessage.getId());
        hideIceBreakers();
    }

    /**
     * Hides first, so the icebreakers come back only when the rules allow and the input panel is
     * closed. The panel layout takes its items from the session manager's getIgnoredUsers list
     * when it is non-empty, otherwise from AppRepository.loadSettings; load errors are only
     * logged.
     */
    private void updateIceBreakers() {
        hideIceBreakers();

        if (canShowIceBreakers() && (stickerInputBar == null || !stickerInputBar.isPanelOpen())) {
            if (isLegacyLayout) {
                showIceBreakers();
            } else if (TwineSessionManager.getInstance().getIgnoredUsers().size() > 0) {
                showIceBreakerList(TwineSessionManager.getInstance().getIgnoredUsers());
            } else {
                ((Single<List>) AppRepository.getInstance()
                        .loadSettings())
                        .as(AutoDispose.<List>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(setting -> showIceBreakerList(setting),
                                Timber::d);
            }
        }
    }

    /**
     * Only a BaseTwineActivity can run the interstitial-then-continue step; any other host ignores
     * the tap.
     */
    private void handlePartnerClick(InboxUser inboxUser, FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitialThen(new InboxConversationFragmentClosure10(this, activity, inboxUser));
        }
    }

    /**
     * The header shows only for a loaded, unreplied conversation whose partner is matched through
     * the profile flag or the user's match ids. The partner image prefers the primary photo, then
     * the video thumbnail; with neither, it is not loaded.
     */
    private void updateMatchingHeader() {
        boolean isActiveAndNotBlocked = this.conversation != null && !this.conversation.isReplied() && this.feedUser != null && (this.feedUser.isMatched() || this.user.hasMatchId(this.feedUser.getId()));
        if (isActiveAndNotBlocked) {
            if (!binding.matchingViewStub.isInflated()) {
                if (binding.matchingViewStub.getViewStub() != null)
                    binding.matchingViewStub.getViewStub().inflate();
            }

            binding.matchingViewStub.getRoot().setVisibility(View.VISIBLE);
            LayoutInboxMatchingBinding matchingBinding = (LayoutInboxMatchingBinding) binding.matchingViewStub.getBinding();
            if (matchingBinding == null) return;

            GlideUtil.withGlide(requireContext(), glide -> loadUserPhoto(matchingBinding, glide));

            if (feedUser.getPrimaryPhoto() != null) {
                GlideUtil.withGlide(requireContext(), glide -> loadPartnerPhoto(matchingBinding, glide));
            } else if (feedUser.getPrimaryVideo() != null) {
                GlideUtil.withGlide(requireContext(), glide -> loadPartnerVideoThumbnail(matchingBinding, glide));
            }
        } else {
            if (binding.matchingViewStub.isInflated())
                binding.matchingViewStub.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Example: 10 credits against a charm cost of 10 passes the check. The confirm dialog appears
     * only while the shown counter is below 1, so only the first time; after that the charm is
     * sent straight away with the "coin" option. Too few credits shows the out-of-coin dialog.
     */
    private void handleSayHi(final User user, final FeedUser feedUser, FragmentActivity activity) {
        if (user.getCredits() >= user.getChannelSettings().getSpendCreditRules().getSendCharm()) {
            if (UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(activity) < 1) {
                UserSharedPrefs.getInstance().setDisplaySayHiConfirmDialogTime(activity, UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(activity) + 1);
                TwineDialogHelper.showSayHiConfirmDialog(activity, new InboxConversationFragmentClosure12(this, activity, feedUser));
            } else if (activity instanceof BaseTwineActivity) {
                TrackingScreenNames.screenName = "conversation";
                ((BaseTwineActivity) activity).sendCharmWithOption(feedUser, "coin", getClass().getName());
            }
        } else {
            TwineDialogHelper.showOutOfCoinDialog(activity, "say_hi", new InboxConversationFragmentClosure13(this, activity, feedUser));
        }
    }

    /**
     * Shown only for a free user while the chat is not disabled and the last message came from
     * that user. Example: if the last message is the user's own but the partner still owes a
     * reminder reply, the reason check hides the nudge.
     */
    private void updateNudgeButton() {
        boolean shouldShowNudge = false;
        if (user != null && user.isFreeAccount() && binding != null && binding.disabledLayout.getVisibility() != View.VISIBLE && conversation != null) {
            ArrayList<InboxMessage> messages = conversation.getMessages();
            if (!TwineUtils.isNullOrEmpty(messages)) {
                int lastIndex = messages.size() - 1;
                InboxMessage latestMessage = messages.get(lastIndex);
                shouldShowNudge = latestMessage != null && latestMessage.getSender() != null && latestMessage.getSender().getUserId() == user.getId();
            }

            if (canSendMessageWrapper != null && (canSendMessageWrapper.needsToReplyReminder()
                    || canSendMessageWrapper.requiresVerifiedPartner()
                    || canSendMessageWrapper.isAccountNotFound()))
                shouldShowNudge = false;
        }

        if (binding != null)
            binding.nudgeButton.setVisibility(shouldShowNudge ? View.VISIBLE : View.GONE);
    }

    private static void showProgress(FragmentActivity activity) {
        ((BaseTwineActivity) activity).showProgressDialog(false);
    }

    /**
     * Records that the user interacted and lets the activity schedule an interstitial only when
     * feedback or a rating prompt is due.
     */
    private void markUserInteracted() {
        AppSharedPrefs.getInstance().setUserHasInteracted(TwineApplication.getInstance(), true);
        if (AppSharedPrefs.getInstance().shouldShowFeedbackOrRating(TwineApplication.getInstance())) {
            if (getActivity() instanceof BaseTwineActivity) {
                ((BaseTwineActivity) getActivity()).scheduleInterstitial();
            }
        }
    }

    /**
     * Matching is done by comparing localized labels ignoring case.
     */
    private void onMessageOptionSelected(Context context, String[] options, InboxMessage inboxMessage, DialogInterface dialog, int which) {
        if (context.getString(R.string.tw_copy).equalsIgnoreCase(options[which])) {
            TwineUtils.copyToClipboard(context, inboxMessage.getContent());
        } else if (getString(R.string.tw_delete).equalsIgnoreCase(options[which])) {
            confirmDeleteMessage(context, inboxMessage);
        }
    }

    /**
     * Example: with 50 items and the last visible at 35, 35 < 40 shows the button; at 42 it hides.
     * The button also stays hidden while the new-message hint is visible.
     */
    private void updateScrollToBottomButton() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.messagesRecycler.getLayoutManager();
        if (layoutManager == null || binding.newMessageText.getVisibility() == View.VISIBLE) {
            binding.scrollBottomFab.setVisibility(View.GONE);
        } else if (layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 10) {
            binding.scrollBottomFab.setVisibility(View.VISIBLE);
        } else {
            binding.scrollBottomFab.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the IO scheduler; the partner is unavailable only when known and absent from the
     * block-list check, and with no partner yet the result is false.
     */
    private Boolean checkPartnerUnavailable(FragmentActivity activity) {
        InboxUser partnerInboxUser = this.partnerInboxUser;
        if (partnerInboxUser == null || UserDataManager.INSTANCE.isNotInBlockList(partnerInboxUser.getId())) {
            return Boolean.FALSE;
        } else {
            return Boolean.TRUE;
        }
    }

    /**
     * For a blocked partner, focus is taken off the input and the keyboard hidden before the
     * disabled layout covers the screen.
     */
    private void onPartnerStatusChecked(FragmentActivity activity, Boolean unavailable) {
        if (unavailable && stickerInputBar != null) {
            stickerInputBar.clearFocus();
            KeyboardUtil.hideKeyboardFromWindow(activity, stickerInputBar.getWindowToken());
        }
        showUnavailableLayout(unavailable);
    }

    /**
     * Example: a 30 MB video (31,457,280 bytes) exceeds 26,214,400 and is rejected with the 25 MB
     * toast. File.length returns 0 for a missing file, so such a file passes. Messages without a
     * local file also pass.
     */
    private boolean checkFileSize(InboxMessage inboxMessage) {
        if (!TextUtils.isEmpty(inboxMessage.getLocalPhotoPath())) {
            // Photos are sent without a size check
            return true;
        } else if (!TextUtils.isEmpty(inboxMessage.getLocalVideoPath())) {
            File video = new File(inboxMessage.getLocalVideoPath());
            if (video.length() > MAX_IMAGE_VIDEO_FILE_SIZE_IN_BYTES) {
                withActivity(InboxConversationFragment::showMaxVideoSizeToast);
                return false;
            }
            return true;
        } else if (!TextUtils.isEmpty(inboxMessage.getLocalAudioPath())) {
            File audio = new File(inboxMessage.getLocalAudioPath());
            if (audio.length() > MAX_AUDIO_FILE_SIZE_IN_BYTES) {
                withActivity(InboxConversationFragment::showMaxAudioSizeToast);
                return false;
            }
        }
        return true;
    }

    /**
     * The block-list check runs on IO and the UI update on the scheduler's observe thread, with
     * disposal tied to this fragment's ON_DESTROY.
     */
    private void updatePartnerStatus(FragmentActivity activity) {
        Single.fromCallable(() -> checkPartnerUnavailable(activity))
                .compose(SchedulerUtils.ioScheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                        unavailable -> onPartnerStatusChecked(activity, unavailable),
                        Throwable::printStackTrace);
    }

    private void clearInputText() {
        if (stickerInputBar != null && stickerInputBar.getEditTextMessage() != null)
            stickerInputBar.getEditTextMessage().setText("");
    }

    /**
     * Runs on the IO scheduler; with no service it returns an empty list, so
     * fetchConversationUsers sends nothing.
     */
    private ArrayList fetchConversationUserIds() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            return inboxService.getConversationUserIds(conversation.getId());
        } else {
            return new ArrayList<>(0);
        }
    }

    private void confirmDeleteMessage(Context context, InboxMessage message) {
        TwineDialogHelper.showConfirmDialog(
                context,
                "",
                getString(R.string.inbox_message_delete),
                view -> deleteMessage(message, view),
                null);
    }

    /**
     * Requests users only for a non-empty id list, for the current conversation.
     */
    private void fetchConversationUsers(ArrayList strings) {
        if (!TwineUtils.isNullOrEmpty(strings)) {
            TwineApplication.getInstance().onInboxUsersRequested(conversation.getId(), strings, false);
        }
    }

    /**
     * A matched system message is one with no sender whose text equals the match notice, ignoring
     * case.
     */
    private boolean hasMatchedMessage() {
        ArrayList<InboxMessage> inboxMessages = conversation.getMessages();
        if (!TwineUtils.isNullOrEmpty(inboxMessages)) {
            for (InboxMessage msg : inboxMessages) {
                if (msg.getSender() == null && "You two have been matched!".equalsIgnoreCase(msg.getContent())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Fades the progress bar in or out over 200 ms; the request is made only when the conversation
     * already holds messages. onEvent(InboxGetMoreMessageEvent) fades the bar out again.
     */
    private void requestMoreMessages(boolean shouldLoad) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null && conversation != null && conversation.getMessages().size() > 0)
            inboxService.loadMoreMessages(conversation.getId());

        binding.progressBarLayout.animate().alpha(shouldLoad ? 1 : 0).setDuration(200).start();
    }

    /**
     * Sender details are filled only when a conversation exists. The original URL goes to the
     * preview dialog and the fixed-height URL to the list, and flash duration comes from the input
     * bar when there is one.
     */
    private InboxMessage createGiphyMessage(final GiphyData giphyData) {
        if (giphyData == null || giphyData.getImages() == null) return null;
        final InboxMessage inboxMessage = new InboxMessage();
        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            inboxMessage.setSenderUserId(user.getId());
            inboxMessage.setSender(currentInboxUser);
        } else {
            final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setSenderUserId(currentUser.getId());
            }
        }
        inboxMessage.setMine(true);
        inboxMessage.setContentType("giphy");

        InboxGiphyContent inboxGiphyContent = new InboxGiphyContent();
        inboxGiphyContent.setId(giphyData.getId());
        if (giphyData.getImages().getOriginal() != null) {
            inboxGiphyContent.setOriginalUrl(giphyData.getImages().getOriginal().getUrl());
        }
        if (giphyData.getImages().getFixedHeight() != null) {
            inboxGiphyContent.setPreviewUrl(giphyData.getImages().getFixedHeight().getUrl());
        }
        inboxMessage.setGiphyContent(inboxGiphyContent);

        if (stickerInputBar != null) {
            inboxMessage.setFlashDuration(stickerInputBar.getFlashChatDuration());
        }
        return inboxMessage;
    }

    /**
     * For an existing conversation; feedUser is kept in a field rather than in the arguments
     * bundle.
     */
    public static InboxConversationFragment newInstance(int conversationId, FeedUser feedUser) {
        InboxConversationFragment fragment = new InboxConversationFragment();
        Bundle args = new Bundle();
        args.putInt("conversation_id", conversationId);

        fragment.setArguments(args);
        fragment.setFeedUser(feedUser);

        return fragment;
    }

    /**
     * Each input type fills exactly one payload: text content, or an empty media info plus a local
     * path for audio, photo or video. The upload later fills in the media details. Flash duration
     * comes from the input data, and the tracking label names the type sent.
     */
    private InboxMessage createInputBarMessage(InputBarData inputData) {
        final InboxMessage inboxMessage = new InboxMessage();

        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            inboxMessage.setSenderUserId(user.getId());
            inboxMessage.setSender(currentInboxUser);
        } else {
            final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setSenderUserId(currentUser.getId());
            }
        }

        inboxMessage.setFlashDuration(inputData.getFlashDuration());
        inboxMessage.setMine(true);

        String trackingPage = null;
        if (inputData.getType() == InputBarData.Type.TEXT) {
            inboxMessage.setContent(inputData.getTextContent());
            trackingPage = "text";
        } else if (inputData.getType() == InputBarData.Type.AUDIO) {
            InboxMediaInfo inboxAudioInfo = new InboxMediaInfo();
            inboxMessage.setAudioInfo(inboxAudioInfo);
            inboxMessage.setLocalAudioPath(inputData.getAudioPath());
            trackingPage = "audio";
        } else if (inputData.getType() == InputBarData.Type.PHOTO) {
            InboxPhotoInfo inboxPhotoInfo = new InboxPhotoInfo();
            inboxMessage.setPhotoInfo(inboxPhotoInfo);
            inboxMessage.setLocalPhotoPath(inputData.getPhotoPath());
            trackingPage = "img";
        } else if (inputData.getType() == InputBarData.Type.VIDEO) {
            InboxMediaInfo inboxVideoInfo = new InboxMediaInfo();
            inboxMessage.setLocalVideoPath(inputData.getVideoPath());
            inboxMessage.setVideoInfo(inboxVideoInfo);
            trackingPage = "video";
        }

        TrackingUtil.logDirectMsgSent(trackingPage);
        return inboxMessage;
    }

    /**
     * For a new chat: the receiver id, a name fallback and the ad flag go into the arguments,
     * while conversation_id stays unset and so reads as 0 in onCreate.
     */
    public static InboxConversationFragment newInstance(int targetInboxUserId, String targetName, FeedUser feedUser, boolean isDirectChatByAd) {
        InboxConversationFragment fragment = new InboxConversationFragment();
        Bundle args = new Bundle();
        args.putInt("target_inbox_user_id", targetInboxUserId);
        args.putString("target_name", targetName);
        args.putBoolean("is_direct_chat_by_ad", isDirectChatByAd);

        fragment.setArguments(args);
        fragment.setFeedUser(feedUser);

        return fragment;
    }

    /**
     * The wave is sent as plain text content, with flash duration taken from the input bar when
     * there is one.
     */
    private InboxMessage createWaveMessage() {
        final InboxMessage inboxMessage = new InboxMessage();
        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            inboxMessage.setSenderUserId(user.getId());
            inboxMessage.setSender(currentInboxUser);
        } else {
            final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setSenderUserId(currentUser.getId());
            }
        }
        inboxMessage.setMine(true);
        inboxMessage.setContentType("text");
        inboxMessage.setContent("👋");
        if (stickerInputBar != null) {
            inboxMessage.setFlashDuration(stickerInputBar.getFlashChatDuration());
        }

        return inboxMessage;
    }

    /**
     * Free or missing users get 0, which turns off seen-mark updates. Otherwise it returns the
     * seen message id of the first non-null entry that is not the current user; for example
     * entries for users 7 (self) and 9 with id 105 give 105.
     */
    private long getPartnerSeenMessageId() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser == null || currentUser.isFreeAccount()) {
            return 0;
        }

        ArrayList<InboxSeenTime> currentSeenTime = conversation.getSeenTimes();
        for (InboxSeenTime seenTime : currentSeenTime) {
            if (seenTime == null) continue;
            if (seenTime.getUserId() == currentUser.getId())
                continue;
            long seenTimeInMills = seenTime.getSeenMessageId();
            return seenTimeInMills;
        }

        return 0;
    }

    /**
     * The service's partner name comes first, then the target name from the arguments; otherwise
     * the result is the empty string.
     */
    private String getPartnerName() {
        String partnerName = "";
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            InboxUser partner = inboxService.getPartnerInboxUser(conversation);
            if (partner != null) {
                partnerName = partner.getName();
            }
        }

        if (TextUtils.isEmpty(partnerName) && !TextUtils.isEmpty(targetName)) {
            partnerName = targetName;
        }

        return partnerName;
    }

    /**
     * Hides the keyboard, then adds the generator as a fragment without a view container only when
     * none is attached under its tag; the generated text comes back through
     * sendGeneratedIcebreaker.
     */
    final void showIcebreakerGenerator() {
        if (stickerInputBar != null) {
            KeyboardUtil.hideKeyboardFromWindow(requireActivity(), stickerInputBar.getEditTextMessage().getWindowToken());
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag(IcebreakerGeneratorFragment.class.getName());
        if (fragment == null || (!fragment.isAdded() && fragment.isDetached())) {
            IcebreakerGeneratorFragment icebreakerGeneratorFragment = new IcebreakerGeneratorFragment();
            icebreakerGeneratorFragment.setListener(this::sendGeneratedIcebreaker);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            transaction.add(icebreakerGeneratorFragment, IcebreakerGeneratorFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
    }

    final void onPartnerClick(InboxUser user) {
        withActivity(activity -> handlePartnerClick(user, activity));
    }

    /**
     * Collapses the picker only when it is added and not already minimized, and returns whether it
     * did.
     */
    public boolean hidePhotoFragment() {
        if (photoFragment != null && photoFragment.isAdded() && !photoFragment.isDragLayoutMinimized()) {
            photoFragment.collapseDragLayout();
            return true;
        }
        return false;
    }

    @Override
    public void onIceBreakerSelected(IceBreakMessage iceBreaker, String translatedQuestion) {
        InboxMessage inboxMessage = new InboxMessage();
        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            if (user != null) {
                inboxMessage.setSenderUserId(user.getId());
            }
            inboxMessage.setSender(currentInboxUser);

        } else {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setSenderUserId(currentUser.getId());
            }
        }

        inboxMessage.setMine(true);
        inboxMessage.setContent(translatedQuestion);
        sendMessage(inboxMessage);

        TrackingUtil.logIceBreakerSent(iceBreaker.getId());
        hideIceBreakers();
        binding.messagesRecycler.setTranslationY(0);
    }

    public void setFeedUser(FeedUser feedUser) {
        this.feedUser = feedUser;
    }

    /**
     * Runs the input bar's showKeyboard action, which on this screen requests media permissions.
     */
    public void onShowKeyboardRequested() {
        inputBarActionHandler.showKeyboard();
    }

    @Override
    public void onInputBarReady(StickerInputBar chatInputBar) {
        if (stickerInputBar == null) {
            withActivity(activity -> setupStickerInputBar(chatInputBar, activity));
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() != null) {
            audioPlayer = new SingleAudioPlayer(getContext());
        }

        binding = FragmentInboxConversationBinding.inflate(inflater, container, false);

        setupStickerHolder();
        initPhotoFragment();
        observeInboxService();
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onNewIntent(Intent intent) {
        activityResultLauncher.launch(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            conversationId = args.getInt("conversation_id", 0);
            targetInboxUserId = args.getInt("target_inbox_user_id", 0);
            targetName = args.getString("target_name");
            isDirectChatByAd = args.getBoolean("is_direct_chat_by_ad");
        }
        isLegacyLayout = TwineSessionManager.getInstance().isSubscriptionActive();
    }

    @Override
    public void onDestroyView() {
        audioPlayer.release();
        handler.removeCallbacks(refreshRunnable);
        if (binding != null)
            binding.messagesRecycler.removeOnLayoutChangeListener(layoutChangeListener);
        super.onDestroyView();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent updatedEvent) {
        if (canSendMessageWrapper != null) {
            canSendMessageWrapper.onPowerAccountUpdated(user);
        }

        updateReminderState();
        updateIceBreakers();
        updateAutoDelete();
        updateNudgeButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        checkPartnerStatus();
        markConversationSeenIfNeeded();
    }

    @Override
    public void onStop() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            if (conversation != null && conversation.isSeen()) {
                inboxService.updateSeenState(conversation);
                inboxService.clearCurrentConversation(conversation);
            }
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Skips the refresh while the recycler is in layout or a preview is still visible, so the row
     * changes only after the dialog closes.
     */
    public void onFlashMessageClosed(int position) {
        if (!binding.messagesRecycler.isComputingLayout() && (flashMessagePreviewDialog == null || !flashMessagePreviewDialog.isVisible()))
            refreshMessageAt(position);
    }

    /**
     * Updating the profile updates the matching header and reminder notices that depend on it.
     */
    public void updateFeedUser(FeedUser feedUser) {
        this.feedUser = feedUser;
        updateMatchingHeader();
        updateReminderState();
    }

    @Override
    public void onMediaSelected(AlbumMediaAdapter.MediaClickEvent event) {
        if (event.item != null && event.item.getContentUri() != null)
            withActivity(activity -> openMediaPreview(event, activity));
    }

    public StickerInputBar getStickerInputBar() {
        return stickerInputBar;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerificationPhotoEvent verificationPhotoEvent) {
        if (canSendMessage()) return;
        if (verificationPhotoEvent.getVerificationResult() == null || !verificationPhotoEvent.getVerificationResult().isApproved())
            return;

        if (canSendMessageWrapper != null) {
            canSendMessageWrapper.clearVerificationReason();
        }

        updateReminderState();
        updateIceBreakers();
        updateAutoDelete();
        updateNudgeButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxCanSendMessageEvent event) {
        handleCanSendMessage(event.getConversationId(), event.getResponse(), event.getError());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxSendMessageEvent event) {
        withActivity(activity -> handleSendMessageEvent(event, activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteMessageEvent event) {
        if (conversation != null && event.getConversationId() == conversation.getId() && event.getStatus().equalsIgnoreCase("success")) {
            if (!binding.messagesRecycler.isComputingLayout())
                scheduleMessagesRefresh();

            updateNudgeButton();
            updateIceBreakers();
            updateAutoDelete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageCreatedEvent event) {
        if (conversation != null && event.getConversationId() == conversation.getId()) {
            if (InboxUtils.hasUnseenMessages(conversation) && TwineApplication.getInstance().isForeground()) {
                markConversationSeen();
                conversation.setSeen(true);
            }

            if (!binding.messagesRecycler.isComputingLayout())
                scheduleMessagesRefresh();
            final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.messagesRecycler.getLayoutManager();
            if (layoutManager != null) {
                final int difference = layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition();
                final int currentItemCount = messagesAdapter.getItemCount();

                // Once the new message is laid out, scroll to it if the list was near the bottom, otherwise show the new-message hint
                binding.messagesRecycler.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Returning true lets the frame draw while the listener waits for the
                        // refresh to add the new message.
                        if (messagesAdapter.getItemCount() <= currentItemCount)
                            return true;

                        binding.messagesRecycler.getViewTreeObserver().removeOnPreDrawListener(this);

                        if (flashMessagePreviewDialog != null && flashMessagePreviewDialog.isVisible()) {
                            binding.newMessageText.setVisibility(View.VISIBLE);
                            binding.scrollBottomFab.setVisibility(View.GONE);
                        } else if (difference <= 3) {
                            if (binding.messagesRecycler.canScrollVertically(1))
                                binding.messagesRecycler.smoothScrollToPosition(messagesAdapter.getItemCount() - 1);
                        } else {
                            binding.scrollBottomFab.setVisibility(View.GONE);
                            binding.newMessageText.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                });
            }

            updateNudgeButton();
            updateIceBreakers();
            updateAutoDelete();

            if (canSendMessageWrapper != null && (canSendMessageWrapper.needsToReplyReminder() || canSendMessageWrapper.hasSentReminder())) {
                if (hasMatchedMessage()) {
                    final boolean isShowReminderTip = canSendMessageWrapper.needsToReplyReminder();
                    canSendMessageWrapper.clearReminderReasons();
                    if (isShowReminderTip && canSendMessageWrapper.isAllowed()) {
                        sendMessage(createWaveMessage()); // greet with a wave
                    }
                }
            }

            updateReminderState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageDeletedEvent event) {
        if (conversation != null && event.getConversationId() == conversation.getId()) {
            if (!binding.messagesRecycler.isComputingLayout())
                scheduleMessagesRefresh();

            updateNudgeButton();
            updateIceBreakers();
            updateAutoDelete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUploadVideoEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId() && event.getMessage() != null) {
            if (event.getStatus().equalsIgnoreCase("failed")) {
                withActivity(activity -> onVideoUploadFailed(event, activity));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUploadPhotosEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId() && event.getMessage() != null) {
            if (event.getStatus().equalsIgnoreCase("failed")) {
                withActivity(activity -> onPhotoUploadFailed(event, activity));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUploadAudioEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId() && event.getMessage() != null) {
            if (event.getStatus().equalsIgnoreCase("failed")) {
                withActivity(activity -> onAudioUploadFailed(event, activity));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetLatestMessageEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId()) {
            if (event.getStatus().equalsIgnoreCase("success")) {
                scheduleMessagesRefresh();
            }

            isLoadingMore = event.isLoading();

            updateIceBreakers();
            updateNudgeButton();
            updateAutoDelete();

            binding.messagesRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetMoreMessageEvent event) {
        if (conversation != null && event.getConversationId() == conversation.getId()) {
            if (event.getStatus().equalsIgnoreCase("success")) {
                scheduleMessagesRefresh();
            }

            isLoadingMore = event.isLoading();
            isMessageListEmpty = TwineUtils.isNullOrEmpty(event.getMessages());
        }

        if (binding != null)
            binding.progressBarLayout.animate().alpha(0).setDuration(200).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnblockUserEvent event) {
        if (event.getStatus().equalsIgnoreCase("unblock_user_success")) {
            checkPartnerStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxConversationSeenEvent seenEvent) {
        if (conversation == null || conversation.getId() != seenEvent.getConversationId() || messagesAdapter == null || conversation.getSeenTimes() == null) {
            return;
        }

        long currentSeenTimeMillis = getPartnerSeenMessageId();
        if (currentSeenTimeMillis <= 0) {
            return;
        }

        // Refresh the newly seen message and, if any, the previously seen one
        int messagesNeedUpdate = 1;
        if (lastSeenTime > 0) {
            messagesNeedUpdate += 1;
        }
        for (int i = messagesAdapter.getItemCount() - 1; i >= 0; i--) {
            InboxMessage message = messagesAdapter.getMessageAt(i);
            if (message == null) continue;
            if (message.getId() == currentSeenTimeMillis || message.getId() == lastSeenTime) {
                messagesAdapter.notifyItemChanged(i);
                --messagesNeedUpdate;
                if (messagesNeedUpdate <= 0) break;
            }
        }

        lastSeenTime = currentSeenTimeMillis;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEvent(NewConversationEvent newConversationEvent) {
        withActivity(activity -> handleNewConversationEvent(newConversationEvent, activity));
    }

    /**
     * Wraps the send-permission response; its reason strings drive every check, and the clear
     * methods change the response's own reason list and allowed flag in place.
     */
    private static class CanSendMessageWrapper {
        private final CanSendMessageResponse response;

        CanSendMessageWrapper(CanSendMessageResponse response) {
            this.response = response;
        }

        /**
         * Reads the response's permit flag; a missing response counts as not allowed.
         */
        private boolean isAllowed() {
            CanSendMessageResponse response = this.response;
            return response != null && response.getPermit();
        }

        /**
         * Only the three reminder and verification reasons are kept and mark the response not
         * allowed; any other reason gives an empty reason list with the allowed flag left at the
         * response's default.
         */
        static CanSendMessageWrapper fromError(String reason) {
            CanSendMessageResponse response = new CanSendMessageResponse();
            ArrayList<String> reasons = new ArrayList<>();
            if ("already_sent_reminded_request".equalsIgnoreCase(reason)
                    || "need_to_reply_reminded_request".equalsIgnoreCase(reason)
                    || "require_verified_partner".equalsIgnoreCase(reason)) {
                response.setAllowed(false);
                reasons.add(reason);
            }
            response.setReasons(reasons);
            return new CanSendMessageWrapper(response);
        }

        /**
         * Each reason check is false when the response or its reason list is missing.
         */
        private boolean isAccountNotFound() {
            CanSendMessageResponse response = this.response;
            return response != null && response.getReasons() != null && this.response.getReasons().contains("account_is_not_found");
        }

        private boolean needsToReplyReminder() {
            CanSendMessageResponse response = this.response;
            return response != null && response.getReasons() != null && this.response.getReasons().contains("need_to_reply_reminded_request");
        }

        private boolean requiresVerifiedPartner() {
            CanSendMessageResponse response = this.response;
            return response != null && response.getReasons() != null && this.response.getReasons().contains("require_verified_partner");
        }

        private boolean hasSentReminder() {
            CanSendMessageResponse response = this.response;
            return response != null && response.getReasons() != null && this.response.getReasons().contains("already_sent_reminded_request");
        }

        /**
         * Removes both reminder reasons and sets allowed only when none remain. Example:
         * [need_to_reply_reminded_request, require_verified_partner] leaves the verification
         * reason, so sending stays not allowed.
         */
        private void clearReminderReasons() {
            CanSendMessageResponse response = this.response;
            if (response != null) {
                ArrayList reasons = response.getReasons();
                if (reasons != null) {
                    reasons.remove("already_sent_reminded_request");
                    reasons.remove("need_to_reply_reminded_request");
                }
                this.response.setAllowed(TwineUtils.isNullOrEmpty(reasons));
            }
        }

        /**
         * Removes only the verification reason, and allowed follows whether any reason is left.
         */
        private void clearVerificationReason() {
            CanSendMessageResponse response = this.response;
            if (response != null) {
                ArrayList reasons = response.getReasons();
                if (reasons != null) {
                    reasons.remove("require_verified_partner");
                }
                this.response.setAllowed(TwineUtils.isNullOrEmpty(reasons));
            }
        }

        /**
         * Only a user who is now paid has the reminder reasons dropped; free or null users leave
         * the response unchanged.
         */
        private void onPowerAccountUpdated(User user) {
            if (user != null && !user.isFreeAccount()) {
                ArrayList reasons = response.getReasons();
                if (reasons != null) {
                    reasons.remove("already_sent_reminded_request");
                    reasons.remove("need_to_reply_reminded_request");
                }
                response.setAllowed(TwineUtils.isNullOrEmpty(reasons));
            }
        }
    }

    /**
     * Moves the message list by the icebreaker panel's current offset, so the list and the panel
     * move together.
     */
    void onLayoutMeasured() {
        binding.messagesRecycler.setTranslationY(binding.iceBreakerContentLayout.getTranslationY());
    }

    @Override
    public void onCaptureClick() {
    }
}

/*
 * Shows a conversation's messages in a RecyclerView. Each message gets a view type from its sender
 * and content, and the adapter creates and binds the matching left-hand (received) or right-hand
 * (own) view holder. refreshMessages submits a copy of the conversation's live message list, so
 * nothing appears until it is first called, and later edits to that list show only after another
 * call. Before each submit it finds the received messages whose "ends its sender's run" flag
 * changed between the old and new snapshots, and it stores them in a static list that the diff
 * callback reads to force those rows to rebind.
 */
package com.mingle.twine.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.date.ISO8601DateFormat;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.player.AudioPlayer;
import com.mingle.twine.views.adapters.viewholder.InboxEmptyViewHolder;
import com.mingle.twine.views.adapters.viewholder.InboxSystemMessageViewHolder;
import com.mingle.twine.views.adapters.viewholder.MessageViewHolderListener;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeAudioViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeFlashViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeGiphyViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypePhotoViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeReportedViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeStickerViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeTextViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeVideoViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypeAudioViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypeFlashViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypeGiphyViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypePhotoViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypeStickerViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypeTextViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypeVideoViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxMessageBaseViewHolder;
import com.mingle.twine.views.binding.InboxLeftTypeFlashBinding;
import com.mingle.twine.views.binding.InboxRightTypeFlashBinding;
import com.mingle.twine.views.binding.InboxTypeAudioBinding;
import com.mingle.twine.views.binding.InboxTypeGiphyBinding;
import com.mingle.twine.views.binding.InboxTypePhotoBinding;
import com.mingle.twine.views.binding.InboxTypeReportedBinding;
import com.mingle.twine.views.binding.InboxTypeStickerBinding;
import com.mingle.twine.views.binding.InboxTypeTextBinding;
import com.mingle.twine.views.binding.InboxTypeVideoBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class InboxMessagesRecycleViewAdapter extends ListAdapter<InboxMessage, RecyclerView.ViewHolder> {
    /**
     * Written only by computeChangedMessages and read by the diff callback. Because the field is
     * static, every instance of this adapter shares it, and the last refresh from any instance
     * decides which messages are forced to rebind.
     */
    private static volatile ArrayList changedMessages = new ArrayList();
    private final AudioPlayer audioPlayer;
    private final Context context;
    /**
     * One list instance is handed to every view holder on bind. This class never reads or changes
     * it.
     */
    private final ArrayList displayedMessages = new ArrayList();
    private final User currentUser;
    private final InboxConversation conversation;
    /**
     * This is the conversation's own list, held by reference. It is the source for each
     * refreshMessages snapshot and the bound for the grouping scans, while positions and view
     * types come from the last submitted copy.
     */
    private final ArrayList messages;
    private final LayoutInflater inflater;
    private final OnItemClickListener itemClickListener;
    private final OnItemLongClickListener itemLongClickListener;
    /**
     * The snapshot submitted by the previous refreshMessages call. It stays null until the first
     * call, and while it is null no messages are marked as changed.
     */
    private ArrayList previousMessages;
    private final OnItemRetryClickListener retryClickListener;
    private final MessageViewHolderListener viewHolderListener;


    /**
     * Stores the collaborators and binds the message list of the given conversation, but submits
     * nothing. The list stays empty until refreshMessages runs. The Activity is kept as the
     * context, which is why onCreateViewHolder can cast it back to Activity.
     */
    public InboxMessagesRecycleViewAdapter(AudioPlayer audioPlayer,
                                           Activity activity,
                                           User user,
                                           InboxConversation conversation,
                                           OnItemClickListener onItemClickListener,
                                           OnItemLongClickListener onItemLongClickListener,
                                           MessageViewHolderListener messageViewHolderListener,
                                           OnItemRetryClickListener onItemRetryClickListener) {
        // The diff callback decides which rows ListAdapter animates or rebinds when
        // refreshMessages submits a new snapshot.
        super(new InboxMessageDiffUtilCallBack());
        this.context = activity;
        this.currentUser = user;
        this.conversation = conversation;
        this.messages = conversation.getMessages();
        this.itemClickListener = onItemClickListener;
        this.itemLongClickListener = onItemLongClickListener;
        this.retryClickListener = onItemRetryClickListener;
        this.inflater = LayoutInflater.from(activity);
        this.viewHolderListener = messageViewHolderListener;
        this.audioPlayer = audioPlayer;
    }

    /**
     * Picks the view type for a non-null message. A message counts as own when the sender's user
     * id equals the current user's id. Received viewed flashes become placeholders (3). Own
     * messages then take their content type, a message with no sender or a sender id of 0 becomes
     * a system row (0), and every other message takes its received content type.
     */
    private int getMessageViewType(InboxMessage inboxMessage) {
        boolean isOwnMessage = false;
        // A flash counts as viewed only when both its duration and its viewed-at value are
        // positive, so an unviewed flash or a plain message is never hidden here.
        boolean isViewedFlash = inboxMessage.getFlashDuration() > 0 && inboxMessage.getFlashViewedAt() > 0;
        InboxUser sender = inboxMessage.getSender();
        if (sender != null && sender.getUserId() == currentUser.getId()) {
            isOwnMessage = true;
        }
        // This check comes before the own-message branch, so only received viewed flashes collapse
        // to an empty row, and the sender still sees their own flash as type 23.
        if (isViewedFlash && !isOwnMessage) {
            return 3;
        }
        if (isOwnMessage) {
            return getContentViewType(inboxMessage, true);
        }
        // Reached only for messages that are not own. This test uses the sender's id, while the
        // own test above uses the sender's user id.
        if (sender == null || sender.getId() == 0) {
            return 0;
        }
        return getContentViewType(inboxMessage, false);
    }

    // Received messages use types 10-17, own messages 20-26; 3 is an empty placeholder and 0 a system message.
    private int getContentViewType(InboxMessage inboxMessage, boolean isOwn) {
        // The checks run in a fixed order, so the first match wins. For example, a non-flash
        // message whose content type is "sticker" and which also carries a photo becomes 25 or 15,
        // and a message with both photo and audio becomes a photo row.
        if (inboxMessage == null) {
            return 3;
        }

        // Only received messages can become a reported row. An own reported message falls through
        // to its normal content type.
        if (inboxMessage.isReported() && !isOwn) {
            return 17;
        }
        // A positive flash duration overrides every content check below, so any flash message
        // becomes 23 or 13.
        if (inboxMessage.getFlashDuration() <= 0) {
            if ("sticker".equals(inboxMessage.getContentType())) {
                return isOwn ? 25 : 15;
            }
            if ("giphy".equals(inboxMessage.getContentType())) {
                return isOwn ? 26 : 16;
            }
            // A photo, video or audio object counts only if it has a local path or a non-empty
            // remote URL. Otherwise the message drops through to the next check and can end up as
            // plain text (20 or 10).
            if (inboxMessage.getPhoto() != null && (!TextUtils.isEmpty(inboxMessage.getPhotoPath()) || !TextUtils.isEmpty(inboxMessage.getPhoto().getUrl()))) {
                return isOwn ? 21 : 11;
            }
            if (inboxMessage.getVideo() != null && (!TextUtils.isEmpty(inboxMessage.getVideoPath()) || !TextUtils.isEmpty(inboxMessage.getVideo().getVideoUrl()))) {
                return isOwn ? 22 : 12;
            }
            if (inboxMessage.getAudio() != null && (!TextUtils.isEmpty(inboxMessage.getAudioPath()) || !TextUtils.isEmpty(inboxMessage.getAudio().getUrl()))) {
                return isOwn ? 24 : 14;
            }
            return isOwn ? 20 : 10;
        }

        return isOwn ? 23 : 13;
    }

    /**
     * Tells a received row whether it is the last of its sender's consecutive messages. The method
     * scans forward, skips placeholder rows (type 3) and stops at the first real row. The answer
     * is false if that row is a received message from the same sender id. It is true if that row
     * has a different sender or is an own or system row. It is also true when nothing but
     * placeholders follows.
     */
    private boolean isLastInGroup(InboxMessage inboxMessage, int position, ArrayList list) {
        boolean isLast = false;
        try {
            // remaining is the number of rows after position. For example, with a size of 5 and a
            // position of 2, remaining is 2, so if both following rows are placeholders,
            // emptyCount reaches 2 and the row counts as last.
            int remaining = (list.size() - position) - 1;
            int emptyCount = 0;
            for (int next = position + 1; next < list.size(); next++) {
                // View types come from the adapter's submitted list, while the messages compared
                // below come from the list passed in.
                int itemViewType = getItemViewType(next);
                if (itemViewType != 3) {
                    if (InboxMessageBaseViewHolder.isReceivedType(itemViewType)) {
                        // A matching sender id means the group continues, so the loop stops with
                        // isLast still false.
                        if (inboxMessage.getSender().getId() == ((InboxMessage) list.get(next)).getSender().getId()) {
                            break;
                        }
                    } else if (InboxMessageBaseViewHolder.isReceivedType(itemViewType) && itemViewType != 0
                            && (getItemViewType(next) != 3 || next != list.size() - 1)) {
                        continue;
                    }
                    // Reached for a received row from another sender, and for any own or system
                    // row.
                    isLast = true;
                    break;
                }
                emptyCount++;
            }
            if (!isLast && remaining == emptyCount) {
                isLast = true;
            }
            return isLast;
        } catch (Throwable throwable) {
            Log.debugStackTrace(throwable);
        }
        return isLast;
    }

    /**
     * Similar to isLastInGroup, but it works only on the given list, so it can judge an old
     * snapshot as well as the current one. Entries whose computed type is 3 are skipped. The first
     * other entry decides the answer: true if both senders exist and their ids differ. A null
     * entry, or a missing sender on either side, stops the scan with false.
     */
    private boolean isNextSenderDifferent(InboxMessage inboxMessage, int position, ArrayList list) {
        boolean isDifferent = false;
        int remaining = (list.size() - position) - 1;
        int emptyCount = 0;
        for (int next = position + 1; next < list.size(); next++) {
            InboxMessage nextMessage = (InboxMessage) list.get(next);
            // A null entry is not counted as a placeholder. It falls to the check below, which
            // fails on the null and stops the scan.
            if (nextMessage != null && getMessageViewType(nextMessage) == 3) {
                emptyCount++;
                continue;
            }
            if (inboxMessage.getSender() != null && list.get(next) != null && ((InboxMessage) list.get(next)).getSender() != null
                    && inboxMessage.getSender().getId() != ((InboxMessage) list.get(next)).getSender().getId()) {
                isDifferent = true;
            }
            break;
        }
        // Only empty placeholders follow: treat as the end of the group.
        return isDifferent || remaining == emptyCount;
    }

    /**
     * Uses the global current user from UserDataManager, not the adapter's currentUser field. The
     * result is false for a null message, a message without a sender, or when no user is signed
     * in, so those messages are left out of the grouping maps.
     */
    private static boolean isFromOtherUser(InboxMessage inboxMessage) {
        return inboxMessage != null && inboxMessage.getSender() != null && UserDataManager.INSTANCE.getCurrentUser() != null && inboxMessage.getSender().getUserId() != UserDataManager.INSTANCE.getCurrentUser().getId();
    }

    /**
     * Tells an own row whether it ends a run of own messages. The result starts as true and stays
     * true if the first following non-placeholder row is received or a system row, or if a
     * placeholder sits at the final index. It becomes false if an own row follows. For example,
     * own at 5, placeholder at 6, own at 7 gives false. Own at 5 followed only by placeholders
     * gives true.
     */
    private boolean isLastInRun(int position) {
        boolean isLast = true;
        for (int next = position + 1; next < this.messages.size(); next++) {
            if (InboxMessageBaseViewHolder.isReceivedType(getItemViewType(next)) || getItemViewType(next) == 0
                    || getItemViewType(next) == 3 && next == this.messages.size() - 1) {
                return isLast;
            }
            // At this point the row is not received or system, so any type other than a
            // placeholder is an own message, and the run continues past this position.
            if (getItemViewType(next) != 3) {
                isLast = false;
                break;
            }
        }
        return isLast;
    }

    /**
     * Turns a server timestamp into display text with a leading space. If the message is at least
     * 24 hours (86,400,000 ms) old, the text is " MMM dd, hh:mm a"; otherwise it is " hh:mm a".
     * The limit is a rolling 24 hours, not a calendar day, so a message from 23:00 seen at 09:00
     * the next morning still shows only its time.
     */
    public static String formatMessageTime(String str) {
        try {
            Date date;
            // A string containing "Z" goes to the ISO 8601 parser. Any other string is parsed as a
            // numeric-offset timestamp. The device's time zone is set on that parser, but the
            // offset written in the string still fixes the instant.
            if (str.contains("Z")) {
                date = new ISO8601DateFormat().parse(str);
            } else {
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(Time.getCurrentTimezone()));
                date = simpleDateFormat.parse(str);
            }
            Calendar instance = Calendar.getInstance();
            Date now = new Date();
            now.setTime(instance.getTime().getTime());
            // A null parse result is measured from 0, so it lands in the long-format branch.
            if (now.getTime() - (date != null ? date.getTime() : 0) >= 86400000) {
                return (String) android.text.format.DateFormat.format(" MMM dd, hh:mm a", date);
            }
            return (String) android.text.format.DateFormat.format(" hh:mm a", date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Maps each message from another user to true when it ends a run from that sender, meaning it
     * is the final entry or the next non-placeholder entry has a different sender. Own messages
     * and nulls get no entry. Keys depend on InboxMessage equality, so equal messages share one
     * entry, and the last one written wins.
     */
    private Map buildGroupingMap(ArrayList list) {
        HashMap hashMap = new HashMap();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                InboxMessage inboxMessage = (InboxMessage) list.get(i);
                if (isFromOtherUser(inboxMessage)) {
                    hashMap.put(inboxMessage, false);
                    // The final entry is always the end of its run. Skipping the scan here also
                    // avoids calling isNextSenderDifferent with nothing after it.
                    if (i == size - 1) {
                        hashMap.put(inboxMessage, true);
                    } else {
                        hashMap.put(inboxMessage, isNextSenderDifferent(inboxMessage, i, list));
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Runs before each submit. It compares the grouping flags of the previous snapshot with those
     * of the live list and stores every received message whose flag differs. A message missing
     * from the previous map gets null there, and the Boolean equals check treats that as a change,
     * so newly arrived received messages are included.
     */
    private void computeChangedMessages() {
        try {
            ArrayList changed = new ArrayList();
            // On the first refresh there is nothing to compare with, so the changed list is empty
            // and the diff relies on message equality alone.
            if (this.previousMessages != null) {
                Map previousMap = buildGroupingMap(this.previousMessages);
                Map currentMap = buildGroupingMap(this.messages);
                for (InboxMessage inboxMessage : (Set<InboxMessage>) currentMap.keySet()) {
                    if (!(inboxMessage == null || currentMap.get(inboxMessage) == null)) {
                        if (!((Boolean) currentMap.get(inboxMessage)).equals((Boolean) previousMap.get(inboxMessage))) {
                            changed.add(inboxMessage);
                        }
                    }
                }
            }
            // Replaces the shared list as a whole instead of editing it, so the diff callback sees
            // either the old set or the new one, never one half-built. If an exception occurs
            // before this line, the previous set stays in place.
            changedMessages = changed;
        } catch (Throwable throwable) {
            Log.debugStackTrace(throwable);
        }
    }

    public void refreshMessages() {
        // The changed set must be computed before submitList, because the diff callback reads it
        // while comparing the old and new lists.
        computeChangedMessages();
        // Submitting a copy means later changes to the conversation's list do not alter the list
        // ListAdapter is diffing. The same copy becomes the baseline for the next refresh.
        ArrayList list = new ArrayList(this.messages);
        submitList(list);
        this.previousMessages = list;
    }

    /**
     * Matches rows by message id. Content is equal only when the messages are equal and neither
     * appears in changedMessages. A message's grouping flag depends on its neighbours, not on its
     * own fields. For example, if a received message was last in its group and a new message from
     * the same sender arrives after it, equality alone would not rebind it, but its changed flag
     * forces the rebind.
     */
    private static class InboxMessageDiffUtilCallBack extends DiffUtil.ItemCallback<InboxMessage> {
        @Override
        public boolean areItemsTheSame(InboxMessage inboxMessage, InboxMessage inboxMessage1) {
            return inboxMessage.getId() == inboxMessage1.getId();
        }

        @Override
        public boolean areContentsTheSame(InboxMessage inboxMessage, InboxMessage inboxMessage1) {
            if (changedMessages.contains(inboxMessage) || changedMessages.contains(inboxMessage1)) {
                return false;
            } else {
                return inboxMessage.equals(inboxMessage1);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            InboxMessage messageAt = getMessageAt(position);
            if (messageAt != null) {
                return getMessageViewType(messageAt);
            }
            return 0;
        } catch (Throwable throwable) {
            Log.debugStackTrace(throwable);
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType;
        InboxMessage messageAt = getMessageAt(i);
        if (messageAt != null) {
            // The next row's view type is passed to the holder so it can compare itself with its
            // neighbour. The final row gets -1 because it has no neighbour.
            if (i < getItemCount() - 1) {
                itemViewType = getItemViewType(i + 1);
            } else {
                itemViewType = -1;
            }

            // The switch uses the type stored when the holder was created, so each cast below
            // matches a holder built in onCreateViewHolder. Placeholders (3) and unknown types
            // fall to the default case and are not bound.
            switch (viewHolder.getItemViewType()) {
                case 0:
                    ((InboxSystemMessageViewHolder) viewHolder).bind(messageAt, this.displayedMessages);
                    return;
                case 10:
                    InboxLeftTypeTextViewHolder inboxLeftTypeTextViewHolder = (InboxLeftTypeTextViewHolder) viewHolder;
                    int itemCount = getItemCount();
                    // Each received holder also gets the total item count and whether it ends its
                    // sender's group.
                    inboxLeftTypeTextViewHolder.bind(messageAt, itemCount, itemViewType, isLastInGroup(messageAt, i, this.messages), this.displayedMessages);
                    return;
                case 11:
                    InboxLeftTypePhotoViewHolder inboxLeftTypePhotoViewHolder = (InboxLeftTypePhotoViewHolder) viewHolder;
                    int itemCount2 = getItemCount();
                    inboxLeftTypePhotoViewHolder.bind(messageAt, itemCount2, itemViewType, isLastInGroup(messageAt, i, this.messages), this.displayedMessages);
                    return;
                case 12:
                    InboxLeftTypeVideoViewHolder inboxLeftTypeVideoViewHolder = (InboxLeftTypeVideoViewHolder) viewHolder;
                    int itemCount3 = getItemCount();
                    inboxLeftTypeVideoViewHolder.bind(messageAt, itemCount3, itemViewType, isLastInGroup(messageAt, i, this.messages), this.displayedMessages);
                    return;
                case 13:
                    InboxLeftTypeFlashViewHolder inboxLeftTypeFlashViewHolder = (InboxLeftTypeFlashViewHolder) viewHolder;
                    int itemCount4 = getItemCount();
                    inboxLeftTypeFlashViewHolder.bind(messageAt, itemCount4, itemViewType, isLastInGroup(messageAt, i, this.messages), this.displayedMessages);
                    return;
                case 14:
                    InboxLeftTypeAudioViewHolder inboxLeftTypeAudioViewHolder = (InboxLeftTypeAudioViewHolder) viewHolder;
                    int itemCount5 = getItemCount();
                    inboxLeftTypeAudioViewHolder.bind(messageAt, itemCount5, itemViewType, isLastInGroup(messageAt, i, this.messages), this.displayedMessages);
                    return;
                case 15:
                    InboxLeftTypeStickerViewHolder inboxLeftTypeStickerViewHolder = (InboxLeftTypeStickerViewHolder) viewHolder;
                    int itemCount6 = getItemCount();
                    inboxLeftTypeStickerViewHolder.bind(messageAt, itemCount6, itemViewType, isLastInGroup(messageAt, i, this.messages), this.displayedMessages);
                    return;
                case 16:
                    InboxLeftTypeGiphyViewHolder inboxLeftTypeGiphyViewHolder = (InboxLeftTypeGiphyViewHolder) viewHolder;
                    int itemCount7 = getItemCount();
                    inboxLeftTypeGiphyViewHolder.bind(messageAt, itemCount7, itemViewType, isLastInGroup(messageAt, i, this.messages), this.displayedMessages);
                    return;
                case 17:
                    InboxLeftTypeReportedViewHolder inboxLeftTypeReportedViewHolder = (InboxLeftTypeReportedViewHolder) viewHolder;
                    int itemCount8 = getItemCount();
                    inboxLeftTypeReportedViewHolder.bind(messageAt, itemCount8, itemViewType, isLastInGroup(messageAt, i, this.messages), this.displayedMessages);
                    return;
                case 20:
                    InboxRightTypeTextViewHolder inboxRightTypeTextViewHolder = (InboxRightTypeTextViewHolder) viewHolder;
                    // Each own holder gets the conversation's seen times before binding, and is
                    // told whether it ends a run of own messages instead of a sender group.
                    inboxRightTypeTextViewHolder.setSeenTimes(this.conversation.getSeenTimes());
                    int itemCount9 = getItemCount();
                    inboxRightTypeTextViewHolder.bind(messageAt, itemCount9, itemViewType, isLastInRun(i), this.displayedMessages);
                    return;
                case 21:
                    InboxRightTypePhotoViewHolder inboxRightTypePhotoViewHolder = (InboxRightTypePhotoViewHolder) viewHolder;
                    inboxRightTypePhotoViewHolder.setSeenTimes(this.conversation.getSeenTimes());
                    int itemCount10 = getItemCount();
                    inboxRightTypePhotoViewHolder.bind(messageAt, itemCount10, itemViewType, isLastInRun(i), this.displayedMessages);
                    return;
                case 22:
                    InboxRightTypeVideoViewHolder inboxRightTypeVideoViewHolder = (InboxRightTypeVideoViewHolder) viewHolder;
                    inboxRightTypeVideoViewHolder.setSeenTimes(this.conversation.getSeenTimes());
                    int itemCount11 = getItemCount();
                    inboxRightTypeVideoViewHolder.bind(messageAt, itemCount11, itemViewType, isLastInRun(i), this.displayedMessages);
                    return;
                case 23:
                    InboxRightTypeFlashViewHolder inboxRightTypeFlashViewHolder = (InboxRightTypeFlashViewHolder) viewHolder;
                    inboxRightTypeFlashViewHolder.setSeenTimes(this.conversation.getSeenTimes());
                    int itemCount12 = getItemCount();
                    inboxRightTypeFlashViewHolder.bind(messageAt, itemCount12, itemViewType, isLastInRun(i), this.displayedMessages);
                    return;
                case 24:
                    InboxRightTypeAudioViewHolder inboxRightTypeAudioViewHolder = (InboxRightTypeAudioViewHolder) viewHolder;
                    inboxRightTypeAudioViewHolder.setSeenTimes(this.conversation.getSeenTimes());
                    int itemCount13 = getItemCount();
                    inboxRightTypeAudioViewHolder.bind(messageAt, itemCount13, itemViewType, isLastInRun(i), this.displayedMessages);
                    return;
                case 25:
                    InboxRightTypeStickerViewHolder inboxRightTypeStickerViewHolder = (InboxRightTypeStickerViewHolder) viewHolder;
                    inboxRightTypeStickerViewHolder.setSeenTimes(this.conversation.getSeenTimes());
                    int itemCount14 = getItemCount();
                    inboxRightTypeStickerViewHolder.bind(messageAt, itemCount14, itemViewType, isLastInRun(i), this.displayedMessages);
                    return;
                case 26:
                    InboxRightTypeGiphyViewHolder inboxRightTypeGiphyViewHolder = (InboxRightTypeGiphyViewHolder) viewHolder;
                    inboxRightTypeGiphyViewHolder.setSeenTimes(this.conversation.getSeenTimes());
                    int itemCount15 = getItemCount();
                    inboxRightTypeGiphyViewHolder.bind(messageAt, itemCount15, itemViewType, isLastInRun(i), this.displayedMessages);
                    return;
                default:
                    return;
            }
        } else {
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        switch (i) {
            case 0:
                viewHolder = new InboxSystemMessageViewHolder(this.inflater.inflate(R.layout.view_system_message_item, viewGroup, false), this.itemClickListener);
                break;
            case 10:
                viewHolder = new InboxLeftTypeTextViewHolder(new InboxTypeTextBinding(this.inflater, viewGroup, R.layout.view_left_message_text), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                break;
            case 11:
                viewHolder = new InboxLeftTypePhotoViewHolder(new InboxTypePhotoBinding(this.inflater, viewGroup, R.layout.view_left_message_photo), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                break;
            case 12:
                viewHolder = new InboxLeftTypeVideoViewHolder(new InboxTypeVideoBinding(this.inflater, viewGroup, R.layout.view_left_message_video), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                break;
            case 13:
                viewHolder = new InboxLeftTypeFlashViewHolder(new InboxLeftTypeFlashBinding(this.inflater, viewGroup, R.layout.view_left_message_flash), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, this.viewHolderListener, (Activity) this.context);
                break;
            case 14:
                viewHolder = new InboxLeftTypeAudioViewHolder(this.audioPlayer, new InboxTypeAudioBinding(this.inflater, viewGroup, R.layout.view_left_message_audio), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                break;
            case 15:
                viewHolder = new InboxLeftTypeStickerViewHolder(new InboxTypeStickerBinding(this.inflater, viewGroup, R.layout.view_left_message_sticker), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                break;
            case 16:
                viewHolder = new InboxLeftTypeGiphyViewHolder(new InboxTypeGiphyBinding(this.inflater, viewGroup, R.layout.view_left_message_giphy), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                break;
            case 17:
                // The reported holder gets no long-click or retry listener, so only taps reach it.
                viewHolder = new InboxLeftTypeReportedViewHolder(new InboxTypeReportedBinding(this.inflater, viewGroup, R.layout.view_left_message_reported), this.itemClickListener, null, null, (Activity) this.context);
                break;
            default:
                switch (i) {
                    case 3:
                        viewHolder = new InboxEmptyViewHolder(this.inflater.inflate(R.layout.view_empty_item, viewGroup, false));
                        break;
                    case 20:
                        viewHolder = new InboxRightTypeTextViewHolder(new InboxTypeTextBinding(this.inflater, viewGroup, R.layout.view_right_message_text), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                        break;
                    case 21:
                        viewHolder = new InboxRightTypePhotoViewHolder(new InboxTypePhotoBinding(this.inflater, viewGroup, R.layout.view_right_message_photo), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                        break;
                    case 22:
                        viewHolder = new InboxRightTypeVideoViewHolder(new InboxTypeVideoBinding(this.inflater, viewGroup, R.layout.view_right_message_video), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                        break;
                    case 23:
                        viewHolder = new InboxRightTypeFlashViewHolder(new InboxRightTypeFlashBinding(this.inflater, viewGroup, R.layout.view_right_message_flash), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, this.viewHolderListener, (Activity) this.context);
                        break;
                    case 24:
                        viewHolder = new InboxRightTypeAudioViewHolder(this.audioPlayer, new InboxTypeAudioBinding(this.inflater, viewGroup, R.layout.view_right_message_audio), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                        break;
                    case 25:
                        viewHolder = new InboxRightTypeStickerViewHolder(new InboxTypeStickerBinding(this.inflater, viewGroup, R.layout.view_right_message_sticker), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                        break;
                    case 26:
                        viewHolder = new InboxRightTypeGiphyViewHolder(new InboxTypeGiphyBinding(this.inflater, viewGroup, R.layout.view_right_message_giphy), this.itemClickListener, this.itemLongClickListener, this.retryClickListener, (Activity) this.context);
                        break;
                    default:
                        // An unrecognised type yields no holder.
                        viewHolder = null;
                        break;
                }
        }
        return viewHolder;
    }

    /**
     * Does a linear search of the submitted list by message id and returns -1 when no message has
     * that id. Positions with no message are skipped.
     */
    public int findPositionById(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            InboxMessage messageAt = getMessageAt(i);
            if (messageAt != null && messageAt.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An out-of-range position or any other failure is logged and returns null. Callers such as
     * getItemViewType and onBindViewHolder treat null as a row to skip or a system row.
     */
    public InboxMessage getMessageAt(int position) {
        try {
            return (InboxMessage) super.getItem(position);
        } catch (Exception e) {
            Log.errorStackTrace(e);
            return null;
        }
    }

    /**
     * Receives taps on rows by adapter position. View holders get this listener when they are
     * created.
     */
    public interface OnItemClickListener {
        void onItemAction(int position);

        void onItemTap(int position);

        void onItemViewClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, boolean first, boolean second);

        void onItemMenuOpen(View view, int position, boolean flag);
    }

    /**
     * Called with the whole message, not its position, so a retry still reaches the right message
     * after the list has shifted.
     */
    public interface OnItemRetryClickListener {
        void onRetryClick(InboxMessage inboxMessage);
    }
}

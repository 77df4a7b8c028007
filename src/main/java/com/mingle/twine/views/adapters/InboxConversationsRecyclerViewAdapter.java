/*
 * Feeds the inbox conversation list, made of optional header rows, conversations and native ads,
 * into a RecyclerView. updateHeaders drives each rebuild: it stores the power account and random
 * reward headers, rebuildWrappers lays out the headers and then the non-null conversations,
 * insertNativeAds places ads between them, and submitWrappers hands a copy to ListAdapter.
 * getItemViewType picks one of five row kinds and shows conversations with no messages as empty
 * rows. The diff callback matches entries by id or by ad object, and the position lookups scan the
 * list ListAdapter currently holds.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.utils.InboxUtils;
import com.mingle.twine.databinding.ViewInboxNativeAdBinding;
import com.mingle.twine.fragments.inbox.InboxConversationsFragment;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.views.adapters.viewholder.ConversationViewHolder;
import com.mingle.twine.views.adapters.viewholder.InboxEmptyViewHolder;
import com.mingle.twine.views.adapters.viewholder.InboxNativeAdViewHolder;
import com.mingle.twine.views.adapters.viewholder.InboxPowerAccountAdViewHolder;
import com.mingle.twine.views.adapters.viewholder.RandomRewardViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InboxConversationsRecyclerViewAdapter
        extends ListAdapter<NativeAdWrapper<InboxConversation>, RecyclerView.ViewHolder> {

    private final User user;
    /**
     * The caller's list, kept by reference, so its changes appear only when updateHeaders
     * rebuilds.
     */
    private final List<InboxConversation> conversations;
    private final List<NativeAdWrapper<InboxConversation>> wrappers;
    private final OnItemClickListener listener;
    private final int adInterval;
    private final String adPlacementId;
    /**
     * Header entries stored by updateHeaders; a null header is left out of the list.
     */
    private InboxConversationsFragment.PowerAccountAdWrapper powerAccountAd;
    private InboxConversationsFragment.RandomRewardWrapper randomRewardAd;

    /**
     * Values returned by getItemViewType; any value other than the first four builds an empty row.
     */
    private static final class ViewType {
        static final int POWER_ACCOUNT_AD = 1;
        static final int RANDOM_REWARD_AD = 2;
        static final int CONTENT = 3;
        static final int NATIVE = 4;
        static final int EMPTY = 5;
    }

    public InboxConversationsRecyclerViewAdapter(User user, List<InboxConversation> items, OnItemClickListener listener) {
        super(new InboxConversationDiffCallback());
        this.user = user;
        this.conversations = items;
        this.wrappers = new ArrayList<>();
        this.listener = listener;
        // Interval and placement name are read once from NativeAdHelper for the conversation inbox
        // type.
        adInterval = NativeAdHelper.getAdLimit(NativeAdHelper.AdType.INBOX_CONVERSATION);
        adPlacementId = NativeAdHelper.getPlacementName(NativeAdHelper.AdType.INBOX_CONVERSATION);
    }


    private boolean isNativeAdAt(int position) {
        NativeAdWrapper<InboxConversation> wrapper = getWrapperAt(position);
        return NativeAdHelper.isNativeAdEnabled() && !wrapper.hasItemContent();
    }

    private boolean isPowerAccountAt(int position) {
        NativeAdWrapper<InboxConversation> wrapper = getWrapperAt(position);
        // Header entries are InboxConversation subtypes carried as content, so they are told apart
        // by instanceof.
        return wrapper.hasItemContent() && wrapper.getItemContent() instanceof InboxConversationsFragment.PowerAccountAdWrapper;
    }

    private boolean isRandomRewardAt(int position) {
        NativeAdWrapper<InboxConversation> wrapper = getWrapperAt(position);
        return wrapper.hasItemContent() && wrapper.getItemContent() instanceof InboxConversationsFragment.RandomRewardWrapper;
    }

    // Drops the native ad entries, keeping only the item entries.
    private void removeNonAdWrappers() {
        Iterator<NativeAdWrapper<InboxConversation>> iterator = wrappers.listIterator();
        while (iterator.hasNext()) {
            NativeAdWrapper<InboxConversation> wrapper = iterator.next();
            if (!wrapper.hasItemContent()) {
                iterator.remove();
            }
        }
    }

    private void rebuildWrappers() {
        wrappers.clear();
        // Headers always come first: the power account entry, then the random reward entry unless
        // its reward status is marked deleted, then every non-null conversation in order.
        if (powerAccountAd != null) {
            wrappers.add(new NativeAdWrapper<>(powerAccountAd));
        }
        if (randomRewardAd != null) {
            if (!randomRewardAd.getRewardStatus().getDeleted()) {
                wrappers.add(new NativeAdWrapper<>(randomRewardAd));
            }
        }
        for (int i = 0; i < conversations.size(); i++) {
            InboxConversation item = conversations.get(i);
            if (item == null) continue;
            wrappers.add(new NativeAdWrapper<>(item));
        }
    }

    private void submitWrappers() {
        // A new ArrayList keeps the submitted snapshot apart from later edits to wrappers, and
        // ListAdapter ignores a resubmit of the same list instance.
        submitList(new ArrayList<>(wrappers));
    }

    // Places a native ad after every adInterval items, counting the ads already placed.
    private void insertNativeAds() {
        removeNonAdWrappers();
        // Headers count toward the size here, so placing ads needs at least three entries and more
        // than adInterval of them.
        if (!NativeAdHelper.isNativeAdEnabled()) return;
        int size = wrappers.size();
        int adCount = 0;
        if (size < 3) return;
        if (size > adInterval) {
            for (int i = adInterval; i < wrappers.size(); ) {
                NativeAd nativeAd = NativeAdHelper.obtainNativeAd();
                if (nativeAd != null) {
                    NativeAdWrapper<InboxConversation> nativeAdWrapper = wrappers.get(i);
                    if (!nativeAdWrapper.hasItemContent()) {
                        wrappers.set(i, new NativeAdWrapper<>(nativeAd));
                    } else {
                        wrappers.add(i, new NativeAdWrapper<>(nativeAd));
                    }
                    adCount++;
                }
                // The step is one interval plus the inserted ad, or just one interval when no ad
                // was available, so a missing ad leaves a gap instead of ending placement. With an
                // interval of 5 and 12 entries, ads land at 5 and 11, and then i = 17 passes the
                // size of 14.
                i += adInterval + (nativeAd != null ? 1 : 0);
            }
        }
    }

    private boolean hasConversationDetails(int position) {
        NativeAdWrapper<InboxConversation> wrapper = getWrapperAt(position);
        // Only entries with a non-empty message list get the conversation layout.
        return wrapper.hasItemContent() && !CollectionUtils.isEmpty(wrapper.getItemContent().getMessages());
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order: headers first, then conversations with messages, then ad entries while
        // ads are enabled. A conversation without messages, or an ad entry while ads are disabled,
        // falls through to EMPTY.
        if (isPowerAccountAt(position)) {
            return ViewType.POWER_ACCOUNT_AD;

        } else if (isRandomRewardAt(position)) {
            return ViewType.RANDOM_REWARD_AD;

        } else if (hasConversationDetails(position)) {
            return ViewType.CONTENT;

        } else if (isNativeAdAt(position)) {
            return ViewType.NATIVE;
        }
        return ViewType.EMPTY;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final NativeAdWrapper<InboxConversation> wrapper = getWrapperAt(i);
        if (wrapper == null) return;
        // Any failure while binding, such as a cast that does not fit the holder, is recorded to
        // Crashlytics instead of thrown. EMPTY rows have nothing to bind.
        try {
            int type = getItemViewType(i);
            if (type == ViewType.POWER_ACCOUNT_AD) {
                ((InboxPowerAccountAdViewHolder) viewHolder)
                        .bind((InboxConversationsFragment.PowerAccountAdWrapper) wrapper.getItemContent());

            } else if (type == ViewType.RANDOM_REWARD_AD) {
                ((RandomRewardViewHolder) viewHolder)
                        .bind((InboxConversationsFragment.RandomRewardWrapper) wrapper.getItemContent());

            } else if (type == ViewType.CONTENT) {
                if (viewHolder instanceof ConversationViewHolder) {
                    ((ConversationViewHolder) viewHolder).bind(wrapper.getItemContent());
                }
            } else if (type == ViewType.NATIVE) {
                NativeAd nativeAd = wrapper.getNativeAd();
                ((InboxNativeAdViewHolder) viewHolder).bindAd(nativeAd);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view;
        if (type == ViewType.POWER_ACCOUNT_AD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_inbox_power_account_ad_item, parent, false);
            return new InboxPowerAccountAdViewHolder(view, listener, user);
            
        } else if (type == ViewType.RANDOM_REWARD_AD) {
            // The random reward header reuses the conversation row layout with its own holder.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_conversation_item, parent, false);
            return new RandomRewardViewHolder(view, listener, user);

        } else if (type == ViewType.CONTENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_conversation_item, parent, false);
            return new ConversationViewHolder(view, listener, user);
            
        } else if (type == ViewType.NATIVE) {
            ViewInboxNativeAdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_inbox_native_ad, parent, false);
            return new InboxNativeAdViewHolder(binding, adPlacementId);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty_item, parent, false);
            return new InboxEmptyViewHolder(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Conversation holders get release called each time their view leaves the window.
        if (holder instanceof ConversationViewHolder) {
            ((ConversationViewHolder) holder).release();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The only method that rebuilds and resubmits the list, so conversation changes also need a
     * call here, even when the headers are unchanged.
     */
    public void updateHeaders(InboxConversationsFragment.PowerAccountAdWrapper powerAccountAd,
                              InboxConversationsFragment.RandomRewardWrapper randomRewardAd) {
        this.powerAccountAd = powerAccountAd;
        this.randomRewardAd = randomRewardAd;
        rebuildWrappers();
        insertNativeAds();
        submitWrappers();
    }

    public int findPositionById(int opponentId) {
        int position = -1;
        // An id of 0 is treated as no conversation and returns -1 without scanning; header entries
        // can also match, and the first match wins.
        if (opponentId == 0) return position;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            NativeAdWrapper<InboxConversation> conversationWrapper = getWrapperAt(i);
            if (conversationWrapper == null ||
                    conversationWrapper.getItemContent() == null) {
                continue;
            }
            InboxConversation conversation = conversationWrapper.getItemContent();
            if (conversation.getId() == opponentId) {
                return i;
            }
        }
        return position;
    }

    public int findPositionOf(InboxConversation conversation) {
        int position = -1;
        // Matches on getId only, so a different object with the same id is found; a null argument
        // gives -1.
        if (conversation == null) return position;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            NativeAdWrapper<InboxConversation> conversationWrapper = getWrapperAt(i);
            if (conversationWrapper == null ||
                    conversationWrapper.getItemContent() == null) {
                continue;
            }
            InboxConversation item = conversationWrapper.getItemContent();
            if (item.getId() == conversation.getId()) {
                return i;
            }
        }
        return position;
    }

    /**
     * Reads the list ListAdapter currently holds, not wrappers, and the two can differ until a
     * submitted list has been diffed.
     */
    public NativeAdWrapper<InboxConversation> getWrapperAt(int position) {
        return getItem(position);
    }

    public interface OnItemClickListener {
        void onConversationClick(View view, int position, InboxConversation conversation);

        void onDeleteClick(View view, int position, InboxConversation conversation);

        void onAvatarClick(View view, int position, InboxConversation conversation);

        void onUnmatchClick(View view, int position, InboxConversation conversation);
    }

    public static class InboxConversationDiffCallback extends DiffUtil.ItemCallback<NativeAdWrapper<InboxConversation>> {

        /**
         * Both entries must also be unread, so two read conversations are always reported as
         * changed and rebound even when every other field matches.
         */
        @Override
        public boolean areContentsTheSame(@NonNull NativeAdWrapper<InboxConversation> oldItem, @NonNull NativeAdWrapper<InboxConversation> newItem) {

            if (oldItem.hasItemContent() && newItem.hasItemContent()) {
                InboxConversation oldConversation = oldItem.getItemContent();
                InboxConversation newConversation = newItem.getItemContent();
                return TwineUtils.areEqual(oldConversation.getName(), newConversation.getName()) &&
                        TwineUtils.areEqual(oldConversation.getLastActivityTime(), newConversation.getLastActivityTime()) &&
                        TwineUtils.areEqual(oldConversation.getLastMessageCreatedAt(), newConversation.getLastMessageCreatedAt()) &&
                        TwineUtils.areEqual(oldConversation.getProfilePhotoName(), newConversation.getProfilePhotoName()) &&
                        oldConversation.getStatus() == newConversation.getStatus() &&
                        InboxUtils.isUnread(oldConversation) && InboxUtils.isUnread(newConversation) &&
                        TwineUtils.areEqual(oldConversation.getMessages(), newConversation.getMessages());
                
            } else if (!oldItem.hasItemContent() && !newItem.hasItemContent()) {
                return TwineUtils.isSameNativeAd(oldItem.getNativeAd(), newItem.getNativeAd());
            }
            return false;
        }

        /**
         * Entries of different kinds never match; conversations and headers match by id, and ad
         * entries match only when both hold the same NativeAd object.
         */
        @Override
        public boolean areItemsTheSame(@NonNull NativeAdWrapper<InboxConversation> oldItem, @NonNull NativeAdWrapper<InboxConversation> newItem) {
            if (oldItem.hasItemContent() && !newItem.hasItemContent() ||
                    (!oldItem.hasItemContent() && newItem.hasItemContent())) {
                return false;
            }
            if (oldItem.hasItemContent() && newItem.hasItemContent()) {
                return oldItem.getItemContent().getId() == newItem.getItemContent().getId();
            }
            return (!oldItem.hasItemContent() && !newItem.hasItemContent()) &&
                    oldItem.getNativeAd() == newItem.getNativeAd();
        }
    }
}

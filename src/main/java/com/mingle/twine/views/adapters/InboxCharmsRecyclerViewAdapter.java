/*
 * Feeds a RecyclerView list of charms with native ads placed between them. rebuildItems wraps
 * every non-null charm from the caller's list in a NativeAdWrapper, inserts ads at fixed
 * intervals, fills missing names and photos from known users, and submits a copy of the result.
 * updateUsers later adds users and refreshes only the rows it filled. The LinkedList wrappers is
 * the working copy, and the list handed to ListAdapter is a snapshot of it. Charm rows bind
 * through ItemViewHolder and ad rows through InboxNativeAdViewHolder, while the diff callback
 * matches charm rows by id and ad rows by the ad object.
 */
package com.mingle.twine.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.widgets.swipelayout.listener.SimpleSwipeSwitchListener;
import com.mingle.global.widgets.swipelayout.view.SwipeLayout;
import com.mingle.twine.databinding.ViewInboxNativeAdBinding;
import com.mingle.twine.databinding.ViewSayhiItemBinding;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.views.adapters.viewholder.InboxNativeAdViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class InboxCharmsRecyclerViewAdapter
        extends ListAdapter<NativeAdWrapper<Charm>, RecyclerView.ViewHolder> {
    /**
     * Known users keyed by user id, filled by putUsers and searched by fillMissingCharmUsers;
     * entries are only added or replaced here, never removed.
     */
    private final SparseArray<FeedUser> usersById = new SparseArray<>();
    private final OnItemClickListener listener;
    /**
     * Working list of charm and ad entries in display order; rebuildItems rebuilds it, and it
     * reaches the screen only through submitWrappers.
     */
    private final LinkedList<NativeAdWrapper<Charm>> wrappers;
    private final Context context;
    /**
     * The caller's list, kept by reference, so changes made to it show only after the next
     * rebuildItems.
     */
    private final List<Charm> charms;
    /**
     * Number of charms between ads, read once from NativeAdHelper for the say-hi inbox type.
     */
    private final int adInterval;
    private final String adPlacementId;
    /**
     * Both name colors are resolved once here; readNameColor is also used for the message text of
     * read rows.
     */
    private final int readNameColor;
    private final int unreadNameColor;

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder and onBindViewHolder to
     * pick the holder class.
     */
    private static final class ViewType {
        static final int CONTENT = 0;
        static final int NATIVE = 2;
    }

    public InboxCharmsRecyclerViewAdapter(Context context, List<Charm> items, OnItemClickListener listener) {
        super(new InboxCharmDiffCallback());
        this.context = context;
        this.charms = items;
        this.listener = listener;
        this.wrappers = new LinkedList<>();
        this.adInterval = NativeAdHelper.getAdLimit(NativeAdHelper.AdType.INBOX_SAY_HI);
        this.adPlacementId = NativeAdHelper.getPlacementName(NativeAdHelper.AdType.INBOX_SAY_HI);
        this.readNameColor = ContextCompat.getColor(context, R.color.charm_name_color_read);
        this.unreadNameColor = ContextCompat.getColor(context, R.color.charm_name_color_unread);
    }

    private void submitWrappers() {
        // A fresh ArrayList keeps the shown snapshot apart from later edits to wrappers, and
        // ListAdapter ignores a submit of the list instance it already holds.
        submitList(new ArrayList<>(wrappers));
    }

    // Places a native ad after every adInterval items, counting the ads already placed.
    private void insertNativeAds() {
        // Clearing old ad entries first means every entry the loop reaches is a charm, so in
        // practice the add branch is the one taken.
        removeNonAdWrappers();
        int size = wrappers.size();
        int adCount = 0;
        // Ads need strictly more charms than adInterval, and the loop tests the growing size on
        // each pass, so no ad is placed after the last group: 6 charms with an interval of 3 give
        // one ad at index 3, and the loop then stops at index 7 because the size is 7.
        if (NativeAdHelper.isNativeAdEnabled() && size > adInterval) {
            for (int i = adInterval; i < wrappers.size(); ) {
                NativeAd nativeAd = NativeAdHelper.obtainNativeAd();
                // Running out of ads ends placement, and the ads already inserted stay.
                if (nativeAd == null) {
                    break;
                } else {
                    NativeAdWrapper<Charm> nativeAdWrapper = wrappers.get(i);
                    if (!nativeAdWrapper.hasItemContent()) {
                        wrappers.set(i, new NativeAdWrapper<>(nativeAd));
                    } else {
                        wrappers.add(i, new NativeAdWrapper<>(nativeAd));
                    }
                }
                adCount++;
                // The next index skips adInterval charms plus every ad placed so far: with an
                // interval of 3, the first ad at 3 gives i = 2*3+1 = 7, and the next gives i =
                // 3*3+2 = 11.
                i = (adCount + 1) * adInterval + adCount;
            }
        }
    }

    private boolean isNativeAdAt(int position) {
        NativeAdWrapper<Charm> wrapper = getItem(position);
        // With ads disabled, an entry without a charm is reported as content, and onBindViewHolder
        // then returns at its null check.
        return NativeAdHelper.isNativeAdEnabled() && !wrapper.hasItemContent();
    }

    // Drops the native ad entries, keeping only the charm entries.
    public void removeNonAdWrappers() {
        Iterator<NativeAdWrapper<Charm>> iterator = wrappers.listIterator();
        while (iterator.hasNext()) {
            NativeAdWrapper<Charm> wrapper = iterator.next();
            if (!wrapper.hasItemContent()) {
                iterator.remove();
            }
        }
    }

    /**
     * Ignores a null array and null values, and keys each user by its own id rather than by the
     * incoming key, so a later user with the same id replaces the earlier one.
     */
    public void putUsers(SparseArray<FeedUser> users) {
        if (users == null) return;
        for (int i = 0; i < users.size(); i++) {
            FeedUser feedUser = users.valueAt(i);
            if (feedUser != null) {
                usersById.put(feedUser.getId(), feedUser);
            }
        }
    }

    /**
     * Completes each charm whose photo URL or name is empty from the first known user with a
     * matching user id, editing the Charm objects in place. It returns the changed entries'
     * indexes in wrappers, which count ad slots too. With no known users nothing changes and
     * nothing is saved.
     */
    public List<Integer> fillMissingCharmUsers() {
        List<Integer> changeList = new ArrayList<>();
        List<Charm> updatedCharms = new ArrayList<>();
        for (int i = 0; i < wrappers.size(); i++) {
            NativeAdWrapper<Charm> wrapper = wrappers.get(i);
            if (!wrapper.hasItemContent()) continue;
            Charm charm = wrapper.getItemContent();
            if (TextUtils.isEmpty(charm.getProfilePhotoUrl()) || TextUtils.isEmpty(charm.getName())) {
                for (int j = 0; j < usersById.size(); j++) {
                    FeedUser user = usersById.valueAt(j);
                    if (charm.getUserId() == user.getId()) {
                        charm.setFromUser(user, false);
                        changeList.add(i);
                        updatedCharms.add(charm);
                        break;
                    }
                }
            }
        }
        // The Room write happens once for all filled charms, and only when at least one was
        // filled.
        if (updatedCharms.size() > 0) {
            RoomDataBaseHelper.insertCharms(updatedCharms);
        }
        return changeList;
    }

    /**
     * The filled charms sit inside entries the current list already holds, so each returned index
     * is notified directly instead of submitting a new list.
     */
    public void updateUsers(SparseArray<FeedUser> users) {
        putUsers(users);
        List<Integer> changeList = fillMissingCharmUsers();
        for (Integer position : changeList) {
            notifyItemChanged(position);
        }
    }

    /**
     * Filling users before the submit means the first rows shown already carry any names and
     * photos the known users supply; the indexes fillMissingCharmUsers returns are not needed
     * here.
     */
    public void rebuildItems() {
        wrappers.clear();
        for (Charm item : charms) {
            // Null charms are dropped, so positions in wrappers can differ from positions in
            // charms even before ads are added.
            if (item == null) continue;
            wrappers.add(new NativeAdWrapper<>(item));
        }
        insertNativeAds();
        fillMissingCharmUsers();
        submitWrappers();
    }

    @Override
    public int getItemViewType(int position) {
        if (isNativeAdAt(position)) {
            return ViewType.NATIVE;
        }
        return ViewType.CONTENT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final NativeAdWrapper<Charm> wrapper = getItem(position);
        if (wrapper == null) {
            return;
        }
        // The holder casts below depend on onCreateViewHolder having built the class that matches
        // this same view type.
        int type = getItemViewType(position);
        if (type == ViewType.CONTENT) {
            Charm item = wrapper.getItemContent();
            // This check also stops an ad entry that was reported as content while ads are
            // disabled.
            if (item == null) return;
            ((ItemViewHolder) viewHolder).bindCharm(item);
            
        } else if (type == ViewType.NATIVE) {
            NativeAd nativeAd = wrapper.getNativeAd();
            ((InboxNativeAdViewHolder) viewHolder).bindAd(nativeAd);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        if (type == ViewType.CONTENT) {
            ViewSayhiItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_sayhi_item, parent, false);
            return new ItemViewHolder(binding);
            
        } else if (type == ViewType.NATIVE) {
            ViewInboxNativeAdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_inbox_native_ad, parent, false);
            // Ad holders get the placement name read for the say-hi inbox.
            return new InboxNativeAdViewHolder(binding, adPlacementId);
        }
        return null;
    }

    public interface OnItemClickListener {
        void onRewardClick(Charm item);

        void onItemClick(Charm item);

        void onDeleteClick(Charm item);
    }

    /**
     * Lets ListAdapter match rows across submits: entries of different kinds never match, and
     * charms match by id and compare contents with isContentEqual. Ad entries match only when both
     * hold the same NativeAd object, and their contents are compared through
     * TwineUtils.isSameNativeAd.
     */
    public static class InboxCharmDiffCallback extends DiffUtil.ItemCallback<NativeAdWrapper<Charm>> {

        @Override
        public boolean areContentsTheSame(@NonNull NativeAdWrapper<Charm> oldItem, @NonNull NativeAdWrapper<Charm> newItem) {

            if (oldItem.hasItemContent() && newItem.hasItemContent()) {
                Charm oldCharm = oldItem.getItemContent();
                Charm newCharm = newItem.getItemContent();
                return oldCharm.isContentEqual(newCharm);

            } else if (!oldItem.hasItemContent() && !newItem.hasItemContent()) {
                return TwineUtils.isSameNativeAd(oldItem.getNativeAd(), newItem.getNativeAd());
            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(@NonNull NativeAdWrapper<Charm> oldItem, @NonNull NativeAdWrapper<Charm> newItem) {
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

    /**
     * Holds one charm row; the charm field is replaced on every bind, so the shared click listener
     * reports the charm currently shown.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        Charm charm;
        private final ViewSayhiItemBinding binding;
        private final ColorStateList defaultMessageColors;

        ItemViewHolder(ViewSayhiItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.rootView = binding.getRoot();
            // Captured before any bind changes the text color, so unread rows can restore it after
            // a recycled read row set the message to readNameColor.
            this.defaultMessageColors = binding.contentBinding.messageView.getTextColors();

            // Opening or closing the end menu clears the pressed state left on the content view by
            // the swipe touch.
            binding.swipeLayout.setSwipeListener(new SimpleSwipeSwitchListener() {
                @Override
                public void endMenuClosed(SwipeLayout layout) {
                    super.endMenuClosed(layout);
                    binding.contentBinding.getRoot().setPressed(false);
                }

                @Override
                public void endMenuOpened(SwipeLayout layout) {
                    super.endMenuOpened(layout);
                    binding.contentBinding.getRoot().setPressed(false);
                }
            });
            DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The root view is recognised by the swipe_layout id and the delete button by
                    // tv_delete; a click from any other id does nothing.
                    if (v.getId() == R.id.swipe_layout) {
                        if (listener != null) {
                            listener.onItemClick(charm);
                        }
                    } else if (v.getId() == R.id.tv_delete) {
                        if (listener != null) {
                            listener.onDeleteClick(charm);
                        }
                    }
                }
            };
            rootView.setOnClickListener(clickListener);
            binding.deleteView.setOnClickListener(clickListener);
        }

        private void onRewardClick(Charm item, View view) {
            if (listener != null) {
                listener.onRewardClick(item);
            }
        }

        private void loadCharmImage(Charm item, RequestManager glide) {
            RequestBuilder<Drawable> builder = glide.load(item.getProfilePhotoUrl());
            // The same placeholder is shown while loading and on failure, and dontAnimate makes
            // the image appear without a transition.
            builder.placeholder(R.drawable.tw_small_image_holder)
                    .error(R.drawable.tw_small_image_holder)
                    .dontAnimate()
                    .into(binding.contentBinding.avatarView);
        }

        public void bindCharm(Charm item) {
            this.charm = item;
            // Closes any swipe menu left open on a recycled row before it shows another charm.
            binding.swipeLayout.smoothCloseMenu();
            // A charm counts as unread when viewedAt is null or empty. Each branch sets every
            // style property the other one changes, so a recycled row never keeps the previous
            // row's look.
            if (TextUtils.isEmpty(charm.getViewedAt())) {
                rootView.setBackgroundColor(Color.WHITE);
                binding.contentBinding.nameView.setTextColor(unreadNameColor);
                binding.contentBinding.nameView.setTypeface(null, Typeface.BOLD);
                binding.contentBinding.avatarView.setBorderColor(ContextCompat.getColor(context, R.color.tw_primaryColor));
                binding.contentBinding.messageView.setTextColor(defaultMessageColors);
                binding.contentBinding.messageView.setTypeface(null, Typeface.BOLD);
            } else {
                rootView.setBackgroundColor(Color.TRANSPARENT);
                binding.contentBinding.nameView.setTextColor(readNameColor);
                binding.contentBinding.nameView.setTypeface(Typeface.DEFAULT);
                binding.contentBinding.messageView.setTextColor(readNameColor);
                binding.contentBinding.messageView.setTypeface(Typeface.DEFAULT);
                binding.contentBinding.avatarView.setBorderColor(Color.WHITE);
            }
            binding.contentBinding.messageView.setText(item.getSummaryMessage());
            // With rewardable coins, the container shows their count and claims them on click.
            // Otherwise its click and background are cleared and it shows the received count; for
            // example, 0 rewardable and 5 received shows the received icon with 5.
            if (item.getRewardableCoins() > 0) {
                binding.contentBinding.rewardContainer.setBackgroundResource(R.drawable.coin_reward_bg);
                binding.contentBinding.rewardIcon.setImageResource(R.drawable.ic_coin_small);
                binding.contentBinding.rewardCountView.setText(String.valueOf(item.getRewardableCoins()));
                binding.contentBinding.rewardCountView.setVisibility(View.VISIBLE);
                binding.contentBinding.rewardContainer.setOnClickListener(view -> onRewardClick(item, view));
            } else {
                binding.contentBinding.rewardContainer.setOnClickListener(null);
                binding.contentBinding.rewardContainer.setBackgroundResource(0);
                binding.contentBinding.rewardIcon.setImageResource(R.drawable.coin_received);
                binding.contentBinding.rewardCountView.setVisibility(View.VISIBLE);
                binding.contentBinding.rewardCountView.setText(String.valueOf(item.getReceivedRewardableCoins()));
            }
            TwineUtils.setBadgeCount(binding.contentBinding.badgeView, item.getUnviewedCharmsCount());
            // The container is hidden only when both counts are zero.
            if (item.getRewardableCoins() == 0 && item.getReceivedRewardableCoins() == 0) {
                binding.contentBinding.rewardContainer.setVisibility(View.GONE);
            } else {
                binding.contentBinding.rewardContainer.setVisibility(View.VISIBLE);
            }
            // The photo loads through the Glide request manager that GlideUtil passes in for the
            // item view's context.
            GlideUtil.withGlide(itemView.getContext(), glide -> loadCharmImage(item, glide));
            
            binding.contentBinding.nameView.setText(item.getName());
            binding.contentBinding.timeView.setText(
                    TwineDateTimeUtil.getRelativeTimeText(context, item.getLatestCharmedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            );
            // The online indicator view follows isUserVerified.
            binding.contentBinding.onlineIndicator.setVisibility(item.isUserVerified() ? View.VISIBLE : View.GONE);
        }
    }
}

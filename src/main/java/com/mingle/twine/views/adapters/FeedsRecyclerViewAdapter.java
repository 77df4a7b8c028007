/*
 * Shows a feed of users as a two-column grid with native ad slots, an optional filter header and a
 * loading row at the end. Callers edit a private working list through setUsers, refreshUsers,
 * addHeader, addFooter and removeAds, then submitItems copies it into the ListAdapter, which diffs
 * it against the displayed list through FeedDiffCallback. getItemViewType, onBindViewHolder and
 * getSpanSize read through getItemAt, so they see the last submitted list, not the working list.
 * Filter and display flags set by the setters are read at bind time to blur users and to show
 * names or distance.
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
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.LayoutNativeAdGridBinding;
import com.mingle.twine.databinding.ViewFeedFooterBinding;
import com.mingle.twine.databinding.ViewFeedHeaderBinding;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.views.adapters.viewholder.BaseFeedViewHolder;
import com.mingle.twine.views.adapters.viewholder.FeedFooterViewHolder;
import com.mingle.twine.views.adapters.viewholder.FeedHeaderViewHolder;
import com.mingle.twine.views.adapters.viewholder.FeedPhotoHolder;
import com.mingle.twine.views.adapters.viewholder.FeedVideoHolder;
import com.mingle.twine.views.adapters.viewholder.LoadingViewHolder;
import com.mingle.twine.views.adapters.viewholder.NativeAdGridViewHolder;
import com.mingle.twine.views.binding.FeedPhotoBinding;
import com.mingle.twine.views.binding.FeedVideoBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Every row is a NativeAdWrapper. One carrying a FeedUser is a user, header or loading row
 * depending on that user's flags, and one without content is an ad slot.
 */
public class FeedsRecyclerViewAdapter extends ListAdapter<NativeAdWrapper<FeedUser>, RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each must stay distinct.
     */
    private final static int ITEM_TYPE_DEFAULT = 0;
    private final static int ITEM_TYPE_VIDEO = 1;
    private final static int ITEM_TYPE_LOADING = 2;
    private final static int ITEM_TYPE_HEADER = 3;
    private final static int ITEM_TYPE_FOOTER = 4;
    private final static int ITEM_TYPE_AD = 5;

    /**
     * Number of user rows between ad slots. It is also the divisor in getAdjustedPosition, so it
     * must be positive.
     */
    private final int adInterval;
    private final String adPlacement;
    private final int adHeight;

    /**
     * Working list that the mutators edit; the screen changes only when submitItems hands a copy
     * of it to the ListAdapter.
     */
    private final LinkedList<NativeAdWrapper<FeedUser>> items = new LinkedList<>();
    private final OnFeedInteractionListener listener;
    /**
     * filtersEnabled plus at least one of the two filter flags decides whether the header row is
     * shown; the two filter flags alone decide blurring in onBindViewHolder.
     */
    private boolean filtersEnabled;
    private boolean hasPhotoFilter;
    private boolean hasVideoFilter;
    private boolean showNames;
    private boolean showDistance;

    public FeedsRecyclerViewAdapter(int adInterval, String adPlacement, OnFeedInteractionListener listener) {
        this(adInterval, adPlacement, listener, new FeedDiffCallback());
    }

    public FeedsRecyclerViewAdapter(int adInterval,
                                    String adPlacement,
                                    OnFeedInteractionListener listener,
                                    FeedDiffCallback diffCallback) {
        super(diffCallback);
        this.listener = listener;
        this.adInterval = adInterval;
        this.adPlacement = adPlacement;

        // Ad row height is the intrinsic height of tw_say_hi plus 5dp of padding on top and
        // bottom. For example, a 120px drawable at a density where 5dp is 10px gives 120 + 20 =
        // 140px, which is passed to every NativeAdGridViewHolder.
        int adWrapperHeight = TwineApplication.getInstance()
                .getResources()
                .getDrawable(R.drawable.tw_say_hi)
                .getIntrinsicHeight();
        int adWrapperPadding = PixelUtil.dpToPx(TwineApplication.getInstance(), 5) * 2;
        this.adHeight = adWrapperHeight + adWrapperPadding;
    }

    /**
     * Rebuilds the working list from scratch, dropping any header, loading row and ads, and wraps
     * each non-null user. A null or empty list leaves it empty, and nothing is shown until
     * submitItems runs.
     */
    public void setUsers(List<FeedUser> users) {
        items.clear();
        if (TwineUtils.isNullOrEmpty(users)) {
            return;
        }
        for (FeedUser user : users) {
            if (user != null) {
                NativeAdWrapper<FeedUser> item = new NativeAdWrapper<>(user);
                items.add(item);
            }
        }
    }

    /**
     * Submits a fresh ArrayList copy so later edits to the working list don't change the list
     * ListAdapter is diffing or displaying.
     */
    public void submitItems() {
        submitList(new ArrayList<>(items));
    }

    /**
     * Finds the first row whose user has this id, sets the flag on that shared FeedUser object and
     * rebinds that index; ad rows are skipped. The index comes from the working list, so it is the
     * adapter position only while the displayed list matches it.
     */
    public void markLiked(int userId) {
        for (int i = 0; i < items.size(); i++) {
            NativeAdWrapper<FeedUser> item = items.get(i);
            if (item.hasItemContent()) {
                FeedUser feedUser = item.getItemContent();
                if (feedUser.getUserId() == userId) {
                    feedUser.setLiked(true);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Same search as markLiked, setting the messaged flag instead.
     */
    public void markMessaged(int userId) {
        for (int i = 0; i < items.size(); i++) {
            NativeAdWrapper<FeedUser> item = items.get(i);
            if (item.hasItemContent()) {
                FeedUser feedUser = item.getItemContent();
                if (feedUser.getUserId() == userId) {
                    feedUser.setMessaged(true);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Ads go in before the header so ad slots are counted from the first user; adding the header
     * first would shift every slot by one. addHeader and removeHeader may already submit, and the
     * final submitItems covers the case where neither changed anything.
     */
    public void refreshUsers(List<FeedUser> users) {
        setUsers(users);

        insertAds();
        if ((hasPhotoFilter || hasVideoFilter) && filtersEnabled) {
            addHeader();
        } else {
            removeHeader();
        }

        submitItems();
    }

    /**
     * Checks run in a fixed order and the first match wins. A content-less row is an ad only while
     * native ads are enabled, and a user with a primary video and a video object is VIDEO before
     * its loading, header or footer flags are looked at.
     */
    @Override
    public int getItemViewType(int position) {
        if (isAdItem(position)) {
            return ITEM_TYPE_AD;
        }

        if (isVideoItem(position)) {
            return ITEM_TYPE_VIDEO;
        }

        if (isLoadingItem(position)) {
            return ITEM_TYPE_LOADING;
        }

        if (isHeaderItem(position)) {
            return ITEM_TYPE_HEADER;
        }

        if (isFooterItem(position)) {
            return ITEM_TYPE_FOOTER;
        }

        return ITEM_TYPE_DEFAULT;
    }

    /**
     * Only user and ad rows take data; loading, header and footer holders are left as created.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NativeAdWrapper<FeedUser> wrapper = getItemAt(position);

        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_TYPE_VIDEO:
            case ITEM_TYPE_DEFAULT:
                FeedUser user = wrapper.getItemContent();
                // A user is blurred when a set filter asks for something they lack, e.g. the photo
                // filter is on and they have no primary photo. filtersEnabled is not part of this
                // test.
                boolean isBlurred = (hasPhotoFilter && !user.hasPrimaryPhoto()) || (hasVideoFilter && !user.hasPrimaryVideo());
                BaseFeedViewHolder baseFeedViewHolder = (BaseFeedViewHolder) holder;
                baseFeedViewHolder.bind(user, isBlurred, showNames, showDistance);
                break;

            case ITEM_TYPE_AD:
                NativeAd nativeAd = wrapper.getNativeAd();
                NativeAdGridViewHolder nativeAdGridViewHolder = (NativeAdGridViewHolder) holder;
                nativeAdGridViewHolder.bindAd(nativeAd);
                break;
        }
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setShowNames(boolean showNames) {
        this.showNames = showNames;
    }

    /**
     * The header shows when either filter is set and filters are enabled, and the header change is
     * submitted at once.
     */
    public void setPhotoFilter(boolean hasPhotoFilter, boolean filtersEnabled) {
        this.hasPhotoFilter = hasPhotoFilter;
        this.filtersEnabled = filtersEnabled;

        if ((hasPhotoFilter || hasVideoFilter) && filtersEnabled) {
            addHeader();
        } else {
            removeHeader();
        }
    }

    /**
     * Unlike setPhotoFilter, only the video flag decides the header here, so clearing the video
     * filter removes the header even if a photo filter is still set.
     */
    public void setVideoFilter(boolean hasVideoFilter, boolean filtersEnabled) {
        this.hasVideoFilter = hasVideoFilter;
        this.filtersEnabled = filtersEnabled;

        if (hasVideoFilter && filtersEnabled) {
            addHeader();
        } else {
            removeHeader();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == ITEM_TYPE_LOADING) {
            View loadingView = layoutInflater.inflate(R.layout.view_feed_loading, parent, false);
            return new LoadingViewHolder(loadingView);
        } else if (viewType == ITEM_TYPE_HEADER) {
            ViewFeedHeaderBinding headerBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.view_feed_header,
                    parent,
                    false);
            return new FeedHeaderViewHolder(headerBinding);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            ViewFeedFooterBinding footerBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.view_feed_footer,
                    parent,
                    false);
            return new FeedFooterViewHolder(footerBinding);
        } else if (viewType == ITEM_TYPE_AD) {
            LayoutNativeAdGridBinding nativeAdBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.layout_native_ad_grid,
                    parent,
                    false);
            return new NativeAdGridViewHolder(nativeAdBinding, adPlacement, adHeight);
        } else {
            // Any other type becomes a user card. VIDEO gets a FeedVideoBinding with a
            // FeedVideoHolder, and everything else gets a FeedPhotoBinding with a FeedPhotoHolder;
            // both share the click listener.
            BaseFeedViewHolder feedBaseViewHolder;
            if (viewType == ITEM_TYPE_VIDEO) {
                FeedVideoBinding feedVideoBinding = TwineSessionManager.getInstance().isDeviceOffline()
                        ? new FeedVideoBinding(layoutInflater, parent, R.layout.view_feed_no_video)
                        : new FeedVideoBinding(layoutInflater, parent, R.layout.view_feed_no_video);
                feedBaseViewHolder = new FeedVideoHolder(feedVideoBinding, listener);
            } else {
                FeedPhotoBinding feedPhotoBinding = new FeedPhotoBinding(layoutInflater, parent, R.layout.view_feed_photo);
                feedBaseViewHolder = new FeedPhotoHolder(feedPhotoBinding, listener);
            }
            return feedBaseViewHolder;
        }
    }

    /**
     * Maps a user count to a list position by adding one slot for each full adInterval already
     * passed; with adInterval 4, position 9 becomes 9 + 9/4 = 11.
     */
    public int getAdjustedPosition(int position) {
        return position + (position / adInterval);
    }

    /**
     * Out-of-range positions fall back to one column. Ad, video, loading, header and footer rows
     * fill both grid columns, and plain photo rows take one.
     */
    public int getSpanSize(int position) {
        if (position < 0 || getItemCount() <= position) {
            return 1; // default
        } else if (isAdItem(position)
                || isVideoItem(position)
                || isLoadingItem(position)
                || isFooterItem(position)
                || isHeaderItem(position)) {
            return 2; // full span size
        }
        return 1; // default
    }

    /**
     * A video row needs both the primary-video flag and a non-null video object; content-less rows
     * never count.
     */
    private boolean isVideoItem(int position) {
        NativeAdWrapper<FeedUser> wrapper = getItemAt(position);
        if (!wrapper.hasItemContent()) {
            return false;
        }
        FeedUser user = wrapper.getItemContent();
        return user.hasPrimaryVideo() && user.getVideo() != null;
    }

    /**
     * When native ads are disabled, a content-less row is not treated as an ad and falls through
     * to the later checks.
     */
    private boolean isAdItem(int position) {
        NativeAdWrapper<FeedUser> wrapper = getItemAt(position);
        return NativeAdHelper.isNativeAdEnabled() && !wrapper.hasItemContent();
    }

    private boolean isHeaderItem(int position) {
        NativeAdWrapper<FeedUser> wrapper = getItemAt(position);
        return wrapper.hasItemContent() && wrapper.getItemContent().isHeader();
    }

    private boolean isFooterItem(int position) {
        NativeAdWrapper<FeedUser> wrapper = getItemAt(position);
        return wrapper.hasItemContent() && wrapper.getItemContent().isFooter();
    }

    private boolean isLoadingItem(int position) {
        NativeAdWrapper<FeedUser> wrapper = getItemAt(position);
        return wrapper.hasItemContent() && wrapper.getItemContent().isLoading();
    }

    /**
     * Inserts a header placeholder user at the top and submits; the hasHeader guard keeps it to a
     * single header at index 0.
     */
    public void addHeader() {
        if (hasHeader()) {
            return;
        }
        FeedUser user = new FeedUser();
        user.setHeader(true);
        items.add(0, new NativeAdWrapper<>(user));
        submitItems();
    }

    /**
     * Drops the first row only if it is the header, then submits; otherwise nothing is submitted.
     */
    private void removeHeader() {
        if (hasHeader()) {
            items.remove(0);
            submitItems();
        }
    }

    /**
     * Appends a placeholder flagged as loading, not footer, and submits. There is no duplicate
     * check, so callers use hasFooter first.
     */
    public void addFooter() {
        FeedUser user = new FeedUser();
        user.setLoading(true);
        items.add(new NativeAdWrapper<>(user));
        submitItems();
    }

    /**
     * Removes the last row only when it is the loading placeholder, so a list ending in a user or
     * an ad is left unchanged.
     */
    public void removeFooter() {
        if (TwineUtils.isNullOrEmpty(items)) {
            return;
        }
        NativeAdWrapper<FeedUser> feedUserWrapper = items.get(items.size() - 1);
        if (feedUserWrapper.hasItemContent() && feedUserWrapper.getItemContent().isLoading()) {
            items.remove(items.size() - 1);
            submitItems();
        }
    }

    /**
     * Strips every content-less row from the working list without submitting; call submitItems
     * afterwards to show the change.
     */
    public void removeAds() {
        Iterator<NativeAdWrapper<FeedUser>> iterator = items.listIterator();
        while (iterator.hasNext()) {
            NativeAdWrapper<FeedUser> previous = iterator.next();
            if (!previous.hasItemContent()) {
                iterator.remove();
            }
        }
    }

    /**
     * True when the last working row is the loading placeholder that addFooter appends.
     */
    public boolean hasFooter() {
        int size = items.size();
        if (size > 0) {
            NativeAdWrapper<FeedUser> feedUserWrapper = items.get(size - 1);
            return feedUserWrapper != null && feedUserWrapper.hasItemContent() && feedUserWrapper.getItemContent().isLoading();
        }
        return false;
    }

    private boolean hasHeader() {
        if (TwineUtils.isNullOrEmpty(items)) {
            return false;
        }
        NativeAdWrapper<FeedUser> feedUserWrapper = items.get(0);
        return feedUserWrapper != null && feedUserWrapper.hasItemContent() && feedUserWrapper.getItemContent().isHeader();
    }

    /**
     * No ads are placed when ads are disabled or there are no more than adInterval users; with
     * adInterval 4, four users get no ad because no user would follow the slot.
     */
    private void insertAds() {
        if (!NativeAdHelper.isNativeAdEnabled() || items.size() <= adInterval) {
            return;
        }

        // index counts slots handled and skipped counts slots with no ad available. With
        // adInterval 4 and ten users: an ad goes in at 4 (list grows to 11), next i = 2*4 + 1 - 0
        // = 9, an ad goes in at 9 (12 rows), and next i = 3*4 + 2 = 14 ends the loop. That gives 4
        // users, ad, 4 users, ad, 2 users. If the first ad were missing, next i = 8 + 1 - 1 = 8.
        int index = 0;
        int skipped = 0;

        // An ad slot follows every adInterval users, shifted by the ads placed before it
        for (int i = adInterval; i < items.size(); i = (++index + 1) * adInterval + index - skipped) {
            // A null ad leaves the slot empty and pulls later slots back by one, since nothing was
            // inserted at this position.
            NativeAd ad = NativeAdHelper.obtainNativeAd();
            if (ad == null) {
                skipped++;
                continue;
            }

            NativeAdWrapper<FeedUser> current = items.get(i);
            // An ad row already at the slot is replaced rather than pushed down, so slots don't
            // stack; a user row is shifted right by the insert.
            if (!current.hasItemContent()) {
                items.set(i, new NativeAdWrapper<>(ad));
            } else {
                items.add(i, new NativeAdWrapper<>(ad));
            }
        }
    }

    /**
     * Reads from the last submitted list, not the working list.
     */
    public NativeAdWrapper<FeedUser> getItemAt(int position) {
        return super.getItem(position);
    }

    /**
     * Callbacks the user card holders receive for clicks on a feed user.
     */
    public interface OnFeedInteractionListener {
        void onProfileClick(FeedUser user, RecyclerView.ViewHolder viewHolder);

        void onChatClick(FeedUser user, RecyclerView.ViewHolder viewHolder);

        void onVideoClick(FeedUser user, RecyclerView.ViewHolder viewHolder);

        void onPhotoClick(FeedUser user, RecyclerView.ViewHolder viewHolder);

        void onFavoriteClick(FeedUser user);

        void onBlockClick(FeedUser feedUser);
    }

    /**
     * Header, footer and loading rows never match anything, so each diff treats them as removed
     * and inserted again. Users match by id and ads by reference identity.
     */
    public static class FeedDiffCallback extends DiffUtil.ItemCallback<NativeAdWrapper<FeedUser>> {
        /**
         * Rows for the same user compare full profile data through isSameProfile, and two ad rows
         * compare through TwineUtils.isSameNativeAd. A user row against an ad row is always
         * different.
         */
        @Override
        public boolean areContentsTheSame(@NonNull NativeAdWrapper<FeedUser> oldWrapper, @NonNull NativeAdWrapper<FeedUser> newWrapper) {
            if (oldWrapper.hasItemContent() && newWrapper.hasItemContent()) {
                FeedUser oldItem = oldWrapper.getItemContent();
                FeedUser newItem = newWrapper.getItemContent();
                if (oldItem.isHeader() || newItem.isHeader()) {
                    return false;
                }

                if (oldItem.isFooter() || newItem.isFooter()) {
                    return false;
                }

                if (oldItem.isLoading() || newItem.isLoading()) {
                    return false;
                }

                return oldItem.isSameProfile(newItem);
            } else if (!oldWrapper.hasItemContent() && !newWrapper.hasItemContent()) {
                return TwineUtils.isSameNativeAd(oldWrapper.getNativeAd(), newWrapper.getNativeAd());
            } else {
                return false;
            }
        }

        @Override
        public boolean areItemsTheSame(@NonNull NativeAdWrapper<FeedUser> oldWrapper, @NonNull NativeAdWrapper<FeedUser> newWrapper) {
            if ((oldWrapper.hasItemContent() && !newWrapper.hasItemContent())
                    || (!oldWrapper.hasItemContent() && newWrapper.hasItemContent())) {
                return false;
            }

            if (oldWrapper.hasItemContent() && newWrapper.hasItemContent()) {
                FeedUser oldItem = oldWrapper.getItemContent();
                FeedUser newItem = newWrapper.getItemContent();
                if (oldItem.isHeader() || newItem.isHeader()) {
                    return false;
                }

                if (oldItem.isFooter() || newItem.isFooter()) {
                    return false;
                }

                if (oldItem.isLoading() || newItem.isLoading()) {
                    return false;
                }

                return oldItem.getUserId() == newItem.getUserId();
            } else {
                // Ad rows are the same item only when they hold the same NativeAd instance.
                return !oldWrapper.hasItemContent()
                        && !newWrapper.hasItemContent()
                        && oldWrapper.getNativeAd() == newWrapper.getNativeAd();
            }
        }
    }

    /**
     * Same search as markLiked, setting the unlock-viewed-me flag on the matched user.
     */
    public void markUserUnlocked(int userId) {
        for (int i = 0; i < items.size(); i++) {
            NativeAdWrapper<FeedUser> item = items.get(i);
            if (item.hasItemContent()) {
                FeedUser feedUser = item.getItemContent();
                if (feedUser.getUserId() == userId) {
                    feedUser.setUnlockViewedMeVisible(true);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}

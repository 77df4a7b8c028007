/*
 * Lists blocked users with avatar, name and verified badge, diffing submitted lists through the
 * callback passed in. Each ViewHolder reports taps as adapter positions to OnItemClickListener,
 * and callers turn a position back into a user with getUserAt.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.databinding.ViewBlockedUserItemBinding;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;

import java.util.ArrayList;
import java.util.List;

public class InboxBlockedUsersRecyclerViewAdapter extends ListAdapter<FeedUser, InboxBlockedUsersRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null; the holders then ignore taps.
     */
    private final OnItemClickListener listener;

    public InboxBlockedUsersRecyclerViewAdapter(DiffUtil.ItemCallback diffCallback,
                                                OnItemClickListener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    /**
     * Returns null for positions outside the current list instead of throwing, e.g. a stale
     * position after a new list was submitted.
     */
    public FeedUser getUserAt(int position) {
        if (position >= 0 && position < getItemCount()) {
            return super.getItem(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards against positions past the current list so getItem is never called out of range.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        holder.bind(super.getItem(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.view_blocked_user_item, parent, false));
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise a copy is submitted, so later
     * changes to the caller's list don't reach the adapter.
     */
    public void submitUsers(List<FeedUser> users) {
        if (users != null) {
            submitList(new ArrayList<>(users));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ViewBlockedUserItemBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ViewBlockedUserItemBinding.bind(itemView);

            // A tap on the row goes to onItemClick, while a tap on the unblock label is sent to
            // onItemLongClick.
            binding.getRoot().setOnClickListener(this::onClickItem);
            binding.tvUnblock.setOnClickListener(this::onLongClickItem);
        }

        private void loadPhoto(FeedUser user, RequestManager requestManager) {
            requestManager.load(UserPhoto.safeSmallProfileUrl(user.getPhoto()))
                    .error(R.drawable.tw_small_image_holder)
                    .placeholder(R.drawable.tw_small_image_holder)
                    .dontAnimate()
                    .into(binding.ivFriendUserAvatar);
        }

        private void loadVideo(FeedUser user, RequestManager requestManager) {
            requestManager.load(UserVideo.safeLargeThumbnailUrl(user.getVideo()))
                    .error(R.drawable.tw_small_image_holder)
                    .placeholder(R.drawable.tw_small_image_holder)
                    .dontAnimate()
                    .into(binding.ivFriendUserAvatar);
        }

        /**
         * Taps that arrive while the holder has no adapter position are dropped rather than
         * reported with NO_POSITION.
         */
        private void onClickItem(View view) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }

        private void onLongClickItem(View view) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemLongClick(view, getAdapterPosition());
            }
        }

        /**
         * A photo takes priority over a video thumbnail, and with neither the placeholder set
         * first stays. Setting the placeholder before the asynchronous load keeps a recycled view
         * from showing the previous user's picture.
         */
        void bind(FeedUser user) {
            binding.ivFriendUserAvatar.setImageResource(R.drawable.tw_small_image_holder);
            if (user.getPhoto() != null) {
                GlideUtil.withGlide(
                        binding.ivFriendUserAvatar.getContext(),
                        requestManager -> loadPhoto(user, requestManager));
            } else if (user.getVideo() != null) {
                GlideUtil.withGlide(
                        binding.ivFriendUserAvatar.getContext(),
                        requestManager -> loadVideo(user, requestManager));
            }
            binding.tvFriendUserName.setText(user.getName());
            binding.imgVerified.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);
        }

    }

}

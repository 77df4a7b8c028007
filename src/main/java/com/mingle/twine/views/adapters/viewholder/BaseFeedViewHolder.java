/*
 * Base view holder for one feed card that shows another user, with subclasses adding their own
 * views through bindSubclassViews. The constructor routes clicks on the card and its action
 * buttons through one debounced listener that dispatches by view id to the feed's interaction
 * listener. bind stores the user and blurred flag, which the click handler and the animation
 * methods read later, then styles the card as blurred or normal and fills in name, location and
 * verified badge. The animation methods and getUserId read feedUser, so they need bind to have run
 * first. MediaRequestListener logs media load failures from Glide.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.animation.AnimatorListenerAdapter;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.ThemeUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.views.adapters.FeedsRecyclerViewAdapter;
import com.mingle.twine.views.binding.BaseFeedBinding;

import java.util.Locale;

public abstract class BaseFeedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by bind and read by the click handler and animation methods; null until the first bind.
     */
    protected FeedUser feedUser;
    protected boolean blurred;

    private final BaseFeedBinding binding;
    private final FeedsRecyclerViewAdapter.OnFeedInteractionListener listener;
    /**
     * Loaded once per holder and shared by animateIndicatorIn and animateActionButton.
     */
    private final Animation animation;

    BaseFeedViewHolder(BaseFeedBinding viewBinding,
                       FeedsRecyclerViewAdapter.OnFeedInteractionListener listener) {
        super(viewBinding.rootView);
        this.binding = viewBinding;
        this.listener = listener;
        this.animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.sayhi_anim);
        DebouncedOnClickListener debouncedOnClickListener = new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A blurred card sends every click, whatever view was hit, to onBlockClick and
                // returns before any per-id action runs.
                if (blurred) {
                    if (listener != null) {
                        listener.onBlockClick(feedUser);
                    }
                    return;
                }

                int clickedViewId = v.getId();
                if (clickedViewId == R.id.imgLike) {
                    listener.onVideoClick(feedUser, BaseFeedViewHolder.this);
                } else if (clickedViewId == R.id.imgSayHi) {
                    listener.onChatClick(feedUser, BaseFeedViewHolder.this);
                } else if (clickedViewId == R.id.card_view) {
                    // A card click is ignored while the holder has no adapter position, as when
                    // its row is being removed or not yet laid out.
                    final int adapterPosition = getAbsoluteAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onPhotoClick(feedUser, BaseFeedViewHolder.this);
                    }
                } else if (clickedViewId == R.id.imgMessage) {
                    listener.onFavoriteClick(feedUser);
                } else if (clickedViewId == R.id.layoutActionRemind) {
                    listener.onProfileClick(feedUser, BaseFeedViewHolder.this);
                }
            }
        };

        // Setup click listener
        itemView.setOnClickListener(debouncedOnClickListener);
        binding.likeImage.setOnClickListener(debouncedOnClickListener);
        binding.sayHiImage.setOnClickListener(debouncedOnClickListener);
        binding.messageImage.setOnClickListener(debouncedOnClickListener);
        binding.actionRemindLayout.setOnClickListener(debouncedOnClickListener);
    }

    /**
     * Runs only when the card is not blurred and the indicator is still GONE; since it sets
     * VISIBLE after starting, a second call does nothing until a rebind hides it again.
     */
    private void animateIndicatorIn() {
        if (!blurred && binding.hiAnimationParent != null &&
                binding.hiAnimationParent.getVisibility() == View.GONE) {
            binding.hiAnimationParent.startAnimation(animation);
            binding.hiAnimationParent.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void bindSubclassViews();

    /**
     * Holders are recycled, so every view property one branch sets is also set by the other;
     * otherwise a card would keep the blur or colours of the user it showed before. In the normal
     * branch a missing current user or feedUser returns early, so name, location, badge and the
     * subclass hook are not bound.
     */
    public void bind(FeedUser feedUser, boolean blurred, boolean isOnline, boolean remindAvailable) {
        this.feedUser = feedUser;
        this.blurred = blurred;
        // show score view when available
        if (binding.meetScoreView != null && feedUser != null && feedUser.getTestModeInfo() != null) {
            binding.meetScoreView.setVisibility(View.VISIBLE);
            binding.meetScoreView.bringToFront();
            // just show 5 decimal for readable
            binding.meetScoreView.setText(String.format(Locale.US, "Score : %2.5f", feedUser.getTestModeInfo().getMeetPageScore()));
        }
        if (blurred) {
            binding.sayHiImage.setBackgroundResource(0);
            binding.likeImage.setBackgroundResource(0);
            binding.messageImage.setBackgroundResource(0);
            binding.sayHiImage.setImageResource(R.drawable.ic_hi_blur);
            binding.likeImage.setImageResource(R.drawable.ic_heart_blur);
            binding.messageImage.setImageResource(R.drawable.ic_message_blur);
            binding.sayHiImage.setElevation(0);
            binding.likeImage.setElevation(0);
            binding.messageImage.setElevation(0);
            binding.onlineView.setVisibility(View.GONE);
            binding.hiAnimationParent.setVisibility(View.GONE);
            binding.verifiedImage.setImageResource(R.drawable.verify_photo_check_verified_blur);
            // BlurMaskFilter takes effect on software layers, so both text views switch to
            // software rendering before the filter is set.
            binding.nameView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            binding.locationView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Blur radius of 14 pixels with NORMAL style, blurring inside and outside the glyph
            // edges.
            BlurMaskFilter blurFilter = new BlurMaskFilter(14f, BlurMaskFilter.Blur.NORMAL);
            binding.nameView.getPaint().setMaskFilter(blurFilter);
            binding.locationView.getPaint().setMaskFilter(blurFilter);
            // setTextAppearance(int) exists from API 23; older devices use the overload that takes
            // a Context.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //noinspection deprecation
                binding.locationView.setTextAppearance(binding.locationView.getContext(),
                        R.style.Twine_Text_Feed_Location_Blurry);
                //noinspection deprecation
                binding.nameView.setTextAppearance(binding.locationView.getContext(),
                        R.style.Twine_Text_Feed_Name_Blurry);
            } else {
                binding.locationView.setTextAppearance(R.style.Twine_Text_Feed_Location_Blurry);
                binding.nameView.setTextAppearance(R.style.Twine_Text_Feed_Name_Blurry);
            }
        } else {
            // The current user is needed to check whether this feed user is in their reminded ids.
            User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user == null || feedUser == null) {
                return;
            }

            binding.sayHiImage.setBackgroundResource(R.drawable.tw_circle_green);
            binding.likeImage.setBackgroundResource(R.drawable.tw_circle_white);
            binding.messageImage.setBackgroundResource(R.drawable.tw_circle_white);
            binding.sayHiImage.setImageResource(R.drawable.ic_hi_active);
            binding.messageImage.setImageResource(R.drawable.ic_message_active);
            binding.sayHiImage.setElevation(1F);
            binding.likeImage.setElevation(1F);
            binding.messageImage.setElevation(1F);
            binding.verifiedImage.setImageResource(R.drawable.verify_photo_check_verified);
            // Remind mode hides the action buttons behind the remind card, which has three states:
            // the feed user already reminded shows the matched view and makes the card INVISIBLE
            // so it keeps its space; the current user having reminded them gets the grey style;
            // otherwise the card is white with primary-coloured text and icon.
            if (remindAvailable) {
                binding.actionButtonsLayout.setVisibility(View.GONE);
                binding.actionRemindLayout.setVisibility(View.VISIBLE);
                if (feedUser.isReminded()) {
                    binding.matchedAnimationParent.setVisibility(View.VISIBLE);
                    binding.actionRemindLayout.setVisibility(View.INVISIBLE);
                } else if (user.getRemindedUserIds() != null &&
                        ArrayUtil.contains(user.getRemindedUserIds(), feedUser.getUserId())) {
                    binding.matchedAnimationParent.setVisibility(View.GONE);
                    applyRemindStyle();
                } else {
                    int primaryColor = ContextCompat.getColor(itemView.getContext(), R.color.tw_primaryColor);
                    binding.matchedAnimationParent.setVisibility(View.GONE);
                    binding.actionRemindLayout.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.tw_white_color));
                    binding.statusView.setText(itemView.getContext().getString(R.string.tw_me_people_i_like_remind));
                    binding.statusView.setTextColor(primaryColor);
                    ThemeUtil.setTint(binding.remindImage, primaryColor);
                }
            } else {
                // The heart is active when the feed user was liked or greeted.
                boolean matched = feedUser.isLiked() || feedUser.isSaidHi();
                if (matched) {
                    binding.likeImage.setImageResource(R.drawable.ic_heart_active);
                } else {
                    binding.likeImage.setImageResource(R.drawable.ic_heart_inactive);
                }
                if (feedUser.isSaidHi()) {
                    binding.likeImage.setImageResource(R.drawable.ic_heart_active);
                }
            }

            binding.hiAnimationParent.setVisibility(feedUser.isSaidHi() && !blurred ? View.VISIBLE : View.GONE);
            binding.onlineView.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            // Clearing the mask filter undoes the blur a recycled holder may carry from a blurred
            // bind.
            binding.nameView.getPaint().setMaskFilter(null);
            binding.locationView.getPaint().setMaskFilter(null);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //noinspection deprecation
                binding.locationView.setTextAppearance(binding.locationView.getContext(),
                        R.style.Twine_Text_Feed_Location);
                //noinspection deprecation
                binding.nameView.setTextAppearance(binding.nameView.getContext(),
                        R.style.Twine_Text_Feed_Name);
            } else {
                binding.locationView.setTextAppearance(R.style.Twine_Text_Feed_Location);
                binding.nameView.setTextAppearance(R.style.Twine_Text_Feed_Name);
            }
        }

        // Age is added only when the user's settings allow it, giving for example "name, 27";
        // otherwise only the name shows.
        if (feedUser != null && feedUser.getUserSetting() != null &&
                feedUser.getUserSetting().isPublicProfileShowAge()) {
            binding.nameView.setText(
                    String.format(Locale.US, "%s, %d",
                            feedUser.getName(), feedUser.getAge()));
        } else {
            binding.nameView.setText(feedUser.getName());
        }

        // Hidden on every bind; only startAnimations shows and plays it.
        binding.hiAnimation.setVisibility(View.GONE);
        // Falls back to the unknown-location string when the user has no location.
        binding.locationView.setText(feedUser.getLocationOrDefault(binding.locationView.getContext().getString(R.string.tw_setting_unknown_location)));
        binding.verifiedImage.setVisibility(feedUser.isVerified() ? View.VISIBLE : View.GONE);
        // Called last so subclasses see feedUser and blurred already set.
        bindSubclassViews();
    }

    public int getUserId() {
        return feedUser.getUserId();
    }

    /**
     * Marks the heart active unless it already is, shows and plays the hi animation, then fades in
     * the indicator; needs bind first because it reads feedUser.
     */
    public void startAnimations() {
        boolean matched = feedUser.isLiked() || feedUser.isSaidHi();
        if (!matched) {
            setHeartActive();
        }
        if (binding.hiAnimation != null) {
            binding.hiAnimation.setVisibility(View.VISIBLE);
            binding.hiAnimation.playAnimation();
        }
        animateIndicatorIn();
    }

    /**
     * Runs only in remind mode, where the action buttons are GONE, and only while the matched view
     * is still GONE, so repeated calls do not replay it.
     */
    public void animateActionButton() {
        if (binding.actionButtonsLayout != null && binding.actionButtonsLayout.getVisibility() == View.GONE &&
                binding.matchedAnimationParent != null && binding.matchedAnimationParent.getVisibility() == View.GONE) {
            binding.matchedAnimationParent.startAnimation(animation);
            binding.matchedAnimationParent.setVisibility(View.VISIBLE);
        }
    }

    public void stopAnimation() {
        if (binding.hiAnimation != null) {
            binding.hiAnimation.cancelAnimation();
        }
    }

    /**
     * Lets callers react to the hi animation's events, such as its end, without reaching into the
     * binding.
     */
    public void addAnimatorListener(AnimatorListenerAdapter animatorListener) {
        if (binding.hiAnimation != null) {
            binding.hiAnimation.addAnimatorListener(animatorListener);
        }
    }

    /**
     * Grey card with darker grey text and icon tint marks a user as already reminded; bind applies
     * it when the current user's reminded ids contain this user, and callers can apply it directly
     * after a remind.
     */
    public void applyRemindStyle() {
        int dark = Color.parseColor("#6B6B6B");
        int deactivatedBackground = Color.parseColor("#929292");
        binding.actionRemindLayout.setCardBackgroundColor(deactivatedBackground);
        binding.statusView.setText(itemView.getContext().getString(R.string.tw_me_people_i_like_remind));
        binding.statusView.setTextColor(dark);
        ThemeUtil.setTint(binding.remindImage, dark);
    }

    public void setHeartActive() {
        if (binding.likeImage != null) {
            binding.likeImage.setImageResource(R.drawable.ic_heart_active);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Meant for debugging; gives an empty string when either text view is missing.
        if (binding.nameView != null && binding.locationView != null) {
            return super.toString() + " '" + binding.nameView.getText() + "'" +
                    binding.locationView.getText() + "'";
        }
        return "";
    }

    /**
     * Returning false from both callbacks leaves Glide to do its default handling, showing the
     * loaded image or the error placeholder; failures are logged with the device id first.
     */
    public static class MediaRequestListener implements RequestListener<Drawable> {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            TrackingUtil.logLoadMediaFailed(TwineSessionManager.getInstance().getDeviceId(), e);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }
}

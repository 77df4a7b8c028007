/*
 * Builds one pager page per paid-account feature from the user who is current when the adapter is
 * constructed; the list does not change after that. The free chat page is put first only when that
 * user is power-account-only. findFeature turns a feature key string into a title resource and
 * returns the matching feature with its page index, so a caller can open the pager at that page.
 * instantiateItem inflates a page and adds it to the container; destroyItem and isViewFromObject
 * both rely on the page's root view being the key object.
 */
package com.mingle.twine.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ViewPowerAccountFeatureItemBinding;
import com.mingle.twine.models.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

public class PowerAccountPagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    /**
     * This list is empty when there was no current user, which makes getCount 0 and findFeature
     * return null.
     */
    private final List<PlusFeature> features;

    public PowerAccountPagerAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The user is read only once, so later changes to the current user are not reflected in
        // the pages.
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            this.features = PlusFeature.buildFeatures(user.isPowerAccountOnly());
        } else {
            this.features = Collections.emptyList();
        }
    }

    /**
     * Returns null instead of throwing for an index outside the list, for example -1 or size().
     */
    public PlusFeature getFeature(int position) {
        if (position >= 0 && position < this.features.size()) {
            return this.features.get(position);
        }

        return null;
    }

    /**
     * Keys are compared case-insensitively. "fans" and "inbox_msg" map to who-likes-me,
     * "viewed_me" to who-viewed-me, "meet_card_rewind" to rewind and "read_receipt" to read
     * receipt. Any other key, including null, maps to free chat. The result is null when no
     * feature has that title, for example a free-chat key for a user who is not
     * power-account-only.
     */
    public Pair<PlusFeature, Integer> findFeature(String openFeature) {
        if (!CollectionUtils.isEmpty(this.features)) {
            int feature = !"fans".equalsIgnoreCase(openFeature) && !"inbox_msg".equalsIgnoreCase(openFeature)
                    ? (
                    "viewed_me".equalsIgnoreCase(openFeature) ? R.string.tw_plus_who_viewed_me
                            : (
                            "meet_card_rewind".equalsIgnoreCase(openFeature) ? R.string.tw_plus_rewind
                                    : (
                                    "read_receipt".equalsIgnoreCase(openFeature) ? R.string.tw_plus_unlock_read_receipt
                                            : R.string.tw_plus_free_chat
                            )
                    )
            ) : R.string.tw_plus_unlock_who_likes_me;

            // A linear scan where the index is the page position. Example: "READ_RECEIPT" gives
            // index 3 when free chat is first, and index 2 when it is absent.
            for (int index = 0; index < this.features.size(); ++index) {
                PlusFeature f = this.features.get(index);
                // The title resource is the only key, so if two features shared a title the first
                // one would win.
                if (f.getTitleRes() == feature) {
                    return new Pair<>(f, index);
                }
            }
        }

        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.features.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated without being attached, then added to the container explicitly
        // below.
        ViewPowerAccountFeatureItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_power_account_feature_item, container, false);

        PlusFeature feature = this.features.get(position);
        binding.icon.setImageResource(feature.getIconRes());
        binding.title.setText(feature.getTitleRes());
        binding.description.setText(feature.getDescriptionRes());

        // The view has to be in the container before it is returned, because the pager expects
        // instantiateItem to have added it.
        container.addView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the root view itself as the
        // key.
        return view == object;
    }

    /**
     * Immutable pairing of a feature's icon, title and description resources with a colour int.
     */
    public static class PlusFeature {

        @DrawableRes
        private final int iconRes;
        @StringRes
        private final int titleRes;
        @StringRes
        private final int descriptionRes;
        /**
         * Parsed from a hex literal. Pages do not use it; it is only exposed through getColor.
         */
        @ColorInt
        private final int color;

        PlusFeature(@DrawableRes int iconRes, @StringRes int titleRes, @StringRes int descriptionRes, @ColorInt int color) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.color = color;
        }

        /**
         * The insertion order sets the page order and therefore the indices findFeature returns.
         * The result holds 8 features, or 9 when free chat is added at the front.
         */
        static List<PlusFeature> buildFeatures(boolean onlyPlusAccount) {
            List<PlusFeature> features = new ArrayList<>();

            if (onlyPlusAccount) {
                features.add(new PlusFeature(
                        R.drawable.tw_plus_free_chat, R.string.tw_plus_free_chat,
                        R.string.tw_plus_free_chat_description, Color.parseColor("#7686FA")
                ));
            }

            features.add(new PlusFeature(
                    R.drawable.tw_plus_who_likes_me, R.string.tw_plus_unlock_who_likes_me,
                    R.string.tw_plus_unlock_who_likes_description, Color.parseColor("#FF5C84")
            ));
            features.add(new PlusFeature(
                    R.drawable.tw_plus_get_featured, R.string.tw_plus_unlock_get_featured,
                    R.string.tw_plus_unlock_get_featured_description, Color.parseColor("#EBB814")
            ));
            features.add(new PlusFeature(
                    R.drawable.tw_plus_read_receipt, R.string.tw_plus_unlock_read_receipt,
                    R.string.tw_plus_unlock_read_receipt_description, Color.parseColor("#4DCB75")
            ));
            features.add(new PlusFeature(
                    R.drawable.tw_plus_world_pass, R.string.tw_plus_unlock_world_pass,
                    R.string.tw_plus_unlock_world_pass_description, Color.parseColor("#20D097")
            ));
            features.add(new PlusFeature(
                    R.drawable.tw_plus_no_ads, R.string.tw_plus_unlock_no_ads,
                    R.string.tw_plus_unlock_no_ads_description, Color.parseColor("#F27F22")
            ));
            features.add(new PlusFeature(
                    R.drawable.tw_plus_bonus_reward, R.string.tw_plus_bonus_reward,
                    R.string.tw_plus_bonus_reward_description, Color.parseColor("#FDA900")
            ));
            features.add(new PlusFeature(
                    R.drawable.tw_plus_rewind, R.string.tw_plus_rewind,
                    R.string.tw_plus_rewind_description, Color.parseColor("#666666")
            ));
            features.add(new PlusFeature(
                    R.drawable.tw_plus_who_viewed_me, R.string.tw_plus_who_viewed_me,
                    R.string.tw_plus_who_viewed_me_description, Color.parseColor("#FF9064")
            ));

            return features;
        }

        @DrawableRes
        int getIconRes() {
            return iconRes;
        }

        @StringRes
        int getTitleRes() {
            return titleRes;
        }

        @StringRes
        int getDescriptionRes() {
            return descriptionRes;
        }

        @ColorInt
        public int getColor() {
            return color;
        }
    }
}

/*
 * Shows a feed user's primary photo in a feed list row, either blurred or plain depending on the
 * inherited blurred flag. The override of the base holder's bindSubclassViews hook reads the
 * inherited feedUser and passes a RequestManager from GlideUtil.withGlide to one of two loaders.
 * The loaders share URL, scaling, placeholder and listener, and differ only in the blur transform.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.views.adapters.FeedsRecyclerViewAdapter;
import com.mingle.twine.views.binding.FeedPhotoBinding;

public class FeedPhotoHolder extends BaseFeedViewHolder {

    /**
     * Kept typed as FeedPhotoBinding so feedImage and nameView stay reachable; the same object is
     * also handed to the base holder.
     */
    private final FeedPhotoBinding binding2;

    public FeedPhotoHolder(FeedPhotoBinding binding,
                           FeedsRecyclerViewAdapter.OnFeedInteractionListener interactionListener) {
        super(binding, interactionListener);

        this.binding2 = binding;
    }

    /**
     * Same request as loadPlainImage plus a BlurTransformation step.
     */
    private void loadBlurredImage(UserPhoto userPhoto, RequestManager requestManager) {
        requestManager.load(UserPhoto.safeMediumProfileUrl(userPhoto))
                .centerInside()
                .placeholder(R.drawable.tw_image_holder)
                .transform(new BlurTransformation(TwineApplication.getInstance(), 100))
                .listener(new MediaRequestListener())
                .into(binding2.feedImage);
    }

    private void loadPlainImage(UserPhoto userPhoto, RequestManager requestManager) {
        requestManager.load(UserPhoto.safeMediumProfileUrl(userPhoto))
                .centerInside()
                .placeholder(R.drawable.tw_image_holder)
                .listener(new MediaRequestListener())
                .into(binding2.feedImage);
    }

    @Override
    protected void bindSubclassViews() {
        UserPhoto userPhoto = feedUser.getPrimaryPhoto();
        if (userPhoto != null && binding2.feedImage != null) {
            if (blurred) {
                GlideUtil.withGlide(binding2.feedImage.getContext(), requestManager -> loadBlurredImage(userPhoto, requestManager));
            } else {
                GlideUtil.withGlide(binding2.feedImage.getContext(), requestManager -> loadPlainImage(userPhoto, requestManager));
            }

        } else {
            // With no primary photo, the placeholder is set directly so the row does not keep an
            // image from an earlier bind.
            if (binding2.feedImage != null) {
                binding2.feedImage.setImageResource(R.drawable.tw_image_holder);
            }
        }
    }

    public View getContainerView() {
        return binding2.nameView;
    }

    public View getPhotoView() {
        return binding2.feedImage;
    }

}

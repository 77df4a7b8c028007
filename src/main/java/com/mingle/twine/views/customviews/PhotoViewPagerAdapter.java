/*
 * Pager adapter that shows one image per item. Each item string is appended to urlPrefix and
 * loaded with Glide into a freshly inflated page. Every page gets the same click and long-click
 * listeners and scale type. Returning POSITION_NONE makes the pager rebuild all pages whenever the
 * data set changes.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;

import java.util.ArrayList;

public class PhotoViewPagerAdapter extends PagerAdapter {

    private final Context         context;
    /**
     * Each element is cast to String in loadPhoto, so the list must hold path strings.
     */
    private final ArrayList items;
    private final String           urlPrefix;
    private final View.OnClickListener      clickListener;
    private final View.OnLongClickListener longClickListener;
    private final ImageView.ScaleType       scaleType;

    public PhotoViewPagerAdapter(final Context context,
            final ArrayList items, final String urlPrefix,
            final View.OnClickListener clickListener, final View.OnLongClickListener longClickListener,
                                 final ImageView.ScaleType scaleType) {

        this.context = context;
        this.items = items;
        this.urlPrefix = urlPrefix;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.scaleType = scaleType;

    }

    private void loadPhoto(final int position, final ImageView photo, final RequestManager requestManager) {
        // The URL is plain concatenation; for example, prefix "p/" and item "a.jpg" give
        // "p/a.jpg".
        requestManager.load(urlPrefix + (String) items.get(position)).into(photo);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // The page view itself serves as the page key.
        return view == object;
    }

    @Override
    public int getItemPosition(final Object object) {
        // Marks every existing page as gone so notifyDataSetChanged recreates them all rather than
        // reusing stale images.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent; the view is attached further down with addView.
        final View photoView = View.inflate(context, R.layout.view_photo_viewpager_item, null);

        // Get photo gallery item
        final ImageView photo = (ImageView) photoView.findViewById(R.id.popup_photo);
        photo.setOnClickListener(clickListener);
        photo.setOnLongClickListener(longClickListener);
        photo.setScaleType(scaleType);

        // Load the photo into the list
        if (context != null) {
            // The image load goes through GlideUtil with a RequestManager callback and is skipped
            // when no context is held. The page is still added without an image.
            GlideUtil.withGlide(context, requestManager -> loadPhoto(position, photo, requestManager));
        }

        // Add the item
        container.addView(photoView);

        return photoView;
    }

}

/*
 * Grid cell that shows one gallery item. It inflates a thumbnail, a GIF badge and a duration
 * label, and reports taps on the thumbnail to a listener. The owner calls setPreBindInfo and then
 * bind for each item. bind stores the item, updates the badge, starts the Glide thumbnail load and
 * sets the duration text. PreBindInfo holds the number used as the load size and the view holder
 * handed back on click, so it has to be set before the thumbnail load or a click reads it.
 */
package com.mingle.twine.gallery.ui.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.gallery.entity.Item;

public class MediaGrid extends SquareFrameLayout implements View.OnClickListener{

    private ImageView thumbnailView;
    private ImageView gifView;
    private TextView durationView;

    private Item media;
    private PreBindInfo preBindInfo;
    private OnMediaGridClickListener clickListener;

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.media_grid_content, this, true);
        thumbnailView = findViewById(R.id.iv_media_thumbnail);
        gifView = findViewById(R.id.ivGif);
        durationView = findViewById(R.id.iv_video_duration);
        // Only the thumbnail gets this view as its click listener, so onClick reacts to taps on
        // the thumbnail alone.
        thumbnailView.setOnClickListener(this);
    }

    /**
     * Decodes the item's content URI as a bitmap, center-cropped to a square whose side in pixels
     * is preBindInfo.position. It shows the gallery placeholder while loading and cross-fades the
     * result in.
     */
    private void loadThumbnailImage(RequestManager glide){
        glide.asBitmap()
                .load(media.getContentUri())
                .apply(new RequestOptions()
                .override(preBindInfo.position,preBindInfo.position)
                .placeholder(R.drawable.ic_gallery).centerCrop())
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(thumbnailView);
    }

    private void updateGifBadge() {
        gifView.setVisibility(media.isGif() ? VISIBLE : GONE);
    }

    private void requestThumbnail(){
       GlideUtil.withGlide(getContext(), glide -> loadThumbnailImage(glide));
    }

    private void updateDuration() {
        if (media.isVideo()) {
            durationView.setVisibility(VISIBLE);
            // duration is divided by 1000 and formatted as elapsed seconds, e.g. 125000 becomes
            // 125 and shows as 02:05.
            durationView.setText(DateUtils.formatElapsedTime(media.duration / 1000L));
        } else {
            durationView.setVisibility(GONE);
        }
    }



    public void bind(final Item media) {
        this.media = media;
        updateGifBadge();
        requestThumbnail();
        updateDuration();
    }

    public void setPreBindInfo(PreBindInfo preBindInfo){
        this.preBindInfo = preBindInfo;
    }

    public Item getMedia(){
        return media;
    }

    @Override
    public void onClick(View v) {
        // A tap is dropped when no listener has been set.
        if (clickListener != null) {
            if (v == thumbnailView) {
                clickListener.onMediaClick(media,preBindInfo.viewHolder);
            }
        }
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        this.clickListener = listener;
    }


    public interface OnMediaGridClickListener {
        void onMediaClick(Item media, RecyclerView.ViewHolder holder);
    }


    public static class PreBindInfo {
        public PreBindInfo(int position, RecyclerView.ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        int position;
        RecyclerView.ViewHolder viewHolder;
    }



}

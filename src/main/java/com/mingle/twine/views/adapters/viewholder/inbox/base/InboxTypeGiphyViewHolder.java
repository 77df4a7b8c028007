/*
 * Shows a GIF sticker row. After the base bind, bindGiphy makes the bubble transparent, shows the
 * progress spinner, and loads the giphy URL with Glide into the gif image. The request listener
 * hides the spinner when the image arrives or the load fails. It returns false both times, so
 * Glide still sets the image or the error drawable itself.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxGiphyContent;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeGiphyBinding;

import java.util.ArrayList;

public class InboxTypeGiphyViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypeGiphyBinding giphyBinding;

    public InboxTypeGiphyViewHolder(InboxTypeGiphyBinding binding,
                                    InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener,
                                    InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener,
                                    InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener,
                                    Activity activity,
                                    boolean incoming) {
        super(
                binding,
                itemClickListener,
                itemLongClickListener,
                itemRetryClickListener,
                activity,
                incoming
        );
        this.giphyBinding = binding;
    }

    /**
     * Without giphy content it returns before touching the background or spinner, so the row keeps
     * the bubble the base bind set.
     */
    private void bindGiphy(InboxMessage message, View messageLayout) {
        if (message == null || message.getGiphyContent() == null) {
            return;
        }
        messageLayout.setBackgroundColor(
                ContextCompat.getColor(messageLayout.getContext(), R.color.tw_transparent_color)
        );
        InboxGiphyContent giphyContent = message.getGiphyContent();
        // Shown before every load; only the listener in loadGiphy hides it again.
        giphyBinding.progressBar.setVisibility(View.VISIBLE);
        GlideUtil.withGlide(giphyBinding.gifImage.getContext(), withGlide -> loadGiphy(giphyContent, withGlide));
    }

    /**
     * The placeholder is a solid primary-color block built from the held activity; on error Glide
     * shows the empty-sticker drawable.
     */
    private void loadGiphy(InboxGiphyContent giphyContent, RequestManager withGlide) {
        withGlide
                .load(giphyContent.getUrl())
                .placeholder(new ColorDrawable(ContextCompat.getColor(activityRef.get(), R.color.tw_primaryColor)))
                .error(R.drawable.ic_sticker_recent_empty)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        giphyBinding.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // Failure hides the spinner too, so it does not keep spinning over the
                        // error drawable.
                        giphyBinding.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(giphyBinding.gifImage);
    }

    @Override
    public void bind(InboxMessage mMessage, int itemCount, int itemViewType, boolean isSameUser, ArrayList<Long> selectedItems) {
        super.bind(mMessage, itemCount, itemViewType, isSameUser, selectedItems);
        // Runs after super.bind so its transparent background replaces the bubble the base just
        // set.
        bindGiphy(mMessage, giphyBinding.messageLayout);
    }
}

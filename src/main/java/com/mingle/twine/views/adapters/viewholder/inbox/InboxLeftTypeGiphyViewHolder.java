/*
 * Adds a report flag to the shared giphy message row. The constructor forwards the binding,
 * listeners and activity to InboxTypeGiphyViewHolder with a fixed true flag. bind runs the base
 * bind first, then, if the layout has reportFab, draws the flag from message.isReported() and
 * routes taps to itemClickListener.onItemAction.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeGiphyViewHolder;
import com.mingle.twine.views.binding.InboxTypeGiphyBinding;

import java.util.ArrayList;

public class InboxLeftTypeGiphyViewHolder extends InboxTypeGiphyViewHolder {

    public InboxLeftTypeGiphyViewHolder(InboxTypeGiphyBinding itemBinding,
                                        InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryClickListener,
                                        Activity activity) {
        super(itemBinding, clickListener, longClickListener, retryClickListener, activity, true);
    }

    @Override
    public void bind(InboxMessage message, int nextType, int previousType, boolean isFirst, ArrayList messages) {
        super.bind(message, nextType, previousType, isFirst, messages);

        // reportFab is missing from some layouts. The null check keeps bind working there and
        // simply skips the flag.
        if (giphyBinding.reportFab != null) {
            final boolean reported = message.isReported();
            giphyBinding.reportFab.setImageResource(reported ? R.drawable.ic_flag_active : R.drawable.ic_flag_inactive);
            // The tint matches the icon state: primary colour when reported, light gray otherwise,
            // resolved against the activity in activityRef.
            ImageViewCompat.setImageTintList(giphyBinding.reportFab,
                    ColorStateList.valueOf(ContextCompat.getColor((Context) activityRef.get(), reported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            giphyBinding.reportFab.setOnClickListener(this::onFlagClick);
        }
    }

    private void onFlagClick(View view) {
        // The adapter position is looked up at tap time, so the listener gets the row's current
        // index even if items shifted after bind.
        itemClickListener.onItemAction(getBindingAdapterPosition());
    }

}

/*
 * Adds a report flag to the shared reported-message row. The constructor forwards the binding,
 * listeners and activity to InboxTypeReportedViewHolder with a fixed true flag. bind lets the base
 * class fill the row, then styles reportFab from message.isReported() and wires its taps. Unlike
 * the sibling holders, the tap handler checks the position before calling the listener.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeReportedViewHolder;
import com.mingle.twine.views.binding.InboxTypeReportedBinding;

import java.util.ArrayList;

public class InboxLeftTypeReportedViewHolder extends InboxTypeReportedViewHolder {

    public InboxLeftTypeReportedViewHolder(InboxTypeReportedBinding itemBinding,
                                           InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener,
                                           InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener,
                                           InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryClickListener,
                                           Activity activity) {
        super(itemBinding, clickListener, longClickListener, retryClickListener, activity, true);
    }

    @Override
    public void bind(InboxMessage message, int nextType, int previousType, boolean isFirst, ArrayList messages) {
        super.bind(message, nextType, previousType, isFirst, messages);

        // Some layouts lack reportFab. When it is missing, the flag is neither styled nor
        // clickable.
        if (reportedBinding.reportFab != null) {
            final boolean reported = message.isReported();
            reportedBinding.reportFab.setImageResource(reported ? R.drawable.ic_flag_active : R.drawable.ic_flag_inactive);
            // The tint follows the reported state: primary colour when reported, light gray
            // otherwise, looked up through the activity in activityRef.
            ImageViewCompat.setImageTintList(reportedBinding.reportFab,
                    ColorStateList.valueOf(ContextCompat.getColor((Context) activityRef.get(), reported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            reportedBinding.reportFab.setOnClickListener(this::onFlagClick);
        }
    }

    private void onFlagClick(View view) {
        // getAdapterPosition() returns RecyclerView.NO_POSITION while the holder is detached or
        // its data is being updated.
        final int position = getAdapterPosition();
        // The guard keeps -1 away from the listener, so a tap during such a gap is ignored.
        if (position != RecyclerView.NO_POSITION) {
            itemClickListener.onItemAction(position);
        }
    }
}

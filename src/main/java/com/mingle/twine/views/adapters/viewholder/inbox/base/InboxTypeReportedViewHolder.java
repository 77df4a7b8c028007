/*
 * Shows a message that has been reported. After the base bind styles the row, the message text
 * view is made visible and set to the fixed reported-message string in place of any text.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.view.View;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeReportedBinding;

import java.util.ArrayList;

public class InboxTypeReportedViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypeReportedBinding reportedBinding;

    public InboxTypeReportedViewHolder(InboxTypeReportedBinding binding,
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
        this.reportedBinding = binding;
    }

    @Override
    public void bind(InboxMessage mMessage, int itemCount, int itemViewType, boolean isSameUser, ArrayList<Long> selectedItems) {
        super.bind(mMessage, itemCount, itemViewType, isSameUser, selectedItems);
        // A null message leaves the text view untouched, matching the base bind's early return.
        if (mMessage == null) {
            return;
        }
        // Visibility is set on each bind, so the label shows whatever state a recycled view was
        // left in.
        reportedBinding.messageView.setVisibility(View.VISIBLE);
        reportedBinding.messageView.setText(R.string.flag_message_reported);
    }
}

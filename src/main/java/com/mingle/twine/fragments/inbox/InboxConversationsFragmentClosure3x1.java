/*
 * Scroll listener for the conversation list. Each time the endless-scroll base class asks for more
 * items, it asks the inbox service to flush pending work asynchronously instead of loading a page
 * itself.
 */
package com.mingle.twine.fragments.inbox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener;

class InboxConversationsFragmentClosure3x1 extends EndlessRecyclerViewScrollListener {
   final InboxConversationsFragmentClosure3 this$1;

   InboxConversationsFragmentClosure3x1(InboxConversationsFragmentClosure3 observer, LinearLayoutManager layoutManager) {
      super(layoutManager);
      this.this$1 = observer;
   }

   @Override
   public void onLoadMore(int page, int totalItemsCount) {
      InboxService service = TwineApplication.getInstance().getInboxService();
      if (service != null) {
         service.flushPendingAsync();
      }

   }
}

/*
 * Observes the application's inbox service LiveData and builds the conversation list once, when a
 * non-null service arrives. It stores the layout manager, conversation list, adapter and scroll
 * listener on the fragment, attaches them to the RecyclerView and then triggers an inbox refresh.
 * The activity and user passed in at construction feed the layout manager and the adapter.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.User;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;
import com.mingle.twine.views.recyclerview.TwineLinearLayoutManager;

class InboxConversationsFragmentClosure3 implements Observer<InboxService> {
   final InboxConversationsFragment fragment;
   final FragmentActivity activity;
   final User user;

   InboxConversationsFragmentClosure3(InboxConversationsFragment fragment, FragmentActivity activity, User user) {
      this.fragment = fragment;
      this.activity = activity;
      this.user = user;
   }

   @Override
   public void onChanged(InboxService service) {
      // Null emissions are ignored, and the observer stays registered until a real service
      // appears.
      if (service != null) {
         // The list only needs to be set up once, for the first available service
         TwineApplication.getInstance().getInboxServiceLiveData().removeObserver(this);
         this.fragment.layoutManager = new TwineLinearLayoutManager(this.activity);
         // The fragment keeps the same list reference that is handed to the adapter on the next
         // line.
         this.fragment.conversations = service.getConversations();
         this.fragment.conversationsAdapter = new InboxConversationsRecyclerViewAdapter(this.user, this.fragment.conversations, this.fragment.itemClickListener);
         // The scroll listener needs the layout manager created above, so it has to be built after
         // it.
         this.fragment.scrollListener = new InboxConversationsFragmentClosure3x1(this, this.fragment.layoutManager);
         this.fragment.binding.swipeConversationsRecycler.setLayoutManager(this.fragment.layoutManager);
         this.fragment.binding.swipeConversationsRecycler.setAdapter(this.fragment.conversationsAdapter);
         this.fragment.binding.swipeConversationsRecycler.addOnScrollListener(this.fragment.scrollListener);
         // The refresh runs only after the adapter and listener are attached.
         this.fragment.refreshInbox();
      }

   }
}

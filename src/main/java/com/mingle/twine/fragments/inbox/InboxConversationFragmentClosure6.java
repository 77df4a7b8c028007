/*
 * Waits for the inbox service to become available, then works out which conversation the fragment
 * shows and starts loading its messages. On the first non-null service it stops observing and
 * reads the current user. It then looks up the conversation in an RxJava Single run through
 * SchedulerUtils' schedulers and applies the result to the fragment. The subscription is disposed
 * when the fragment is destroyed. If required users are missing, the hosting activity is finished
 * instead.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.mingle.global.utils.Log;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;

class InboxConversationFragmentClosure6 implements Observer<InboxService> {
    final InboxConversationFragment fragment;

    final FragmentActivity activity;

    InboxConversationFragmentClosure6(InboxConversationFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Tries the conversation id first, then the target inbox user id. When both miss, an empty
     * InboxConversation is returned, because an RxJava Single may not emit null.
     */
    private InboxConversation findConversation(InboxService service) {
        InboxConversation conversation = service.getConversation(fragment.conversationId);
        if (conversation == null) {
            conversation = service.getConversationByUserId(fragment.targetInboxUserId);
        }
        if (conversation == null) {
            return new InboxConversation();
        }
        return conversation;
    }

    private void applyConversation(InboxService service, FragmentActivity activity, InboxConversation conversation) {
        // A conversation with id 0 counts as none. A new chat therefore leaves
        // fragment.conversation null, and its messages are loaded for targetInboxUserId.
        fragment.conversation = (conversation.getId() == 0 ? null : conversation);
        fragment.currentInboxUser = service.getCurrentInboxUser(fragment.conversation);
        fragment.partnerInboxUser = service.getPartnerInboxUser(fragment.conversation);
        // Finishes when there is no current user, or when an existing conversation lacks either
        // participant. With no conversation at all, missing participants are tolerated.
        if (fragment.user == null || (fragment.conversation != null &&
                (fragment.currentInboxUser == null || fragment.partnerInboxUser == null))) {
            activity.finish();
            return;
        }
        int currentUserId = fragment.user.getInboxUserId();
        int targetUserId = (fragment.conversation == null ? fragment.targetInboxUserId : fragment.partnerInboxUser.getInboxUserId());

        //load conversation
        ((InboxConversationActivity) activity).showProgressDialog(false);
        service.loadMessagesAsync(targetUserId, fragment.conversationCallback);
        if (fragment.stickerInputBar != null) {
            fragment.updateConversationState();
        }
    }

    @Override public void onChanged(InboxService service) {
        if (service == null) return;
        // Removing the observer first means the lookup runs only once, even if the live data emits
        // again.
        TwineApplication.getInstance().getInboxServiceLiveData().removeObserver(this);
        fragment.user = UserDataManager.INSTANCE.getCurrentUser();
        Single.fromCallable(() -> findConversation(service))
                .compose(SchedulerUtils.singleSchedulers())
                .as(AutoDispose.<InboxConversation>autoDisposable(AndroidLifecycleScopeProvider
                        .from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(conversation -> applyConversation(service, activity, conversation), Log::errorStackTrace);
    }
}

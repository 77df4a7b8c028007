/*
 * Declares the thirty views of the conversation screen as public final fields, so callers reach
 * them without findViewById. It also offers inflate methods that build the concrete binding from
 * fragment_inbox_conversation. The fields cover the message and ice-breaker lists, two notice
 * cards, the reply-reminder and say-hi layouts, the input bar holder, the disabled layout with an
 * unblock button, and two view stubs that inflate later. The protected constructor only stores
 * what FragmentInboxConversationBindingImpl passes, in parameter order.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mingle.VenezuelaCupid.R;
import com.mingle.sticker.widget.StickersKeyboardLayout;

public abstract class FragmentInboxConversationBinding extends ViewDataBinding {

    public final LinearLayout iceBreakerButtonLayout;
    public final AppCompatButton unblockButton;
    public final CardView powerAccountCard;
    public final CardView verifyNoticeCard;
    public final FloatingActionButton scrollBottomFab;
    public final ImageView giphyImage;
    public final ImageView arrowImage;
    public final FrameLayout inputBarHolder;
    public final ImageView backgroundImage;
    public final LinearLayout disabledLayout;
    public final RelativeLayout iceBreakerContentLayout;
    public final ConstraintLayout iceBreakerNameLayout;
    public final FrameLayout noticeLayout;
    public final LinearLayout replyReminderLayout;
    public final LinearLayout sayHiLayout;
    public final LinearLayout progressBarLayout;
    public final RecyclerView iceBreakerRecycler;
    public final RecyclerView messagesRecycler;
    /**
     * Holds the root of the layout, since the concrete binding passes slot 0 here.
     */
    public final StickersKeyboardLayout stickersKeyboard;
    /**
     * Typed as a plain View, so only View methods are available without a cast; inputOverlay below
     * is the same.
     */
    public final View touchView;
    public final TextView newMessageText;
    public final TextView powerAccountText;
    public final TextView replyReminderTitleText;
    public final TextView iceBreakerNameText;
    public final TextView verifyNoticeText;
    /**
     * These two are ViewStubProxy objects rather than views. A stub's layout exists only after the
     * stub inflates, so use getViewStub to inflate it, then getBinding or getRoot, both of which
     * are null before that.
     */
    public final ViewStubProxy matchingViewStub;
    public final ViewStubProxy remindedViewStub;
    public final ImageView backButton;
    public final ImageView nudgeButton;
    public final View inputOverlay;

    /**
     * The order here is a contract with FragmentInboxConversationBindingImpl, which passes its
     * slots in the same sequence. Moving one parameter without the other swaps views silently
     * wherever the types match, such as the five TextViews.
     */
    protected FragmentInboxConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               LinearLayout iceBreakerButtonLayout, AppCompatButton unblockButton, CardView powerAccountCard, CardView verifyNoticeCard, FloatingActionButton scrollBottomFab, ImageView giphyImage, ImageView arrowImage, FrameLayout inputBarHolder, ImageView backgroundImage, LinearLayout disabledLayout, RelativeLayout iceBreakerContentLayout, ConstraintLayout iceBreakerNameLayout, FrameLayout noticeLayout, LinearLayout replyReminderLayout, LinearLayout sayHiLayout, LinearLayout progressBarLayout, RecyclerView iceBreakerRecycler, RecyclerView messagesRecycler, StickersKeyboardLayout stickersKeyboard, View touchView, TextView newMessageText, TextView powerAccountText, TextView replyReminderTitleText, TextView iceBreakerNameText, TextView verifyNoticeText, ViewStubProxy matchingViewStub, ViewStubProxy remindedViewStub, ImageView backButton, ImageView nudgeButton, View inputOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iceBreakerButtonLayout = iceBreakerButtonLayout;
        this.unblockButton = unblockButton;
        this.powerAccountCard = powerAccountCard;
        this.verifyNoticeCard = verifyNoticeCard;
        this.scrollBottomFab = scrollBottomFab;
        this.giphyImage = giphyImage;
        this.arrowImage = arrowImage;
        this.inputBarHolder = inputBarHolder;
        this.backgroundImage = backgroundImage;
        this.disabledLayout = disabledLayout;
        this.iceBreakerContentLayout = iceBreakerContentLayout;
        this.iceBreakerNameLayout = iceBreakerNameLayout;
        this.noticeLayout = noticeLayout;
        this.replyReminderLayout = replyReminderLayout;
        this.sayHiLayout = sayHiLayout;
        this.progressBarLayout = progressBarLayout;
        this.iceBreakerRecycler = iceBreakerRecycler;
        this.messagesRecycler = messagesRecycler;
        this.stickersKeyboard = stickersKeyboard;
        this.touchView = touchView;
        this.newMessageText = newMessageText;
        this.powerAccountText = powerAccountText;
        this.replyReminderTitleText = replyReminderTitleText;
        this.iceBreakerNameText = iceBreakerNameText;
        this.verifyNoticeText = verifyNoticeText;
        this.matchingViewStub = matchingViewStub;
        this.remindedViewStub = remindedViewStub;
        this.backButton = backButton;
        this.nudgeButton = nudgeButton;
        this.inputOverlay = inputOverlay;
    }

    public static FragmentInboxConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInboxConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot behave as in LayoutInflater: root supplies layout params and, when
        // attachToRoot is true, receives the inflated tree.
        return (FragmentInboxConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox_conversation, root, attachToRoot, component);
    }

}

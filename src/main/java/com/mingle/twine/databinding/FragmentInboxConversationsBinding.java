/*
 * Declares the conversation list screen's views as public final fields and offers inflate methods
 * that build the concrete binding from fragment_inbox_conversations. The fields include an
 * empty-state ConstraintLayout, an icon, four title texts, an action button, a content
 * LinearLayout and a list ConstraintLayout. They also include a loading ProgressBar, two recyclers
 * of different types, and an OnlyVerticalSwipeRefreshLayout. The protected constructor only stores
 * the views it is given.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutRecyclerView;
import com.mingle.twine.views.customviews.OnlyVerticalSwipeRefreshLayout;

public abstract class FragmentInboxConversationsBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ImageView iconImage;
    public final ConstraintLayout emptyStateLayout;
    public final LinearLayout contentLayout;
    public final ConstraintLayout listLayout;
    public final ProgressBar loadingProgressBar;
    /**
     * Typed as a plain RecyclerView, unlike swipeConversationsRecycler below, so
     * SupportSwipeLayoutRecyclerView methods are reachable without a cast only through that other
     * field.
     */
    public final RecyclerView conversationsRecycler;
    public final SupportSwipeLayoutRecyclerView swipeConversationsRecycler;
    public final OnlyVerticalSwipeRefreshLayout refreshLayout;
    public final TextView firstTitleText;
    public final TextView secondTitleText;
    public final TextView thirdTitleText;
    public final TextView fourthTitleText;

    /**
     * Stores the thirteen views in the order given, so a subclass must pass them in exactly this
     * order. The compiler would not catch a swap between two of the same type, such as the two
     * ConstraintLayouts or the four TextViews.
     */
    protected FragmentInboxConversationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                Button actionButton, ImageView iconImage, ConstraintLayout emptyStateLayout, LinearLayout contentLayout, ConstraintLayout listLayout, ProgressBar loadingProgressBar, RecyclerView conversationsRecycler, SupportSwipeLayoutRecyclerView swipeConversationsRecycler, OnlyVerticalSwipeRefreshLayout refreshLayout, TextView firstTitleText, TextView secondTitleText, TextView thirdTitleText, TextView fourthTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.emptyStateLayout = emptyStateLayout;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.conversationsRecycler = conversationsRecycler;
        this.swipeConversationsRecycler = swipeConversationsRecycler;
        this.refreshLayout = refreshLayout;
        this.firstTitleText = firstTitleText;
        this.secondTitleText = secondTitleText;
        this.thirdTitleText = thirdTitleText;
        this.fourthTitleText = fourthTitleText;
    }

    public static FragmentInboxConversationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInboxConversationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot behave as in LayoutInflater; the returned binding is the one built
        // for fragment_inbox_conversations.
        return (FragmentInboxConversationsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox_conversations, root, attachToRoot, component);
    }

}

/*
 * Declares the blocked-users screen's views as public final fields: an empty-state layout, a
 * progress bar, a RecyclerView and a SwipeRefreshLayout. It also offers inflate methods that pass
 * fragment_inbox_blocked_users to inflateInternal, which returns the concrete binding. The
 * protected constructor only stores the views the subclass passes in.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentInboxBlockedUsersBinding extends ViewDataBinding {

    public final LinearLayout emptyViewLayout;
    public final ProgressBar progressBar;
    public final RecyclerView blockedUsersRecycler;
    public final SwipeRefreshLayout swipeRefreshLayout;

    protected FragmentInboxBlockedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               LinearLayout emptyViewLayout, ProgressBar progressBar, RecyclerView blockedUsersRecycler, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyViewLayout = emptyViewLayout;
        this.progressBar = progressBar;
        this.blockedUsersRecycler = blockedUsersRecycler;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static FragmentInboxBlockedUsersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInboxBlockedUsersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot behave as in LayoutInflater: when attachToRoot is true the
        // inflated tree is added to root, and when it is false root only supplies layout params.
        return (FragmentInboxBlockedUsersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox_blocked_users, root, attachToRoot, component);
    }

}

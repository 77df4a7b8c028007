/*
 * Declares the charms screen's views as public final fields: an explore Button, an empty-messages
 * LinearLayout, a SupportSwipeLayoutRecyclerView and a SwipeRefreshLayout. It also offers inflate
 * methods that pass fragment_inbox_charm to inflateInternal, which returns the concrete binding.
 * The protected constructor only stores the views the subclass passes in.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutRecyclerView;

public abstract class FragmentInboxCharmBinding extends ViewDataBinding {

    public final Button exploreButton;
    public final LinearLayout emptyMessagesLayout;
    public final SupportSwipeLayoutRecyclerView charmsRecycler;
    public final SwipeRefreshLayout swipeRefreshLayout;

    protected FragmentInboxCharmBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        Button exploreButton, LinearLayout emptyMessagesLayout, SupportSwipeLayoutRecyclerView charmsRecycler, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exploreButton = exploreButton;
        this.emptyMessagesLayout = emptyMessagesLayout;
        this.charmsRecycler = charmsRecycler;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static FragmentInboxCharmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInboxCharmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot behave as in LayoutInflater: when attachToRoot is true the new
        // tree is added to root, and when it is false root only supplies layout params.
        return (FragmentInboxCharmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox_charm, root, attachToRoot, component);
    }

}

/*
 * Declares the inbox layout's views as public final fields: a tab bar indicator, two badge texts
 * and a swipe-aware view pager. It also offers inflate methods that pass fragment_inbox to
 * inflateInternal, which returns the concrete binding. The protected constructor only stores the
 * views it is given.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.widgets.AnimatedTabBarIndicator;
import com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutViewPager;

public abstract class FragmentInboxBinding extends ViewDataBinding {

    public final AnimatedTabBarIndicator tabBarIndicator;
    public final TextView messageBadgeText;
    public final TextView sayHiBadgeText;
    public final SupportSwipeLayoutViewPager viewPager;

    protected FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AnimatedTabBarIndicator tabBarIndicator, TextView messageBadgeText, TextView sayHiBadgeText, SupportSwipeLayoutViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabBarIndicator = tabBarIndicator;
        this.messageBadgeText = messageBadgeText;
        this.sayHiBadgeText = sayHiBadgeText;
        this.viewPager = viewPager;
    }

    public static FragmentInboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot behave as in LayoutInflater: when attachToRoot is true the new
        // tree is added to root, and when it is false root only supplies layout params.
        return (FragmentInboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox, root, attachToRoot, component);
    }

}

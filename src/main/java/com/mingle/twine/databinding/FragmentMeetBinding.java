/*
 * Declares the view handles of the fragment_meet layout and the static inflate entry points for
 * it. The inflate overloads resolve to ViewDataBinding.inflateInternal with R.layout.fragment_meet
 * and cast the result to this type. Subclasses pass the mapped views into the protected
 * constructor, which stores each one in a final field.
 */
package com.mingle.twine.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.widgets.AnimatedTabBarIndicator;

public abstract class FragmentMeetBinding extends ViewDataBinding {

    /**
     * A nested binding for an included layout, not a plain view; its own root and views are
     * reached through it.
     */
    @NonNull
    public final LayoutBlurryUnpublicProfileBinding layoutBlurryUnpublicProfile;

    @NonNull
    public final AnimatedTabBarIndicator tabRedesign;

    @NonNull
    public final TextView textViewedMeBadge;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Fields are assigned once here and never change, so they point at the same views for the
     * binding's whole life.
     */
    protected FragmentMeetBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , LayoutBlurryUnpublicProfileBinding layoutBlurryUnpublicProfile
        , AnimatedTabBarIndicator tabRedesign
        , TextView textViewedMeBadge
        , ViewPager2 viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBlurryUnpublicProfile = layoutBlurryUnpublicProfile;
        this.tabRedesign = tabRedesign;
        this.textViewedMeBadge = textViewedMeBadge;
        this.viewpager = viewpager;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the binding component. When attachToRoot is
     * true, the inflated view is added to root.
     */
    @NonNull
    public static FragmentMeetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_meet through the data binding library and casts the returned
     * binding to this type.
     */
    @NonNull
    public static FragmentMeetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (FragmentMeetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_meet, root, attachToRoot, component);
    }
}

/*
 * Declares the typed view fields for the notifications screen layout and the static inflate entry
 * points that create it. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_notifications. The cast holds when the binding made for that layout is a
 * subclass such as FragmentNotificationsBindingImpl, whose constructor supplies these fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout notificationsLayout;
    @NonNull
    public final RecyclerView notificationsRecycler;
    @NonNull
    public final ViewStubProxy emptyStub;

    /**
     * Each field is final and set once here; localFieldCount goes to ViewDataBinding, which sizes
     * its tracking of observed fields with it.
     */
    protected FragmentNotificationsBinding(Object dataBindingComponent, View root, int localFieldCount, LinearLayout notificationsLayout, RecyclerView notificationsRecycler, ViewStubProxy emptyStub) {
        super(dataBindingComponent, root, localFieldCount);
        this.notificationsLayout = notificationsLayout;
        this.notificationsRecycler = notificationsRecycler;
        this.emptyStub = emptyStub;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which is null unless the app
        // has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The attachToRoot flag decides whether the inflated view is added to root; root may be
        // null.
        return (FragmentNotificationsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, dataBindingComponent);
    }
}

/*
 * Holds typed references to the tag edit layout's views and provides static helpers that inflate
 * fragment_profile_edit_tag and return its binding. It carries two sets of fields: eight annotated
 * ones and six more. The subclass fills the second set with the same view objects as tvCancel,
 * tvDone, llSearch, etSearch, ibClearSearch and rvTags, so either name reaches the same view.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentProfileEditTagBinding extends ViewDataBinding {

    /**
     * Each field is final and set once in the constructor.
     */
    @NonNull
    public final AppCompatEditText etSearch;
    @NonNull
    public final AppCompatImageButton ibClearSearch;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final RecyclerView rvTags;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvDone;
    @NonNull
    public final AppCompatTextView tvTags;
    @NonNull
    public final AppCompatTextView tvTagsDescription;
    public final AppCompatTextView closeButton;
    public final AppCompatTextView saveButton;
    public final LinearLayout searchIcon;
    public final AppCompatEditText searchEditText;
    public final AppCompatImageButton clearSearchButton;
    public final RecyclerView tagsRecyclerView;

    /**
     * Fourteen view arguments follow localFieldCount. Order matters because several share a type:
     * the first group has four AppCompatTextView values and the second has two.
     */
    protected FragmentProfileEditTagBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                            final int localFieldCount, @NonNull final AppCompatEditText etSearch,
                                            @NonNull final AppCompatImageButton ibClearSearch,
                                            @NonNull final LinearLayout llSearch,
                                            @NonNull final RecyclerView rvTags,
                                            @NonNull final AppCompatTextView tvCancel,
                                            @NonNull final AppCompatTextView tvDone,
                                            @NonNull final AppCompatTextView tvTags,
                                            @NonNull final AppCompatTextView tvTagsDescription, AppCompatTextView closeButton, AppCompatTextView saveButton, LinearLayout searchIcon, AppCompatEditText searchEditText, AppCompatImageButton clearSearchButton, RecyclerView tagsRecyclerView) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.ibClearSearch = ibClearSearch;
        this.llSearch = llSearch;
        this.rvTags = rvTags;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvTags = tvTags;
        this.tvTagsDescription = tvTagsDescription;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.searchIcon = searchIcon;
        this.searchEditText = searchEditText;
        this.clearSearchButton = clearSearchButton;
        this.tagsRecyclerView = tagsRecyclerView;
    }

    /**
     * With attachToParent false, parent only supplies layout parameters and may be null.
     */
    @NonNull
    public static FragmentProfileEditTagBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent,
                                                        final boolean attachToParent) {
        // The component comes from DataBindingUtil's current default, which may be null.
        return FragmentProfileEditTagBinding.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileEditTagBinding inflateWithComponent(@NonNull final LayoutInflater inflater,
                                                                     @Nullable final ViewGroup parent,
                                                                     final boolean attachToParent,
                                                                     @Nullable final Object bindingComponent) {
        // The cast requires the binding built for this resource to be this type; otherwise it
        // throws ClassCastException.
        return (FragmentProfileEditTagBinding) inflateInternal(inflater, R.layout.fragment_profile_edit_tag, parent, attachToParent, bindingComponent);
    }

}

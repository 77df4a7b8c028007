/*
 * Holds typed, final references to the views of the relationship edit layout and offers static
 * helpers that inflate that layout and return its binding. The constructor only stores what a
 * subclass passes after mapping the inflated tree. inflate goes through inflateWithComponent with
 * the library's default component, which calls inflateInternal on the
 * fragment_profile_edit_relationship resource and casts the result.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentProfileEditRelationshipBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor and never reassigned, so a reference stays
     * tied to the view found when the binding was made.
     */
    @NonNull
    public final View dividerLookingFor;
    @NonNull
    public final AppCompatImageView ivImHereFor;
    @NonNull
    public final AppCompatImageView ivLookingFor;
    @NonNull
    public final RecyclerView rvImHereFor;
    @NonNull
    public final RecyclerView rvLookingFor;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvDone;
    @NonNull
    public final AppCompatTextView tvImHereFor;
    @NonNull
    public final AppCompatTextView tvLookingFor;
    @NonNull
    public final AppCompatTextView tvRelationship;
    @NonNull
    public final AppCompatTextView tvRelationshipDescription;

    /**
     * localFieldCount is handed to ViewDataBinding as the number of observable fields it should
     * track; the subclass passes 0. Arguments must arrive in this exact order, because several
     * share a type and are told apart only by position: for example, the five AppCompatTextView
     * values.
     */
    protected FragmentProfileEditRelationshipBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                                     final int localFieldCount, @NonNull final View dividerLookingFor,
                                                     @NonNull final AppCompatImageView ivImHereFor,
                                                     @NonNull final AppCompatImageView ivLookingFor,
                                                     @NonNull final RecyclerView rvImHereFor,
                                                     @NonNull final RecyclerView rvLookingFor,
                                                     @NonNull final AppCompatTextView tvCancel,
                                                     @NonNull final AppCompatTextView tvDone,
                                                     @NonNull final AppCompatTextView tvImHereFor,
                                                     @NonNull final AppCompatTextView tvLookingFor,
                                                     @NonNull final AppCompatTextView tvRelationship,
                                                     @NonNull final AppCompatTextView tvRelationshipDescription) {
        super(bindingComponent, root, localFieldCount);
        this.dividerLookingFor = dividerLookingFor;
        this.ivImHereFor = ivImHereFor;
        this.ivLookingFor = ivLookingFor;
        this.rvImHereFor = rvImHereFor;
        this.rvLookingFor = rvLookingFor;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvImHereFor = tvImHereFor;
        this.tvLookingFor = tvLookingFor;
        this.tvRelationship = tvRelationship;
        this.tvRelationshipDescription = tvRelationshipDescription;
    }

    /**
     * With attachToParent true, the inflated root is added to parent. With false, parent only
     * supplies layout parameters and may be null.
     */
    @NonNull
    public static FragmentProfileEditRelationshipBinding inflate(@NonNull final LayoutInflater inflater,
                                                                 @Nullable final ViewGroup parent,
                                                                 final boolean attachToParent) {
        // Uses whatever default component DataBindingUtil currently holds, which may be null.
        return FragmentProfileEditRelationshipBinding.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileEditRelationshipBinding inflateWithComponent(@NonNull final LayoutInflater inflater,
                                                                              @Nullable final ViewGroup parent,
                                                                              final boolean attachToParent,
                                                                              @Nullable final Object bindingComponent) {
        // The cast assumes the binding created for this layout resource is a subclass of this
        // type; any other type throws ClassCastException.
        return (FragmentProfileEditRelationshipBinding) inflateInternal(inflater, R.layout.fragment_profile_edit_relationship, parent, attachToParent, bindingComponent);
    }

}

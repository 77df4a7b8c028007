/*
 * Keeps typed references to the religion edit layout's search views, list and header texts, and
 * provides static inflate helpers. inflate forwards to inflateWithComponent with DataBindingUtil's
 * default component, which inflates fragment_profile_edit_religion via inflateInternal and casts
 * the result. The constructor just stores the views a subclass extracted.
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

public abstract class FragmentProfileEditReligionBinding extends ViewDataBinding {

    /**
     * All eight view fields are final and assigned only in the constructor, so each stays tied to
     * the view mapped when the binding was built.
     */
    @NonNull
    public final AppCompatEditText etSearch;
    @NonNull
    public final AppCompatImageButton ibClearSearch;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final RecyclerView rvReligions;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvDone;
    @NonNull
    public final AppCompatTextView tvReligion;
    @NonNull
    public final AppCompatTextView tvReligionDescription;

    /**
     * Argument order decides which view lands in which field. The four text views share one type,
     * so a swapped pair compiles but binds the wrong views.
     */
    protected FragmentProfileEditReligionBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                                 final int localFieldCount, @NonNull final AppCompatEditText etSearch,
                                                 @NonNull final AppCompatImageButton ibClearSearch,
                                                 @NonNull final LinearLayout llSearch,
                                                 @NonNull final RecyclerView rvReligions,
                                                 @NonNull final AppCompatTextView tvCancel,
                                                 @NonNull final AppCompatTextView tvDone,
                                                 @NonNull final AppCompatTextView tvReligion,
                                                 @NonNull final AppCompatTextView tvReligionDescription) {
        // localFieldCount is the number of observable fields ViewDataBinding will track; the
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.ibClearSearch = ibClearSearch;
        this.llSearch = llSearch;
        this.rvReligions = rvReligions;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvReligion = tvReligion;
        this.tvReligionDescription = tvReligionDescription;
    }

    /**
     * With attachToParent true, the root is added to parent. Otherwise parent only gives layout
     * parameters and may be null.
     */
    @NonNull
    public static FragmentProfileEditReligionBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent,
                                                             final boolean attachToParent) {
        // The component comes from DataBindingUtil's current default, which may be null.
        return FragmentProfileEditReligionBinding.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileEditReligionBinding inflateWithComponent(@NonNull final LayoutInflater inflater,
                                                                          @Nullable final ViewGroup parent,
                                                                          final boolean attachToParent,
                                                                          @Nullable final Object bindingComponent) {
        // Throws ClassCastException if the binding made for this resource is not this type.
        return (FragmentProfileEditReligionBinding) inflateInternal(inflater, R.layout.fragment_profile_edit_religion, parent, attachToParent, bindingComponent);
    }

}

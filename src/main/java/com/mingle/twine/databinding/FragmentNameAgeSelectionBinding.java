/*
 * Declares the view handles of the fragment_name_age_selection layout: name and age inputs with
 * their error icons, two option rows for gender, a back control and a save button. The protected
 * constructor stores each view passed by a subclass in a public final field. The static inflate
 * methods inflate R.layout.fragment_name_age_selection through ViewDataBinding.inflateInternal and
 * return the result cast to this type.
 */
package com.mingle.twine.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mingle.VenezuelaCupid.R;

public abstract class FragmentNameAgeSelectionBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSave;

    /**
     * etAge sits inside textLayoutAge, and etName inside textLayoutName.
     */
    @NonNull
    public final TextInputEditText etAge;

    @NonNull
    public final TextInputEditText etName;

    @NonNull
    public final TextView genderLookingForTitle;

    @NonNull
    public final TextView genderTitle;

    @NonNull
    public final LinearLayout itemGender;

    @NonNull
    public final LinearLayout itemGenderLookingFor;

    @NonNull
    public final ImageView ivBackArrow;

    @NonNull
    public final ImageView ivBackground;

    /**
     * ivError and ivErrorAge are separate icons, one beside the name field and one beside the age
     * field.
     */
    @NonNull
    public final ImageView ivError;

    @NonNull
    public final ImageView ivErrorAge;

    @NonNull
    public final FrameLayout layoutBack;

    @NonNull
    public final LinearLayout layoutOptionGender;

    @NonNull
    public final LinearLayout layoutOptionGenderLookingFor;

    /**
     * The layout's root view; FragmentNameAgeSelectionBindingImpl takes it from slot 0 of its
     * bindings array.
     */
    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final TextInputLayout textLayoutAge;

    @NonNull
    public final TextInputLayout textLayoutName;

    /**
     * Every field is assigned exactly once from these arguments. The argument order must match the
     * field list, since views of the same type, such as the four LinearLayouts, would otherwise be
     * silently swapped.
     */
    protected FragmentNameAgeSelectionBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , Button btnSave
        , TextInputEditText etAge
        , TextInputEditText etName
        , TextView genderLookingForTitle
        , TextView genderTitle
        , LinearLayout itemGender
        , LinearLayout itemGenderLookingFor
        , ImageView ivBackArrow
        , ImageView ivBackground
        , ImageView ivError
        , ImageView ivErrorAge
        , FrameLayout layoutBack
        , LinearLayout layoutOptionGender
        , LinearLayout layoutOptionGenderLookingFor
        , ScrollView scrollRoot
        , TextInputLayout textLayoutAge
        , TextInputLayout textLayoutName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.etAge = etAge;
        this.etName = etName;
        this.genderLookingForTitle = genderLookingForTitle;
        this.genderTitle = genderTitle;
        this.itemGender = itemGender;
        this.itemGenderLookingFor = itemGenderLookingFor;
        this.ivBackArrow = ivBackArrow;
        this.ivBackground = ivBackground;
        this.ivError = ivError;
        this.ivErrorAge = ivErrorAge;
        this.layoutBack = layoutBack;
        this.layoutOptionGender = layoutOptionGender;
        this.layoutOptionGenderLookingFor = layoutOptionGenderLookingFor;
        this.scrollRoot = scrollRoot;
        this.textLayoutAge = textLayoutAge;
        this.textLayoutName = textLayoutName;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(). A true attachToRoot adds the inflated
     * view to root.
     */
    @NonNull
    public static FragmentNameAgeSelectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_name_age_selection through the data binding library and casts the
     * result to this type.
     */
    @NonNull
    public static FragmentNameAgeSelectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (FragmentNameAgeSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_name_age_selection, root, attachToRoot, component);
    }
}

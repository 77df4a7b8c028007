/*
 * Declares the typed view fields for the profile basics editing layout and the static inflate
 * entry points that build it. The views fall into numbered groups of plain Views,
 * AppCompatImageViews, RecyclerViews and AppCompatTextViews. There are also one edit text, one
 * seek bar, one scroll view, a root ConstraintLayout and eleven more image views with descriptive
 * names. Because the class is abstract and its constructor protected, a subclass must pass every
 * view by position, and both inflate overloads funnel into inflateInternal with
 * R.layout.fragment_profile_edit_basics and cast the result to this type.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentProfileEditBasicsBinding extends ViewDataBinding {

    /**
     * Eleven plain View fields, numbered 1 to 11; they are typed only as View, so callers get no
     * widget-specific methods without a cast.
     */
    @NonNull
    public final View basicsView1;
    @NonNull
    public final View basicsView2;
    @NonNull
    public final View basicsView3;
    @NonNull
    public final View basicsView4;
    @NonNull
    public final View basicsView5;
    @NonNull
    public final View basicsView6;
    @NonNull
    public final View basicsView7;
    @NonNull
    public final View basicsView8;
    @NonNull
    public final View basicsView9;
    @NonNull
    public final View basicsView10;
    @NonNull
    public final View basicsView11;
    /**
     * Nine RecyclerViews, numbered 1 to 9; they are declared after the Views but arrive in the
     * constructor after the images.
     */
    @NonNull
    public final RecyclerView basicsRecycler1;
    @NonNull
    public final RecyclerView basicsRecycler2;
    @NonNull
    public final RecyclerView basicsRecycler3;
    @NonNull
    public final RecyclerView basicsRecycler4;
    @NonNull
    public final RecyclerView basicsRecycler5;
    @NonNull
    public final RecyclerView basicsRecycler6;
    @NonNull
    public final RecyclerView basicsRecycler7;
    @NonNull
    public final RecyclerView basicsRecycler8;
    @NonNull
    public final RecyclerView basicsRecycler9;

    @NonNull
    public final AppCompatEditText basicsEditText;
    /**
     * The root is exposed as a public field, so callers can reach it as a ConstraintLayout without
     * getRoot and a cast.
     */
    @NonNull
    public final ConstraintLayout basicsRootLayout;
    /**
     * Eleven numbered image views; this numbering stands apart from the eleven named iv fields
     * below, and nothing here links any basicsImage field to one of them.
     */
    @NonNull
    public final AppCompatImageView basicsImage1;
    @NonNull
    public final AppCompatImageView basicsImage2;
    @NonNull
    public final AppCompatImageView basicsImage3;
    @NonNull
    public final AppCompatImageView basicsImage4;
    @NonNull
    public final AppCompatImageView basicsImage5;
    @NonNull
    public final AppCompatImageView basicsImage6;
    @NonNull
    public final AppCompatImageView basicsImage7;
    @NonNull
    public final AppCompatImageView basicsImage8;
    @NonNull
    public final AppCompatImageView basicsImage9;
    @NonNull
    public final AppCompatImageView basicsImage10;
    @NonNull
    public final AppCompatImageView basicsImage11;
    /**
     * The seek bar and scroll view arrive between the recyclers and the text views in the
     * constructor list.
     */
    @NonNull
    public final AppCompatSeekBar basicsSeekBar;
    @NonNull
    public final NestedScrollView basicsScrollView;
    /**
     * Seventeen numbered text views, the largest group; they are the last numbered parameters
     * before the named image views.
     */
    @NonNull
    public final AppCompatTextView basicsText1;
    @NonNull
    public final AppCompatTextView basicsText2;
    @NonNull
    public final AppCompatTextView basicsText3;
    @NonNull
    public final AppCompatTextView basicsText4;
    @NonNull
    public final AppCompatTextView basicsText5;
    @NonNull
    public final AppCompatTextView basicsText6;
    @NonNull
    public final AppCompatTextView basicsText7;
    @NonNull
    public final AppCompatTextView basicsText8;
    @NonNull
    public final AppCompatTextView basicsText9;
    @NonNull
    public final AppCompatTextView basicsText10;
    @NonNull
    public final AppCompatTextView basicsText11;
    @NonNull
    public final AppCompatTextView basicsText12;
    @NonNull
    public final AppCompatTextView basicsText13;
    @NonNull
    public final AppCompatTextView basicsText14;
    @NonNull
    public final AppCompatTextView basicsText15;
    @NonNull
    public final AppCompatTextView basicsText16;
    @NonNull
    public final AppCompatTextView basicsText17;
    public final AppCompatImageView ivBodyType;
    public final AppCompatImageView ivEducation;
    public final AppCompatImageView ivEthnicity;
    public final AppCompatImageView ivHaveChildren;
    public final AppCompatImageView ivHeight;
    public final AppCompatImageView ivLoveLanguages;
    public final AppCompatImageView ivMaritalStatus;
    public final AppCompatImageView ivPersonalityType;
    public final AppCompatImageView ivProfession;
    public final AppCompatImageView ivWantChildren;
    public final AppCompatImageView ivZodiac;

    /**
     * Every argument is matched to a field by position only, in this order: the eleven Views, the
     * edit text, the root layout, eleven images, nine recyclers, seek bar, scroll view, seventeen
     * texts, then the eleven named image views. Several groups share a type, so swapping two
     * AppCompatImageView or RecyclerView arguments still compiles but binds the wrong views. Count
     * check: 11 + 2 + 11 + 9 + 2 + 17 + 11 = 63 views after localFieldCount.
     */
    protected FragmentProfileEditBasicsBinding(Object dataBindingComponent, View root, int localFieldCount
            , View basicsView1, View basicsView2, View basicsView3, View basicsView4, View basicsView5
            , View basicsView6, View basicsView7, View basicsView8, View basicsView9, View basicsView10
            , View basicsView11, AppCompatEditText basicsEditText, ConstraintLayout basicsRootLayout, AppCompatImageView basicsImage1
            , AppCompatImageView basicsImage2, AppCompatImageView basicsImage3, AppCompatImageView basicsImage4, AppCompatImageView basicsImage5
            , AppCompatImageView basicsImage6, AppCompatImageView basicsImage7, AppCompatImageView basicsImage8, AppCompatImageView basicsImage9
            , AppCompatImageView basicsImage10, AppCompatImageView basicsImage11, RecyclerView basicsRecycler1
            , RecyclerView basicsRecycler2, RecyclerView basicsRecycler3, RecyclerView basicsRecycler4, RecyclerView basicsRecycler5
            , RecyclerView basicsRecycler6, RecyclerView basicsRecycler7, RecyclerView basicsRecycler8, RecyclerView basicsRecycler9
            , AppCompatSeekBar basicsSeekBar, NestedScrollView basicsScrollView, AppCompatTextView basicsText1
            , AppCompatTextView basicsText2, AppCompatTextView basicsText3, AppCompatTextView basicsText4, AppCompatTextView basicsText5
            , AppCompatTextView basicsText6, AppCompatTextView basicsText7, AppCompatTextView basicsText8, AppCompatTextView basicsText9
            , AppCompatTextView basicsText10, AppCompatTextView basicsText11, AppCompatTextView basicsText12, AppCompatTextView basicsText13
            , AppCompatTextView basicsText14, AppCompatTextView basicsText15, AppCompatTextView basicsText16, AppCompatTextView basicsText17, AppCompatImageView ivBodyType, AppCompatImageView ivEducation, AppCompatImageView ivEthnicity, AppCompatImageView ivHaveChildren, AppCompatImageView ivHeight, AppCompatImageView ivLoveLanguages, AppCompatImageView ivMaritalStatus, AppCompatImageView ivPersonalityType, AppCompatImageView ivProfession, AppCompatImageView ivWantChildren, AppCompatImageView ivZodiac) {
        // The base class must be constructed first; it records the component, root and
        // localFieldCount before any view field is assigned.
        super(dataBindingComponent, root, localFieldCount);
        // Assignments follow the constructor's parameter order, not the field declaration order,
        // so the images are stored before the recyclers.
        this.basicsView1 = basicsView1;
        this.basicsView2 = basicsView2;
        this.basicsView3 = basicsView3;
        this.basicsView4 = basicsView4;
        this.basicsView5 = basicsView5;
        this.basicsView6 = basicsView6;
        this.basicsView7 = basicsView7;
        this.basicsView8 = basicsView8;
        this.basicsView9 = basicsView9;
        this.basicsView10 = basicsView10;
        this.basicsView11 = basicsView11;
        // The edit text and root layout come right after the eleven Views here, though they are
        // declared after the recyclers.
        this.basicsEditText = basicsEditText;
        this.basicsRootLayout = basicsRootLayout;
        this.basicsImage1 = basicsImage1;
        this.basicsImage2 = basicsImage2;
        this.basicsImage3 = basicsImage3;
        this.basicsImage4 = basicsImage4;
        this.basicsImage5 = basicsImage5;
        this.basicsImage6 = basicsImage6;
        this.basicsImage7 = basicsImage7;
        this.basicsImage8 = basicsImage8;
        this.basicsImage9 = basicsImage9;
        this.basicsImage10 = basicsImage10;
        this.basicsImage11 = basicsImage11;
        this.basicsRecycler1 = basicsRecycler1;
        this.basicsRecycler2 = basicsRecycler2;
        this.basicsRecycler3 = basicsRecycler3;
        this.basicsRecycler4 = basicsRecycler4;
        this.basicsRecycler5 = basicsRecycler5;
        this.basicsRecycler6 = basicsRecycler6;
        this.basicsRecycler7 = basicsRecycler7;
        this.basicsRecycler8 = basicsRecycler8;
        this.basicsRecycler9 = basicsRecycler9;
        // Seek bar and scroll view are stored between the recyclers and the texts.
        this.basicsSeekBar = basicsSeekBar;
        this.basicsScrollView = basicsScrollView;
        this.basicsText1 = basicsText1;
        this.basicsText2 = basicsText2;
        this.basicsText3 = basicsText3;
        this.basicsText4 = basicsText4;
        this.basicsText5 = basicsText5;
        this.basicsText6 = basicsText6;
        this.basicsText7 = basicsText7;
        this.basicsText8 = basicsText8;
        this.basicsText9 = basicsText9;
        this.basicsText10 = basicsText10;
        this.basicsText11 = basicsText11;
        this.basicsText12 = basicsText12;
        this.basicsText13 = basicsText13;
        this.basicsText14 = basicsText14;
        this.basicsText15 = basicsText15;
        this.basicsText16 = basicsText16;
        this.basicsText17 = basicsText17;
        // The named image views are assigned last, matching their place at the end of the
        // parameter list.
        this.ivBodyType = ivBodyType;
        this.ivEducation = ivEducation;
        this.ivEthnicity = ivEthnicity;
        this.ivHaveChildren = ivHaveChildren;
        this.ivHeight = ivHeight;
        this.ivLoveLanguages = ivLoveLanguages;
        this.ivMaritalStatus = ivMaritalStatus;
        this.ivPersonalityType = ivPersonalityType;
        this.ivProfession = ivProfession;
        this.ivWantChildren = ivWantChildren;
        this.ivZodiac = ivZodiac;
    }

    @NonNull
    public static FragmentProfileEditBasicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileEditBasicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // inflateInternal inflates the layout and returns the binding built for it; the cast holds
        // only when that binding extends this class, and attachToRoot decides whether the inflated
        // view is added to root.
        return (FragmentProfileEditBasicsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_edit_basics
                , root, attachToRoot, dataBindingComponent);
    }

}

/*
 * Declares the view handles of the fragment_meet_cards layout, a swipe card area with a shimmer
 * placeholder, an empty-state container and a filter button. Static inflate methods inflate
 * R.layout.fragment_meet_cards through ViewDataBinding.inflateInternal and cast the result to this
 * type. Subclasses supply the mapped views to the protected constructor, which stores each one in
 * a final field.
 */
package com.mingle.twine.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mingle.VenezuelaCupid.R;

public abstract class FragmentMeetCardsBinding extends ViewDataBinding {

    @NonNull
    public final Button btnChangeFilter;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final ShimmerFrameLayout shimmerCards;

    @NonNull
    public final SwipePlaceHolderView swipePlaceHolderView;

    /**
     * Each view is stored once in a final field, so later code always reaches the same instance.
     */
    protected FragmentMeetCardsBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , Button btnChangeFilter
        , LinearLayout layoutEmpty
        , ShimmerFrameLayout shimmerCards
        , SwipePlaceHolderView swipePlaceHolderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangeFilter = btnChangeFilter;
        this.layoutEmpty = layoutEmpty;
        this.shimmerCards = shimmerCards;
        this.swipePlaceHolderView = swipePlaceHolderView;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent() as the component. Passing attachToRoot
     * true adds the inflated view to root.
     */
    @NonNull
    public static FragmentMeetCardsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_meet_cards through the data binding library and casts the binding
     * to this type.
     */
    @NonNull
    public static FragmentMeetCardsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (FragmentMeetCardsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_meet_cards, root, attachToRoot, component);
    }
}

/*
 * Holds a typed, final reference to each view of the feed-profile layout, so callers can reach
 * them directly instead of looking them up by id. The static inflate methods create the layout,
 * and the static bind methods attach to a view tree that is already inflated. Both go through the
 * data binding runtime, which builds the concrete binding and casts it to this abstract type. That
 * concrete binding hands every view to the protected constructor in one fixed positional order,
 * and the constructor stores each one once. After construction no field here is reassigned, so all
 * callers of the same binding share the same view instances.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mingle.twine.views.customviews.ProfileMediasPageIndicator;
import com.mingle.twine.views.standalonescrollbar.StandaloneScrollBar;
import com.mingle.twine.views.standalonescrollbar.view.ScrollView2;

/**
 * Abstract, so instances come only from the inflate and bind factories below, which return the
 * concrete binding registered for this layout.
 */
public abstract class FragmentFeedProfileBinding extends ViewDataBinding {

    /**
     * The two spacer views are plain View, so only their size and visibility can be changed
     * through these references.
     */
    public final View topSpacerView;
    public final View bottomSpacerView;
    /**
     * The container fields hold the layout groups, while the fields after them hold individual
     * widgets inside those groups.
     */
    public final ConstraintLayout profileContainer;
    public final ConstraintLayout mediaContainer;
    public final FrameLayout frameContainer;
    public final ImageView avatarImage;
    public final ConstraintLayout infoContainer;
    public final ConstraintLayout statsContainer;
    public final ConstraintLayout actionsContainer;
    /**
     * The fifteen action icons are numbered from 1, but the constructor parameters that fill them
     * are numbered from 0. For example, actionIcon1 receives actionIv0 and actionIcon15 receives
     * actionIv14.
     */
    public final AppCompatImageView actionIcon1;
    public final AppCompatImageView actionIcon2;
    public final AppCompatImageView actionIcon3;
    public final AppCompatImageView actionIcon4;
    public final AppCompatImageView actionIcon5;
    public final AppCompatImageView actionIcon6;
    public final AppCompatImageView actionIcon7;
    public final AppCompatImageView actionIcon8;
    public final AppCompatImageView actionIcon9;
    public final AppCompatImageView actionIcon10;
    public final AppCompatImageView actionIcon11;
    public final AppCompatImageView actionIcon12;
    public final AppCompatImageView actionIcon13;
    public final AppCompatImageView actionIcon14;
    public final AppCompatImageView actionIcon15;
    /**
     * Media icons and media images are interleaved in declaration order to match the constructor
     * parameters. mediaImage1 sits between mediaIcon3 and mediaIcon4 and receives mediaIv3, and
     * mediaImage2 and mediaImage3 receive mediaIv10 and mediaIv11. The mediaIcon numbers therefore
     * skip those slots, so mediaIcon4 receives mediaIv4 and mediaIcon10 receives mediaIv12.
     */
    public final AppCompatImageView mediaIcon1;
    public final AppCompatImageView mediaIcon2;
    public final AppCompatImageView mediaIcon3;
    /**
     * Typed as plain ImageView rather than AppCompatImageView, unlike the icons around it. Code
     * that needs AppCompat-only methods cannot call them on the three mediaImage fields without a
     * cast.
     */
    public final ImageView mediaImage1;
    public final AppCompatImageView mediaIcon4;
    public final AppCompatImageView mediaIcon5;
    public final AppCompatImageView mediaIcon6;
    public final AppCompatImageView mediaIcon7;
    public final AppCompatImageView mediaIcon8;
    public final AppCompatImageView mediaIcon9;
    public final ImageView mediaImage2;
    public final ImageView mediaImage3;
    public final AppCompatImageView mediaIcon10;
    public final AppCompatImageView mediaIcon11;
    public final LinearLayoutCompat tabsLayout;
    public final LinearLayout indicatorLayout;
    public final LinearLayoutCompat footerLayout;
    /**
     * A custom view type from the app's own views package, kept separately from the mediaPager
     * field at the end of the list.
     */
    public final ProfileMediasPageIndicator mediaPageIndicator;
    /**
     * Twenty RecyclerView fields, feedRecycler1 to feedRecycler20, filled from feedRV0 to feedRV19
     * with the same off-by-one numbering as the icons.
     */
    public final RecyclerView feedRecycler1;
    public final RecyclerView feedRecycler2;
    public final RecyclerView feedRecycler3;
    public final RecyclerView feedRecycler4;
    public final RecyclerView feedRecycler5;
    public final RecyclerView feedRecycler6;
    public final RecyclerView feedRecycler7;
    public final RecyclerView feedRecycler8;
    public final RecyclerView feedRecycler9;
    public final RecyclerView feedRecycler10;
    public final RecyclerView feedRecycler11;
    public final RecyclerView feedRecycler12;
    public final RecyclerView feedRecycler13;
    public final RecyclerView feedRecycler14;
    public final RecyclerView feedRecycler15;
    public final RecyclerView feedRecycler16;
    public final RecyclerView feedRecycler17;
    public final RecyclerView feedRecycler18;
    public final RecyclerView feedRecycler19;
    public final RecyclerView feedRecycler20;
    public final StandaloneScrollBar standaloneScrollBar;
    /**
     * ScrollView2 is the app's own scroll view type, and standaloneScrollBar is declared right
     * before it.
     */
    public final ScrollView2 scrollView;
    /**
     * The text view numbering drifts from the parameter numbering. textView1 to textView22 receive
     * tv0 to tv21 (an offset of one). labelText1 and labelText2 then take tv22 and tv23, so from
     * textView23 onward the offset is two. For example, textView33 receives tv34.
     */
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    public final AppCompatTextView textView7;
    public final AppCompatTextView textView8;
    public final AppCompatTextView textView9;
    public final AppCompatTextView textView10;
    public final AppCompatTextView textView11;
    public final AppCompatTextView textView12;
    public final AppCompatTextView textView13;
    public final AppCompatTextView textView14;
    public final AppCompatTextView textView15;
    public final AppCompatTextView textView16;
    public final AppCompatTextView textView17;
    public final AppCompatTextView textView18;
    public final AppCompatTextView textView19;
    public final AppCompatTextView textView20;
    public final AppCompatTextView textView21;
    public final AppCompatTextView textView22;
    /**
     * The two label fields are plain TextView, not AppCompatTextView, matching the types of the
     * tv22 and tv23 parameters.
     */
    public final TextView labelText1;
    public final TextView labelText2;
    public final AppCompatTextView textView23;
    public final AppCompatTextView textView24;
    public final AppCompatTextView textView25;
    public final AppCompatTextView textView26;
    public final AppCompatTextView textView27;
    public final AppCompatTextView textView28;
    public final AppCompatTextView textView29;
    public final AppCompatTextView textView30;
    public final AppCompatTextView textView31;
    public final AppCompatTextView textView32;
    public final AppCompatTextView textView33;
    public final View dividerView;
    public final ViewPager2 mediaPager;

    /**
     * Every view arrives as a positional argument, so the argument order must match the field
     * order exactly. Many neighbouring parameters share a type, so swapping two of them would
     * still compile but would store the wrong view in a field. _bindingComponent and
     * _localFieldCount are passed through to ViewDataBinding unchanged.
     */
    protected FragmentFeedProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         View topSpacer, View bottomSpacer, ConstraintLayout profileLayout,
                                         ConstraintLayout mediaWrapperLayout, FrameLayout frameLayout, ImageView avatarIv,
                                         ConstraintLayout infoLayout, ConstraintLayout statsLayout,
                                         ConstraintLayout actionsLayout, AppCompatImageView actionIv0,
                                         AppCompatImageView actionIv1, AppCompatImageView actionIv2, AppCompatImageView actionIv3,
                                         AppCompatImageView actionIv4, AppCompatImageView actionIv5, AppCompatImageView actionIv6,
                                         AppCompatImageView actionIv7, AppCompatImageView actionIv8, AppCompatImageView actionIv9,
                                         AppCompatImageView actionIv10, AppCompatImageView actionIv11, AppCompatImageView actionIv12,
                                         AppCompatImageView actionIv13, AppCompatImageView actionIv14,
                                         AppCompatImageView mediaIv0, AppCompatImageView mediaIv1, AppCompatImageView mediaIv2,
                                         ImageView mediaIv3, AppCompatImageView mediaIv4, AppCompatImageView mediaIv5,
                                         AppCompatImageView mediaIv6, AppCompatImageView mediaIv7, AppCompatImageView mediaIv8,
                                         AppCompatImageView mediaIv9, ImageView mediaIv10, ImageView mediaIv11,
                                         AppCompatImageView mediaIv12, AppCompatImageView mediaIv13, LinearLayoutCompat tabLayout,
                                         LinearLayout indicatorLayout, LinearLayoutCompat footerLayout,
                                         ProfileMediasPageIndicator mediaIndicator, RecyclerView feedRV0,
                                         RecyclerView feedRV1, RecyclerView feedRV2, RecyclerView feedRV3,
                                         RecyclerView feedRV4, RecyclerView feedRV5, RecyclerView feedRV6,
                                         RecyclerView feedRV7, RecyclerView feedRV8, RecyclerView feedRV9,
                                         RecyclerView feedRV10, RecyclerView feedRV11, RecyclerView feedRV12,
                                         RecyclerView feedRV13, RecyclerView feedRV14, RecyclerView feedRV15,
                                         RecyclerView feedRV16, RecyclerView feedRV17, RecyclerView feedRV18,
                                         RecyclerView feedRV19, StandaloneScrollBar scrollBar,
                                         ScrollView2 profileScrollView, AppCompatTextView tv0, AppCompatTextView tv1,
                                         AppCompatTextView tv2, AppCompatTextView tv3, AppCompatTextView tv4, AppCompatTextView tv5,
                                         AppCompatTextView tv6, AppCompatTextView tv7, AppCompatTextView tv8, AppCompatTextView tv9,
                                         AppCompatTextView tv10, AppCompatTextView tv11, AppCompatTextView tv12, AppCompatTextView tv13,
                                         AppCompatTextView tv14, AppCompatTextView tv15, AppCompatTextView tv16, AppCompatTextView tv17,
                                         AppCompatTextView tv18, AppCompatTextView tv19, AppCompatTextView tv20, AppCompatTextView tv21,
                                         TextView tv22, TextView tv23, AppCompatTextView tv24,
                                         AppCompatTextView tv25, AppCompatTextView tv26, AppCompatTextView tv27,
                                         AppCompatTextView tv28, AppCompatTextView tv29, AppCompatTextView tv30,
                                         AppCompatTextView tv31, AppCompatTextView tv32, AppCompatTextView tv33,
                                         AppCompatTextView tv34, View divider, ViewPager2 viewPager) {
        // Java requires the superclass constructor to run first, and it registers the root view
        // and the component with the binding runtime before any field is set.
        super(_bindingComponent, _root, _localFieldCount);

        // These assignments only copy references, and nothing here checks for null. A view missing
        // from the layout variant being bound would leave its field null.
        topSpacerView = topSpacer;
        bottomSpacerView = bottomSpacer;
        profileContainer = profileLayout;
        mediaContainer = mediaWrapperLayout;
        frameContainer = frameLayout;
        avatarImage = avatarIv;
        infoContainer = infoLayout;
        statsContainer = statsLayout;
        actionsContainer = actionsLayout;
        actionIcon1 = actionIv0;
        actionIcon2 = actionIv1;
        actionIcon3 = actionIv2;
        actionIcon4 = actionIv3;
        actionIcon5 = actionIv4;
        actionIcon6 = actionIv5;
        actionIcon7 = actionIv6;
        actionIcon8 = actionIv7;
        actionIcon9 = actionIv8;
        actionIcon10 = actionIv9;
        actionIcon11 = actionIv10;
        actionIcon12 = actionIv11;
        actionIcon13 = actionIv12;
        actionIcon14 = actionIv13;
        actionIcon15 = actionIv14;
        mediaIcon1 = mediaIv0;
        mediaIcon2 = mediaIv1;
        mediaIcon3 = mediaIv2;
        mediaImage1 = mediaIv3;
        mediaIcon4 = mediaIv4;
        mediaIcon5 = mediaIv5;
        mediaIcon6 = mediaIv6;
        mediaIcon7 = mediaIv7;
        mediaIcon8 = mediaIv8;
        mediaIcon9 = mediaIv9;
        mediaImage2 = mediaIv10;
        mediaImage3 = mediaIv11;
        mediaIcon10 = mediaIv12;
        mediaIcon11 = mediaIv13;
        tabsLayout = tabLayout;
        // The parameters indicatorLayout and footerLayout have the same names as their fields, so
        // the this qualifier is needed; without it the parameter would be assigned to itself.
        this.indicatorLayout = indicatorLayout;
        this.footerLayout = footerLayout;
        mediaPageIndicator = mediaIndicator;
        feedRecycler1 = feedRV0;
        feedRecycler2 = feedRV1;
        feedRecycler3 = feedRV2;
        feedRecycler4 = feedRV3;
        feedRecycler5 = feedRV4;
        feedRecycler6 = feedRV5;
        feedRecycler7 = feedRV6;
        feedRecycler8 = feedRV7;
        feedRecycler9 = feedRV8;
        feedRecycler10 = feedRV9;
        feedRecycler11 = feedRV10;
        feedRecycler12 = feedRV11;
        feedRecycler13 = feedRV12;
        feedRecycler14 = feedRV13;
        feedRecycler15 = feedRV14;
        feedRecycler16 = feedRV15;
        feedRecycler17 = feedRV16;
        feedRecycler18 = feedRV17;
        feedRecycler19 = feedRV18;
        feedRecycler20 = feedRV19;
        standaloneScrollBar = scrollBar;
        scrollView = profileScrollView;
        textView1 = tv0;
        textView2 = tv1;
        textView3 = tv2;
        textView4 = tv3;
        textView5 = tv4;
        textView6 = tv5;
        textView7 = tv6;
        textView8 = tv7;
        textView9 = tv8;
        textView10 = tv9;
        textView11 = tv10;
        textView12 = tv11;
        textView13 = tv12;
        textView14 = tv13;
        textView15 = tv14;
        textView16 = tv15;
        textView17 = tv16;
        textView18 = tv17;
        textView19 = tv18;
        textView20 = tv19;
        textView21 = tv20;
        textView22 = tv21;
        // This is where the offset between field and parameter numbers grows from one to two,
        // because tv22 and tv23 go to the label fields instead of textView23 and textView24.
        labelText1 = tv22;
        labelText2 = tv23;
        textView23 = tv24;
        textView24 = tv25;
        textView25 = tv26;
        textView26 = tv27;
        textView27 = tv28;
        textView28 = tv29;
        textView29 = tv30;
        textView30 = tv31;
        textView31 = tv32;
        textView32 = tv33;
        textView33 = tv34;
        dividerView = divider;
        mediaPager = viewPager;
    }

    /**
     * Convenience overload that uses DataBindingUtil.getDefaultComponent(), which is whatever
     * component was set through DataBindingUtil.setDefaultComponent and may be null.
     */
    public static FragmentFeedProfileBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot behave as they do in LayoutInflater.inflate. With attachToRoot false,
     * root only supplies layout parameters and the caller must add the returned binding's root
     * view itself. root may be null when attachToRoot is false.
     */
    public static FragmentFeedProfileBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast is valid only because the layout id passed here maps to a binding of this class
        // in the data binding registry. Pointing this at another layout would make the cast fail
        // at runtime with a ClassCastException.
        return (FragmentFeedProfileBinding)androidx.databinding
                .ViewDataBinding.inflateInternal(inflater, com.mingle.VenezuelaCupid.R.layout.fragment_feed_profile, root, attachToRoot, component);
    }

    /**
     * Binds to a view that was already inflated from this layout, again using the default
     * component.
     */
    public static FragmentFeedProfileBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the protected static ViewDataBinding.bind(component, view, layoutId). The view is
     * expected to be the root of an inflated copy of this same layout, since the result is cast to
     * this binding type.
     */
    public static FragmentFeedProfileBinding bind(View view, Object component) {
        return (FragmentFeedProfileBinding)bind(component, view, com.mingle.VenezuelaCupid.R.layout.fragment_feed_profile);
    }
}

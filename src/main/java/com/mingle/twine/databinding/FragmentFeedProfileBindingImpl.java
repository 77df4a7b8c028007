/*
 * Binds the feed profile screen's layout to Java fields without any data expressions. A static
 * table maps each view id to a slot. The public constructor has the data binding library's
 * mapBindings walk the inflated tree into a 101-slot array, and the private constructor casts
 * those slots into the abstract parent's view fields. After construction the binding tags the root
 * with itself and marks itself dirty. A single long dirty-flag word links invalidateAll,
 * hasPendingBindings and executeBindings; the layout declares no variables or observable fields,
 * so a rebind only clears that word and changes no view.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

/**
 * Concrete binding for the feed profile layout; its view fields live in
 * FragmentFeedProfileBinding, so this class only supplies the id-to-slot mapping, the casts and
 * the dirty-flag bookkeeping.
 */
public class FragmentFeedProfileBindingImpl extends FragmentFeedProfileBinding  {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings, so
     * mapBindings has nothing to nest.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps an Android view id to the index its view takes in the bindings array; mapBindings
     * consults it for each view in the tree that carries an id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Indexes start at 1 because slot 0 holds the layout root, which mapBindings finds by its
        // tag rather than by id. The highest index here, 100 for R.id.scroll_bar, is why the array
        // size passed below is 101. A new view id must take an unused index below that size, or
        // the size must grow with it.
        sViewsWithIds.put(R.id.sv_profile, 1);
        sViewsWithIds.put(R.id.cl_profile_content, 2);
        sViewsWithIds.put(R.id.medias_page_indicator, 3);
        sViewsWithIds.put(R.id.iv_media_holder, 4);
        sViewsWithIds.put(R.id.vp_medias, 5);
        sViewsWithIds.put(R.id.ll_name_age_verify_1, 6);
        sViewsWithIds.put(R.id.iv_verified_1, 7);
        sViewsWithIds.put(R.id.tv_name_and_age_1, 8);
        sViewsWithIds.put(R.id.btn_previous_media, 9);
        sViewsWithIds.put(R.id.btn_next_media, 10);
        sViewsWithIds.put(R.id.fl_said_hi, 11);
        sViewsWithIds.put(R.id.ic_hi_animation, 12);
        sViewsWithIds.put(R.id.ll_name_age_verify_2, 13);
        sViewsWithIds.put(R.id.iv_verified_2, 14);
        sViewsWithIds.put(R.id.tv_name_and_age_2, 15);
        sViewsWithIds.put(R.id.ll_location, 16);
        sViewsWithIds.put(R.id.iv_location, 17);
        sViewsWithIds.put(R.id.tv_location, 18);
        sViewsWithIds.put(R.id.iv_more_action, 19);
        sViewsWithIds.put(R.id.rv_question_answers, 20);
        sViewsWithIds.put(R.id.iv_tags, 21);
        sViewsWithIds.put(R.id.tv_tags_title, 22);
        sViewsWithIds.put(R.id.rv_tags, 23);
        sViewsWithIds.put(R.id.iv_about_me, 24);
        sViewsWithIds.put(R.id.tv_about_me_title, 25);
        sViewsWithIds.put(R.id.tv_about_me_value, 26);
        sViewsWithIds.put(R.id.tv_relationship, 27);
        sViewsWithIds.put(R.id.iv_looking_for, 28);
        sViewsWithIds.put(R.id.tv_looking_for, 29);
        sViewsWithIds.put(R.id.item_looking_for_value, 30);
        sViewsWithIds.put(R.id.tv_looking_for_value, 31);
        sViewsWithIds.put(R.id.iv_im_here_for, 32);
        sViewsWithIds.put(R.id.tv_im_here_for, 33);
        sViewsWithIds.put(R.id.rv_im_here_for, 34);
        sViewsWithIds.put(R.id.tv_basics, 35);
        sViewsWithIds.put(R.id.iv_height, 36);
        sViewsWithIds.put(R.id.tv_height_title, 37);
        sViewsWithIds.put(R.id.item_height_value, 38);
        sViewsWithIds.put(R.id.tv_height_value, 39);
        sViewsWithIds.put(R.id.iv_body_type, 40);
        sViewsWithIds.put(R.id.tv_body_type, 41);
        sViewsWithIds.put(R.id.rv_body_type, 42);
        sViewsWithIds.put(R.id.iv_ethnicity, 43);
        sViewsWithIds.put(R.id.tv_ethnicity, 44);
        sViewsWithIds.put(R.id.rv_ethnicity, 45);
        sViewsWithIds.put(R.id.iv_religion, 46);
        sViewsWithIds.put(R.id.tv_religion, 47);
        sViewsWithIds.put(R.id.item_religion_value, 48);
        sViewsWithIds.put(R.id.tv_religion_value, 49);
        sViewsWithIds.put(R.id.iv_marital_status, 50);
        sViewsWithIds.put(R.id.tv_marital_status, 51);
        sViewsWithIds.put(R.id.rv_marital_status, 52);
        sViewsWithIds.put(R.id.iv_have_children, 53);
        sViewsWithIds.put(R.id.tv_have_children, 54);
        sViewsWithIds.put(R.id.rv_have_children, 55);
        sViewsWithIds.put(R.id.iv_want_children, 56);
        sViewsWithIds.put(R.id.tv_want_children, 57);
        sViewsWithIds.put(R.id.rv_want_children, 58);
        sViewsWithIds.put(R.id.iv_profession, 59);
        sViewsWithIds.put(R.id.tv_profession_title, 60);
        sViewsWithIds.put(R.id.tv_profession_value, 61);
        sViewsWithIds.put(R.id.iv_interests, 62);
        sViewsWithIds.put(R.id.tv_interests, 63);
        sViewsWithIds.put(R.id.rv_interests, 64);
        sViewsWithIds.put(R.id.iv_education, 65);
        sViewsWithIds.put(R.id.tv_education, 66);
        sViewsWithIds.put(R.id.rv_education, 67);
        sViewsWithIds.put(R.id.iv_languages_i_know, 68);
        sViewsWithIds.put(R.id.tv_languages_i_know, 69);
        sViewsWithIds.put(R.id.rv_languages_i_know, 70);
        sViewsWithIds.put(R.id.iv_zodiac, 71);
        sViewsWithIds.put(R.id.tv_zodiac, 72);
        sViewsWithIds.put(R.id.rv_zodiac, 73);
        sViewsWithIds.put(R.id.iv_personality_type, 74);
        sViewsWithIds.put(R.id.tv_personality_type, 75);
        sViewsWithIds.put(R.id.rv_personality_type, 76);
        sViewsWithIds.put(R.id.iv_love_languages, 77);
        sViewsWithIds.put(R.id.tv_love_languages, 78);
        sViewsWithIds.put(R.id.rv_love_languages, 79);
        sViewsWithIds.put(R.id.tv_lifestyle, 80);
        sViewsWithIds.put(R.id.iv_drinks, 81);
        sViewsWithIds.put(R.id.tv_drinks, 82);
        sViewsWithIds.put(R.id.rv_drinks, 83);
        sViewsWithIds.put(R.id.iv_smokes, 84);
        sViewsWithIds.put(R.id.tv_smokes, 85);
        sViewsWithIds.put(R.id.rv_smokes, 86);
        sViewsWithIds.put(R.id.iv_favourite_pets, 87);
        sViewsWithIds.put(R.id.tv_favourite_pets, 88);
        sViewsWithIds.put(R.id.rv_favourite_pets, 89);
        sViewsWithIds.put(R.id.iv_exercise, 90);
        sViewsWithIds.put(R.id.tv_exercise, 91);
        sViewsWithIds.put(R.id.rv_exercise, 92);
        sViewsWithIds.put(R.id.iv_dietary_preferences, 93);
        sViewsWithIds.put(R.id.tv_dietary_preferences, 94);
        sViewsWithIds.put(R.id.rv_dietary_preferences, 95);
        sViewsWithIds.put(R.id.iv_sleeping_habits, 96);
        sViewsWithIds.put(R.id.tv_sleeping_habits, 97);
        sViewsWithIds.put(R.id.rv_sleeping_habits, 98);
        sViewsWithIds.put(R.id.view_test_mode, 99);
        sViewsWithIds.put(R.id.scroll_bar, 100);
    }

    /**
     * Entry point for an already inflated root: mapBindings scans the tree once and returns an
     * Object array with each view at its table index; a slot whose view is absent from the tree
     * stays null.
     */
    public FragmentFeedProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 101, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped array and hands each slot to the parent constructor in the parent's
     * parameter order, which is not index order. For example, the first view argument is
     * bindings[10], the view registered under R.id.btn_next_media, and the next is bindings[9] for
     * R.id.btn_previous_media. Each cast must match the view class in the layout, otherwise
     * construction throws ClassCastException. Swapping two slots of the same type would silently
     * wire the wrong view to a field.
     */
    private FragmentFeedProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable objects are tracked, which is why
        // onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.mingle.twine.views.customviews.ProfileMediasPageIndicator) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[95]
            , (androidx.recyclerview.widget.RecyclerView) bindings[83]
            , (androidx.recyclerview.widget.RecyclerView) bindings[67]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[92]
            , (androidx.recyclerview.widget.RecyclerView) bindings[89]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[64]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (androidx.recyclerview.widget.RecyclerView) bindings[79]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[76]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[98]
            , (androidx.recyclerview.widget.RecyclerView) bindings[86]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (com.mingle.twine.views.standalonescrollbar.StandaloneScrollBar) bindings[100]
            , (com.mingle.twine.views.standalonescrollbar.view.ScrollView2) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (android.view.View) bindings[99]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clears the view tag on profileContainer, a field set by the parent constructor, after
        // mapBindings has finished reading tags from the tree.
        this.profileContainer.setTag(null);
        // Stores this binding as the root view's tag, so the library's lookup methods return this
        // same binding for the root later instead of creating another.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    /**
     * Sets the flag word to 1, the only bit this binding uses, and then asks the library to
     * schedule executeBindings. The lock orders this write against the clear in executeBindings,
     * which may run on another thread, and makes the long value visible there.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set: true after construction or invalidateAll until
     * executeBindings has run, false afterwards. The flag field starts as all ones, so even before
     * invalidateAll the answer is true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any variableId is accepted, nothing is stored and the
     * result is always true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false because no observable fields are registered, so a change notification never
     * marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty word to 0 under the lock. With no binding expressions there is no view
     * to update, so after this call hasPendingBindings returns false until invalidateAll runs
     * again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Wires a video profile screen layout to a VideoProfileViewModel. The constructors map the
 * inflated view tree into a 25-slot array using the include table and the id table, hand the slots
 * to the superclass, and mark everything dirty. setViewModel and the LiveData or included-layout
 * change callbacks set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits, observes the view model's subTitle LiveData,
 * and pushes its value into tvSubtitle, then runs the included blurry-profile binding. The meaning
 * of each bit is listed beside mDirtyFlags.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutVideosFragmentBindingImpl extends LayoutVideosFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, a container, holds one included layout, layout_blurry_unpublic_profile, whose
        // binding lands in slot 3; the table is sized for all 25 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, new String[]{"layout_blurry_unpublic_profile"}, new int[]{3}, new int[]{com.mingle.VenezuelaCupid.R.layout.layout_blurry_unpublic_profile});
        // Each id maps to a fixed index in the bindings array. Slots 0 to 3 are absent here: the
        // constructor clears the tags of 0 to 2, and 3 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.viewpager, 4);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutContent, 5);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.viewHoverBottom, 6);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutInfoContent, 7);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvName, 8);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutControls, 9);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.fabMessage, 10);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.fabHi, 11);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.fabLike, 12);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imageViewProfile, 13);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgVerified, 14);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.fabUpload, 15);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.text_tutorial_upload, 16);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.btnMoreAction, 17);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutCoins, 18);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.lottieHiAnimation, 19);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.hi_animation_parent, 20);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ic_hi_animation, 21);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutEmpty, 22);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.btnUpload, 23);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.progress, 24);
    }
    // views
    private final FrameLayout mboundView0;

    public LayoutVideosFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an array of 25 entries, so each cast in the private
        // constructor finds its view at the index fixed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutVideosFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields: field 0 is the subTitle LiveData and
        // field 1 is the included layout, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[17]
            , (android.widget.Button) bindings[23]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.mingle.twine.databinding.LayoutBlurryUnpublicProfileBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.ProgressBar) bindings[24]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Links the included binding to this one as its container, so it is treated as part of
        // this binding.
        setContainedBinding(this.layoutBlurry);
        // Slot 1 is the FrameLayout hosting the include; it has no public field, so it is kept
        // here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[1];
        // Clears the tag that mapBindings used to find this view; the same is done for the other
        // two tag-located views.
        this.mboundView0.setTag(null);
        this.swipeRefresh.setTag(null);
        this.tvSubtitle.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this same
        // instance.
        setRootTag(root);
        // Starting fully dirty means the first executeBindings sets tvSubtitle even if no view
        // model is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the all bit (0x8) stands for every other bit.
                // Mask 0xd in executeBindings includes 0x8, so the subtitle is rebound.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated as well, so a full refresh also refreshes the blurry layout.
        layoutBlurry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A binding is pending if any of its own bits is set or the included binding still reports
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBlurry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that something changed and a rebind is needed;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeIncludedLayout((com.mingle.twine.databinding.LayoutBlurryUnpublicProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData LiveData, int fieldId) {
        // Only fieldId 0, a whole-value change, sets bit 0x1; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedLayout(com.mingle.twine.databinding.LayoutBlurryUnpublicProfileBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is not in mask 0xd, so a change in the include alone does not rebind
                    // tvSubtitle. executeBindingsOn at the end of executeBindings still runs the
                    // include.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so its LiveData observations follow the same
        // lifecycle as this binding's.
        layoutBlurry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the view model, the same id that setViewModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (4 == variableId) {
            setViewModel((com.mingle.twine.viewmodels.VideoProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.mingle.twine.viewmodels.VideoProfileViewModel ViewModel) {
        // The new model is stored first. Bit 0x4 then makes the next executeBindings re-read
        // subTitle from this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. Changes that arrive during binding
            // set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubTitle = null;
        com.mingle.twine.viewmodels.VideoProfileViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubTitleJavaLangObject = null;

        // Mask 0xd is 0x1 | 0x4 | 0x8: subTitle changed, view model replaced, or everything
        // invalidated. For example, setViewModel sets 0x4, and 0x4 & 0xd = 0x4, so the branch
        // runs; a lone 0x2 gives 0 and skips it.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.subTitle
                    viewModelSubTitleJavaLangObject = viewModel.getSubTitle();
                }
                // This runs even when the LiveData is null, so replacing or clearing the view
                // model drops the observation of the previous LiveData in field slot 0.
                updateLiveDataRegistration(0, viewModelSubTitleJavaLangObject);


                // With no view model or no LiveData, viewModelSubTitle stays null and setText
                // below receives null.
                if (viewModelSubTitleJavaLangObject != null) {
                    // read viewModel.subTitle.getValue()
                    viewModelSubTitle = viewModelSubTitleJavaLangObject.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The binding adapter compares the new text with the current text and skips unchanged
            // content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubTitle);
        }
        // The include is bound on every pass, whatever the outer dirty bits are.
        ViewDataBinding.executeBindingsOn(layoutBlurry);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subTitle
        flag 1 (0x2L): layoutBlurry
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
    flag mapping end*/
}

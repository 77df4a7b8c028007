/*
 * Builds the coins screen binding by filling 49 slots, 0 to 48, in one mapBindings pass and
 * passing 47 of them to the superclass constructor. Slot 1 is kept privately. Slot 2, when
 * present, is wrapped in a ViewAdBannerBinding. There are no variables or observed fields, so the
 * dirty flags only show whether an invalidation is pending. invalidateAll sets bit 0, and
 * executeBindings clears it without touching any view.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityGetCoinsBindingImpl extends ActivityGetCoinsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 3 to 48. Slots 0, 1 and 2 have no entry here, and the constructor reads
        // them separately.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.layoutCoins, 4);
        sViewsWithIds.put(R.id.tvCoinNumber, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
        sViewsWithIds.put(R.id.layoutBuyCoins, 8);
        sViewsWithIds.put(R.id.tvBuyCoins, 9);
        sViewsWithIds.put(R.id.layoutCoinPackages, 10);
        sViewsWithIds.put(R.id.tvPowerAccount, 11);
        sViewsWithIds.put(R.id.cvPowerAccount, 12);
        sViewsWithIds.put(R.id.ivPowerAccount, 13);
        sViewsWithIds.put(R.id.tvPowerAccountDuration, 14);
        sViewsWithIds.put(R.id.rvPowerAccountFeatures, 15);
        sViewsWithIds.put(R.id.btnPurchase, 16);
        sViewsWithIds.put(R.id.btnViewOtherPlans, 17);
        sViewsWithIds.put(R.id.tvGetFreeCoins, 18);
        sViewsWithIds.put(R.id.layoutFreeCoins, 19);
        sViewsWithIds.put(R.id.lineUploadVideo, 20);
        sViewsWithIds.put(R.id.itemUploadVideo, 21);
        sViewsWithIds.put(R.id.imgUploadVideo, 22);
        sViewsWithIds.put(R.id.viewActiveUploadVideo, 23);
        sViewsWithIds.put(R.id.btnUploadVideo, 24);
        // The id is spelled btnUploadVideoInActive with a capital A, while the field it fills
        // through slot 25 is btnUploadVideoInactive. The link is the slot number, not the name.
        // The same holds for btnInviteFriendInActive and slot 32.
        sViewsWithIds.put(R.id.btnUploadVideoInActive, 25);
        sViewsWithIds.put(R.id.lineInviteFriend, 26);
        sViewsWithIds.put(R.id.itemInviteFriend, 27);
        sViewsWithIds.put(R.id.imgInviteFriend, 28);
        sViewsWithIds.put(R.id.viewActiveInviteFriend, 29);
        sViewsWithIds.put(R.id.tvInviteFriend, 30);
        sViewsWithIds.put(R.id.btnInviteFriend, 31);
        sViewsWithIds.put(R.id.btnInviteFriendInActive, 32);
        sViewsWithIds.put(R.id.lineRewardVideo, 33);
        sViewsWithIds.put(R.id.itemRewardVideo, 34);
        sViewsWithIds.put(R.id.imgRewardVideo, 35);
        sViewsWithIds.put(R.id.viewActiveRewardVideo, 36);
        sViewsWithIds.put(R.id.tvRewardVideo, 37);
        sViewsWithIds.put(R.id.tvRewardVideoCountDown, 38);
        sViewsWithIds.put(R.id.btnRewardVideo, 39);
        sViewsWithIds.put(R.id.btnRewardVideoInactive, 40);
        sViewsWithIds.put(R.id.lineRewardedSurvey, 41);
        sViewsWithIds.put(R.id.itemRewardedSurvey, 42);
        sViewsWithIds.put(R.id.imgRewardedSurvey, 43);
        sViewsWithIds.put(R.id.viewActiveRewardedSurvey, 44);
        sViewsWithIds.put(R.id.tvRewardedSurvey, 45);
        sViewsWithIds.put(R.id.tvRewardedSurveyNote, 46);
        sViewsWithIds.put(R.id.btnRewardedSurvey, 47);
        sViewsWithIds.put(R.id.btnRewardedSurveyInactive, 48);
    }
    // views
    private final android.widget.LinearLayout mboundView1;

    public ActivityGetCoinsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 49 must be one more than the highest slot used, 48; an id added at slot 49 would need
        // the count raised to 50.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityGetCoinsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the superclass parameters. For example, the first two are
        // slot 7 for btnClose and slot 31 for btnInviteFriend, and each matches its id in the
        // table above.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[23]
            );
        // rootLayout is slot 0, the root, so this clears its layout tag once mapping is done.
        this.rootLayout.setTag(null);
        // Slot 1 is held only in this private field; no public field exposes this LinearLayout.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 may be missing from the layout, and then the field is null, so any use of
        // adBannerBinding must check for null first.
        this.adBannerBinding = bindings[2] != null ? ViewAdBannerBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so clearing the flags is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    private final ViewAdBannerBinding adBannerBinding;
}

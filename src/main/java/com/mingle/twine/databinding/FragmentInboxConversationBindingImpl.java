/*
 * Builds FragmentInboxConversationBinding from the inflated conversation layout and drives
 * rebinding for it and its two view stubs. The public constructor has mapBindings place the root
 * StickersKeyboardLayout in slot 0 and the 29 id'd views in slots 1 to 29. The private constructor
 * casts them, wraps the stubs in slots 3 and 4 in ViewStubProxy, and links both proxies back to
 * this binding. No data is bound: mDirtyFlags tracks a pending pass, and executeBindings clears it
 * and forwards the pass to any stub binding that exists.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.mingle.VenezuelaCupid.R;
import com.mingle.sticker.widget.StickersKeyboardLayout;

public class FragmentInboxConversationBindingImpl extends FragmentInboxConversationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot, from iv_background at 1 to input_overlay at 29; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.rv_messages, 2);
        sViewsWithIds.put(R.id.vs_layout_matching, 3);
        sViewsWithIds.put(R.id.vs_layout_reminded, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.touch_view, 6);
        sViewsWithIds.put(R.id.fabScrollBottom, 7);
        sViewsWithIds.put(R.id.btn_generate_icebreaker, 8);
        sViewsWithIds.put(R.id.layout_ice_breaker_content, 9);
        sViewsWithIds.put(R.id.layout_ice_breaker_name, 10);
        sViewsWithIds.put(R.id.tvTextIceBreakerName, 11);
        sViewsWithIds.put(R.id.imgArrow, 12);
        sViewsWithIds.put(R.id.recycler_ice_breaker, 13);
        sViewsWithIds.put(R.id.tv_new_message, 14);
        sViewsWithIds.put(R.id.layoutNotice, 15);
        sViewsWithIds.put(R.id.cv_power_account, 16);
        sViewsWithIds.put(R.id.tv_power_account, 17);
        sViewsWithIds.put(R.id.cvVerifyNotice, 18);
        sViewsWithIds.put(R.id.tvVerifyNotice, 19);
        sViewsWithIds.put(R.id.layoutReplyReminder, 20);
        sViewsWithIds.put(R.id.tvReplyReminderTitle, 21);
        sViewsWithIds.put(R.id.layoutSayHi, 22);
        sViewsWithIds.put(R.id.imageGiphy, 23);
        sViewsWithIds.put(R.id.inputbar_holder_frame, 24);
        sViewsWithIds.put(R.id.layout_disable, 25);
        sViewsWithIds.put(R.id.btn_unblock, 26);
        sViewsWithIds.put(R.id.back_button, 27);
        sViewsWithIds.put(R.id.nudge_button, 28);
        sViewsWithIds.put(R.id.input_overlay, 29);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1, so a pass is pending
     * from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentInboxConversationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 is the root plus the 29 ids; an added id needs this count raised to keep its slot
        // inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private FragmentInboxConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order:
        // iceBreakerButtonLayout takes slot 8 (btn_generate_icebreaker), and the root in slot 0
        // becomes stickersKeyboard.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[26]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (StickersKeyboardLayout) bindings[0]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[19]
                , new ViewStubProxy((ViewStub) bindings[3])
                , new ViewStubProxy((ViewStub) bindings[4])
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[28]
                , (android.view.View) bindings[29]
        );
        // Clears the layout tag on the root after mapping has read it; setRootTag below ties the
        // root view to this binding instead.
        this.stickersKeyboard.setTag(null);
        // Links each proxy to this binding so that, when its stub inflates, the child binding is
        // created with this binding's component. This must happen before either stub is inflated.
        this.matchingViewStub.setContainingBinding(this);
        this.remindedViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base receives 0 as its local field count, so nothing is observed and this never asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the lock first, so an invalidateAll from another thread during the stub
        // passes below leaves its bit set for the next pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // inflated view stubs run their own pending bindings
        if (this.matchingViewStub.getBinding() != null) {
            executeBindingsOn(this.matchingViewStub.getBinding());
        }
        // The reminded stub is checked on its own, so either stub can be inflated without the
        // other.
        if (this.remindedViewStub.getBinding() != null) {
            executeBindingsOn(this.remindedViewStub.getBinding());
        }
    }
}

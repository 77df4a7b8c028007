/*
 * Concrete binding for the icebreaker generator layout, which finds its views once and carries no
 * bound expressions. A static id table assigns slots 1 to 19. mapBindings fills a 20-slot array
 * with the root FrameLayout at slot 0, and the private constructor casts each slot into the
 * parent's parameter order. The only mutable state is dirtyFlags, guarded by the instance lock:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentAiIcebreakerGeneratorBindingImpl extends FragmentAiIcebreakerGeneratorBinding {
  /**
   * Null because no included layouts take part in mapping.
   */
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final FrameLayout rootView;

  /**
   * -1 sets every bit until the constructor's invalidateAll overwrites it with 1.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_close, 1);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_generator_title, 2);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_powered_by, 3);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ll_generate, 4);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_generate_description, 5);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ll_input_keyword, 6);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.et_input_keyword, 7);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ib_clear_input_keyword, 8);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_keyword_notify, 9);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_your_keywords, 10);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_keywords, 11);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.btn_generate_with_chatgpt, 12);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.cl_suggestions, 13);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_choose_or_go_back, 14);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_suggestions, 15);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_do_not_like_any, 16);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.btn_try_new_keywords, 17);
    // btn_send takes slot 18, the slot the about-me variant gives its done button, so btnSend is
    // read from bindings[18].
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.btn_send, 18);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.pb_loading, 19);
  }

  public FragmentAiIcebreakerGeneratorBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 20 slots: the root at 0 plus the nineteen listed ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private FragmentAiIcebreakerGeneratorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The generate button is read from slot 12 and passed first, then btnSend from slot 18. Casts
    // follow the parent constructor's order, and 0 local fields means no field is observed.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[12], (androidx.appcompat.widget.AppCompatButton) bindings[18], (androidx.appcompat.widget.AppCompatButton) bindings[17], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (androidx.appcompat.widget.AppCompatEditText) bindings[7], (androidx.appcompat.widget.AppCompatImageButton) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.LinearLayoutCompat) bindings[4], (android.widget.LinearLayout) bindings[6], (android.widget.ProgressBar) bindings[19], (androidx.recyclerview.widget.RecyclerView) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[15], (androidx.appcompat.widget.AppCompatTextView) bindings[14], (androidx.appcompat.widget.AppCompatTextView) bindings[16], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[10]);
    this.rootView = ((FrameLayout) bindings[0]);
    // Clears the root view's tag once mapping is done; setRootTag then links this binding to the
    // root so it can be looked up from it.
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so a first binding pass is requested right away.
    invalidateAll();
  }

  // Whether bindings are still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  // Marks all bindings dirty and requests a rebind.
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields, no change is ever reported.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id by returning true, but keeps nothing.
    return true;
  }

  // Clears the dirty flags; there are no bound expressions.
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

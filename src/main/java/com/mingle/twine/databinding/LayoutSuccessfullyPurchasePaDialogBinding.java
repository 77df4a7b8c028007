/*
 * Holds typed references to the views of the successfully purchase Pa dialog layout and inflates
 * it through the data binding library. Besides a button, an image and two texts, it exposes a
 * ConstraintLayout and five plain views nested in the layout's firework area. Callers get an
 * instance from either inflate overload; the two differ only in whether the binding component
 * comes from the caller or from the library default.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutSuccessfullyPurchasePaDialogBinding extends ViewDataBinding {
  public final Button btnOk;

  /**
   * The five emiter fields are typed only as View, so any widget-specific call on them needs a
   * cast by the caller.
   */
  public final View emiterMiddle;

  public final View emiterTopLeft;

  public final View emiterTopLeftRight;

  public final View emiterTopRight;

  public final View emiterTopRightLeft;

  public final ImageView imgLogout;

  /**
   * Receives the ConstraintLayout from bindings slot 5, while the emiter views take slots 6 to 10.
   */
  public final ConstraintLayout layoutFirework;

  public final TextView tvMessage;

  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical order of field name, which the subclass must match when it
   * casts array slots.
   */
  protected LayoutSuccessfullyPurchasePaDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOk, View emiterMiddle, View emiterTopLeft,
      View emiterTopLeftRight, View emiterTopRight, View emiterTopRightLeft, ImageView imgLogout,
      ConstraintLayout layoutFirework, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.emiterMiddle = emiterMiddle;
    this.emiterTopLeft = emiterTopLeft;
    this.emiterTopLeftRight = emiterTopLeftRight;
    this.emiterTopRight = emiterTopRight;
    this.emiterTopRightLeft = emiterTopRightLeft;
    this.imgLogout = imgLogout;
    this.layoutFirework = layoutFirework;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates with the library's default component, which may be null when none has been set.
   */
  public static LayoutSuccessfullyPurchasePaDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSuccessfullyPurchasePaDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutSuccessfullyPurchasePaDialogBinding>inflateInternal(inflater, R.layout.layout_successfully_purchase_pa_dialog, root, attachToRoot, component);
  }
}

/*
 * Holds typed references to the views of the upgrade account looking for countries layout and
 * inflates that layout through the data binding library. The view set is a close icon, yes and no
 * buttons, an image and title and message texts. Both inflate overloads end in inflateInternal
 * with the same layout resource and differ only in where the binding component comes from.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutUpgradeAccountLookingForCountriesBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatImageView rather than Button, so click handling is set on an image view.
   */
  public final AppCompatImageView btnClose;

  public final Button btnNo;

  public final Button btnYes;

  public final ImageView ivImage;

  public final TextView tvMessage;

  public final TextView tvTitle;

  /**
   * Views are taken in alphabetical order of field name, matching the order the subclass passes
   * its casts.
   */
  protected LayoutUpgradeAccountLookingForCountriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnClose, Button btnNo, Button btnYes,
      ImageView ivImage, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivImage = ivImage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Supplies the library's default component so callers without one get the same inflation path.
   */
  public static LayoutUpgradeAccountLookingForCountriesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutUpgradeAccountLookingForCountriesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutUpgradeAccountLookingForCountriesBinding>inflateInternal(inflater, R.layout.layout_upgrade_account_looking_for_countries, root, attachToRoot, component);
  }
}

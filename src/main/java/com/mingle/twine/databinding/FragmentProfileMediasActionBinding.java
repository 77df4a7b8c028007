/*
 * Holds direct references to six views of the profile media action layout: two image buttons, two
 * LinearLayout containers and two labels. The static inflate methods create the layout and return
 * the bound instance, and FragmentProfileMediasActionBindingImpl fills the fields from views it
 * finds in the inflated tree.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentProfileMediasActionBinding extends ViewDataBinding {
  public final ImageView btnCamera;

  public final ImageView btnGallery;

  public final LinearLayout layoutCamera;

  public final LinearLayout layoutGallery;

  public final TextView tvCamera;

  public final TextView tvGallery;

  /**
   * Takes each view after the subclass has located and cast it, and stores it once; the fields are
   * final, so they never change for the life of the binding.
   */
  protected FragmentProfileMediasActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCamera, ImageView btnGallery, LinearLayout layoutCamera,
      LinearLayout layoutGallery, TextView tvCamera, TextView tvGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.layoutCamera = layoutCamera;
    this.layoutGallery = layoutGallery;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
  }

  public static FragmentProfileMediasActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the process-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileMediasActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_profile_medias_action under root, attaching only
    // when attachToRoot is true, and returns the binding the library maps to that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_medias_action, root, attachToRoot, component);
  }
}

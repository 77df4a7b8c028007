/*
 * Declares the view fields of a photo picker screen: a draggable photo layout, an album-name
 * header, an album container and a touch-dispatching list. It also offers inflate entry points.
 * Both inflate overloads end in ViewDataBinding.inflateInternal for the photo_fragment layout. The
 * three-argument form supplies DataBindingUtil's default component, so a globally set component
 * applies there.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.gallery.ui.DispatchTouchRecyclerView;
import com.mingle.twine.gallery.ui.widget.DragablePhotoLayout;

public abstract class PhotoFragmentBinding extends ViewDataBinding {
  public final FrameLayout containerAlbum;

  public final View handler;

  public final ImageView ivArrow;

  public final ImageView ivCloseAlbum;

  public final RelativeLayout layoutAlbumName;

  public final DragablePhotoLayout layoutDrag;

  public final LinearLayout llAlbumName;

  public final DispatchTouchRecyclerView recyclerView;

  public final TextView tvAlbumName;

  /**
   * Fields are stored in parameter order, so the implementation's casts must follow this order
   * exactly.
   */
  protected PhotoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerAlbum, View handler, ImageView ivArrow, ImageView ivCloseAlbum,
      RelativeLayout layoutAlbumName, DragablePhotoLayout layoutDrag, LinearLayout llAlbumName,
      DispatchTouchRecyclerView recyclerView, TextView tvAlbumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerAlbum = containerAlbum;
    this.handler = handler;
    this.ivArrow = ivArrow;
    this.ivCloseAlbum = ivCloseAlbum;
    this.layoutAlbumName = layoutAlbumName;
    this.layoutDrag = layoutDrag;
    this.llAlbumName = llAlbumName;
    this.recyclerView = recyclerView;
    this.tvAlbumName = tvAlbumName;
  }

  public static PhotoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the inflated tree is added to root.
   * component may be null when no default component is set.
   */
  public static PhotoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.mingle.VenezuelaCupid.R.layout.photo_fragment, root, attachToRoot, component);
  }
}

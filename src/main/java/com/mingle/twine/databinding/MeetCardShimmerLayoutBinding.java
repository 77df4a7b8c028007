/*
 * Binds a card layout built from placeholder image views, a name text view and control rows. bind
 * looks up each required child by id under a CardView root and returns an instance holding them as
 * final fields. The lookup stops at the first missing child and reports that child's resource name
 * in a NullPointerException. As a result, either every field is non-null or no binding is created.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mingle.VenezuelaCupid.R;

public final class MeetCardShimmerLayoutBinding implements ViewBinding {

  /**
   * Typed as CardView: bind casts the view it is given, so a root of any other type throws
   * ClassCastException.
   */
  private final CardView rootView;

  public final ImageView btnHi;

  public final ImageView btnLike;

  public final ImageView btnMessage;

  public final ImageView btnRewind;

  public final ImageView btnSkip;

  public final ImageView ivInfo;

  public final ImageView ivVerified;

  public final LinearLayout layoutControls;

  public final LinearLayout layoutNameAndAge;

  public final TextView textNameAndAge;

  public final ImageView viewPager;

  private MeetCardShimmerLayoutBinding(CardView rootView, ImageView btnHi,
      ImageView btnLike, ImageView btnMessage, ImageView btnRewind,
      ImageView btnSkip, ImageView ivInfo, ImageView ivVerified,
      LinearLayout layoutControls, LinearLayout layoutNameAndAge,
      TextView textNameAndAge, ImageView viewPager) {
    this.rootView = rootView;
    this.btnHi = btnHi;
    this.btnLike = btnLike;
    this.btnMessage = btnMessage;
    this.btnRewind = btnRewind;
    this.btnSkip = btnSkip;
    this.ivInfo = ivInfo;
    this.ivVerified = ivVerified;
    this.layoutControls = layoutControls;
    this.layoutNameAndAge = layoutNameAndAge;
    this.textNameAndAge = textNameAndAge;
    this.viewPager = viewPager;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Each step writes its id into id before searching, so when a break leaves the labeled block, id
   * still names the view that was missing.
   */
  public static MeetCardShimmerLayoutBinding bind(View rootView) {
    int id;
    // The labeled block is a shared exit. Any null lookup breaks to the error path below instead
    // of throwing inline at each step.
    missingId: {
      id = R.id.btnHi;
      ImageView btnHi = ViewBindings.findChildViewById(rootView, id);
      if (btnHi == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      ImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btnRewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivVerified;
      ImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      LinearLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.layoutNameAndAge;
      LinearLayout layoutNameAndAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameAndAge == null) {
        break missingId;
      }

      id = R.id.textNameAndAge;
      TextView textNameAndAge = ViewBindings.findChildViewById(rootView, id);
      if (textNameAndAge == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ImageView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups found their views.
      return new MeetCardShimmerLayoutBinding((CardView) rootView, btnHi, btnLike, btnMessage,
          btnRewind, btnSkip, ivInfo, ivVerified, layoutControls, layoutNameAndAge, textNameAndAge,
          viewPager);
    }
    // getResourceName returns a full package:type/name string. For example, if btnSkip is missing,
    // id still holds R.id.btnSkip and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Abstract holder for a conversation layout. It exposes two circular avatar image views, header
 * and footer LinearLayouts, a content FrameLayout, a progress bar, a toolbar and a title TextView.
 * The subclass constructor looks up each view and passes it in the parameter order shown. The
 * fields are final, so each stays fixed for the life of the binding.
 */
package com.mingle.twine.databinding;

import android.view.View;

public abstract class ActivityInboxConversationBinding extends androidx.databinding.ViewDataBinding {
  public final de.hdodenhof.circleimageview.CircleImageView senderAvatar;
  public final de.hdodenhof.circleimageview.CircleImageView receiverAvatar;
  public final android.widget.LinearLayout headerLayout;
  public final android.widget.LinearLayout footerLayout;
  public final android.widget.FrameLayout contentFrame;
  public final android.widget.ProgressBar progressBar;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.widget.TextView titleText;

  /**
   * The two CircleImageView parameters share a type, and so do the two LinearLayout parameters.
   * Swapping senderAvatar with receiverAvatar, or headerLayout with footerLayout, would still
   * compile but would bind the wrong views.
   */
  protected ActivityInboxConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, de.hdodenhof.circleimageview.CircleImageView senderAvatar,
      de.hdodenhof.circleimageview.CircleImageView receiverAvatar,
      android.widget.LinearLayout headerLayout, android.widget.LinearLayout footerLayout,
      android.widget.FrameLayout contentFrame, android.widget.ProgressBar progressBar,
      androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.senderAvatar = senderAvatar;
    this.receiverAvatar = receiverAvatar;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}

/*
 * Exposes the twenty views of the input bar layout as final fields fixed at construction. These
 * are the message and caption edit texts, the action buttons, the sticker frame, the quick-reply
 * list, the progress bar, and the separators and containers. The inflate overloads inflate
 * layout_input_bar through the data binding library and cast the result. The shorter one uses the
 * default binding component. Callers reach views through these fields rather than findViewById.
 */
package com.mingle.sticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.sticker.R;
import com.mingle.sticker.widget.StickerFrame;

public abstract class LayoutInputBarBinding extends ViewDataBinding {
  public final ImageView actionSend;

  /**
   * A second emoji edit text beside messageInput, both typed EmojiAppCompatEditText.
   */
  public final EmojiAppCompatEditText mGifCaption;

  public final StickerFrame stickerFrame;

  public final EmojiAppCompatEditText messageInput;

  public final ImageView actionGif;

  public final FrameLayout flHeader;

  public final ImageView actionMic;

  public final ImageView actionIcon;

  public final ImageView actionAttachment;

  public final ImageView actionEmoticon;

  public final ImageView mGifExpand;

  /**
   * Typed LinearLayout while the layout root is a RelativeLayout held only by the subclass.
   */
  public final LinearLayout messageInputGlobal;

  public final ProgressBar actionProgress;

  /**
   * As a RecyclerView it shows nothing until the caller gives it an adapter and a layout manager.
   */
  public final RecyclerView actionQuickReply;

  public final RelativeLayout toolBottom;

  public final ConstraintLayout contentView;

  public final FrameLayout separatorLeft;

  public final FrameLayout frameContainer;

  /**
   * Separators are typed as plain View, so only View methods are available without a cast.
   */
  public final View separatorButton;

  public final View separatorTop;

  /**
   * Parameter order must stay in step with the subclass, which passes each view by its binding
   * slot; reordering here without changing that call assigns views to the wrong fields or fails
   * the casts.
   */
  protected LayoutInputBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionSend, EmojiAppCompatEditText mGifCaption, StickerFrame stickerFrame,
      EmojiAppCompatEditText messageInput, ImageView actionGif, FrameLayout flHeader,
      ImageView actionMic, ImageView actionIcon, ImageView actionAttachment,
      ImageView actionEmoticon, ImageView mGifExpand, LinearLayout messageInputGlobal,
      ProgressBar actionProgress, RecyclerView actionQuickReply, RelativeLayout toolBottom,
      ConstraintLayout contentView, FrameLayout separatorLeft, FrameLayout frameContainer,
      View separatorButton, View separatorTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSend = actionSend;
    this.mGifCaption = mGifCaption;
    this.stickerFrame = stickerFrame;
    this.messageInput = messageInput;
    this.actionGif = actionGif;
    this.flHeader = flHeader;
    this.actionMic = actionMic;
    this.actionIcon = actionIcon;
    this.actionAttachment = actionAttachment;
    this.actionEmoticon = actionEmoticon;
    this.mGifExpand = mGifExpand;
    this.messageInputGlobal = messageInputGlobal;
    this.actionProgress = actionProgress;
    this.actionQuickReply = actionQuickReply;
    this.toolBottom = toolBottom;
    this.contentView = contentView;
    this.separatorLeft = separatorLeft;
    this.frameContainer = frameContainer;
    this.separatorButton = separatorButton;
    this.separatorTop = separatorTop;
  }

  public static LayoutInputBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutInputBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout parameters.
    return (LayoutInputBarBinding)inflateInternal(inflater, R.layout.layout_input_bar, parent, attachToParent, component);
  }
}

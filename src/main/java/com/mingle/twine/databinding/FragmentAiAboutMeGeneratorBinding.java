/*
 * Holds direct references to the nineteen views of the about-me generator layout and inflates that
 * layout through the data-binding library. Callers use one of the two static inflate methods. The
 * three-argument form fills in the default component and defers to the four-argument form, which
 * asks ViewDataBinding.inflateInternal to inflate the layout resource and build the matching
 * binding. A concrete subclass passes the views it has already found into the protected
 * constructor, which stores each one once in a public final field.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAiAboutMeGeneratorBinding extends ViewDataBinding {
  public final AppCompatButton btnDone;

  /**
   * Declared as a plain Button, unlike the two AppCompatButton fields, so only the framework
   * Button API is reachable through it.
   */
  public final Button btnGenerateWithChatgpt;

  public final AppCompatButton btnTryNewKeywords;

  public final ConstraintLayout clSuggestions;

  public final AppCompatEditText etInputKeyword;

  public final AppCompatImageButton ibClearInputKeyword;

  public final AppCompatImageView ivClose;

  public final LinearLayoutCompat llGenerate;

  public final LinearLayout llInputKeyword;

  public final ProgressBar pbLoading;

  public final RecyclerView rvKeywords;

  public final RecyclerView rvSuggestions;

  public final AppCompatTextView tvChooseOrGoBack;

  public final AppCompatTextView tvDoNotLikeAny;

  public final AppCompatTextView tvGenerateDescription;

  public final AppCompatTextView tvGeneratorTitle;

  public final AppCompatTextView tvKeywordNotify;

  public final AppCompatTextView tvPoweredBy;

  public final AppCompatTextView tvYourKeywords;

  /**
   * Receives every view already found and cast by the subclass. Each argument is matched by
   * position, not by id, so the subclass call must follow this parameter order exactly.
   */
  protected FragmentAiAboutMeGeneratorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDone, Button btnGenerateWithChatgpt, AppCompatButton btnTryNewKeywords,
      ConstraintLayout clSuggestions, AppCompatEditText etInputKeyword,
      AppCompatImageButton ibClearInputKeyword, AppCompatImageView ivClose,
      LinearLayoutCompat llGenerate, LinearLayout llInputKeyword, ProgressBar pbLoading,
      RecyclerView rvKeywords, RecyclerView rvSuggestions, AppCompatTextView tvChooseOrGoBack,
      AppCompatTextView tvDoNotLikeAny, AppCompatTextView tvGenerateDescription,
      AppCompatTextView tvGeneratorTitle, AppCompatTextView tvKeywordNotify,
      AppCompatTextView tvPoweredBy, AppCompatTextView tvYourKeywords) {
    // Hands the component, root view and local field count to ViewDataBinding, which sizes its
    // observer slots from that count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnGenerateWithChatgpt = btnGenerateWithChatgpt;
    this.btnTryNewKeywords = btnTryNewKeywords;
    this.clSuggestions = clSuggestions;
    this.etInputKeyword = etInputKeyword;
    this.ibClearInputKeyword = ibClearInputKeyword;
    this.ivClose = ivClose;
    this.llGenerate = llGenerate;
    this.llInputKeyword = llInputKeyword;
    this.pbLoading = pbLoading;
    this.rvKeywords = rvKeywords;
    this.rvSuggestions = rvSuggestions;
    this.tvChooseOrGoBack = tvChooseOrGoBack;
    this.tvDoNotLikeAny = tvDoNotLikeAny;
    this.tvGenerateDescription = tvGenerateDescription;
    this.tvGeneratorTitle = tvGeneratorTitle;
    this.tvKeywordNotify = tvKeywordNotify;
    this.tvPoweredBy = tvPoweredBy;
    this.tvYourKeywords = tvYourKeywords;
  }

  public static FragmentAiAboutMeGeneratorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAiAboutMeGeneratorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated tree
    // is also added to root.
    return ViewDataBinding.inflateInternal(inflater, com.mingle.VenezuelaCupid.R.layout.fragment_ai_about_me_generator, root, attachToRoot, component);
  }
}

/*
 * Abstract data-binding class for the dialog_question_select layout. It holds four view references
 * (cancel button, close icon, question RecyclerView and heading text), set once by the protected
 * constructor. Its static inflate methods pass the layout id to ViewDataBinding.inflateInternal,
 * which returns a subclass instance with those fields filled.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogQuestionSelectBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final RecyclerView rvQuestions;

    @NonNull
    public final AppCompatTextView tvChooseAnOption;

    /**
     * Each argument is stored in the field of the same name, so the subclass must supply them in
     * this order.
     */
    protected DialogQuestionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton cancelButton, AppCompatImageView closeIcon, RecyclerView rvQuestions,
            AppCompatTextView tvChooseAnOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.closeIcon = closeIcon;
        this.rvQuestions = rvQuestions;
        this.tvChooseAnOption = tvChooseAnOption;
    }

    /**
     * Falls back to DataBindingUtil's default component, which may be null.
     */
    @NonNull
    public static DialogQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates dialog_question_select and casts the result to this type. When attachToRoot is true
     * the view is added to root, which must then be non-null.
     */
    @NonNull
    public static DialogQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogQuestionSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_question_select, root, attachToRoot, component);
    }
}

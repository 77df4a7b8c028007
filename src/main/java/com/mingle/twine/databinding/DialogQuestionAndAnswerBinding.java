/*
 * Abstract data-binding class for the dialog_question_and_answer layout. It holds final references
 * to ten of that layout's views: two buttons, an answer edit text, two constraint containers, two
 * image views and three text views. Its static inflate methods pass the layout id to
 * ViewDataBinding.inflateInternal, which returns a subclass instance such as
 * DialogQuestionAndAnswerBindingImpl. That subclass hands the views to the protected constructor,
 * so callers reach them through these fields instead of findViewById.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogQuestionAndAnswerBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnRemove;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final AppCompatEditText etAnswer;

    @NonNull
    public final ConstraintLayout itemAnswer;

    @NonNull
    public final ConstraintLayout itemQuestions;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvAnswerRemainingCount;

    @NonNull
    public final AppCompatTextView tvChooseQuestionAndAnswer;

    @NonNull
    public final AppCompatTextView tvQuestion;

    /**
     * Receives views already located by the subclass. Each argument goes straight into the field
     * of the same name, so the subclass's super call must use this exact order. _localFieldCount
     * is the number of observable fields the base class tracks.
     */
    protected DialogQuestionAndAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton btnRemove, AppCompatButton btnSave, AppCompatEditText etAnswer,
            ConstraintLayout itemAnswer, ConstraintLayout itemQuestions, AppCompatImageView ivArrow,
            AppCompatImageView ivClose, AppCompatTextView tvAnswerRemainingCount,
            AppCompatTextView tvChooseQuestionAndAnswer, AppCompatTextView tvQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemove = btnRemove;
        this.btnSave = btnSave;
        this.etAnswer = etAnswer;
        this.itemAnswer = itemAnswer;
        this.itemQuestions = itemQuestions;
        this.ivArrow = ivArrow;
        this.ivClose = ivClose;
        this.tvAnswerRemainingCount = tvAnswerRemainingCount;
        this.tvChooseQuestionAndAnswer = tvChooseQuestionAndAnswer;
        this.tvQuestion = tvQuestion;
    }

    /**
     * Takes the process-wide default component from DataBindingUtil, which is null unless one was
     * set, then delegates to the four-argument overload.
     */
    @NonNull
    public static DialogQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated view is added to root, so root must then be non-null.
     * The result is cast to this type, so the layout id must map to a subclass of it.
     */
    @NonNull
    public static DialogQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogQuestionAndAnswerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_question_and_answer, root, attachToRoot, component);
    }
}

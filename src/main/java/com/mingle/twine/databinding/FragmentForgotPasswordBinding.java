/*
 * Declares the abstract binding for the forgot-password layout. Its public final fields reference
 * a submit button, an email input and its wrapping TextInputLayout, three images, a content
 * layout, a scroll view and a message text, all set once by the protected constructor. The two
 * static inflate methods inflate R.layout.fragment_forgot_password through the data binding
 * library and cast the result to this type; the shorter one supplies the default binding
 * component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mingle.VenezuelaCupid.R;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding{

    public final Button submitButton;
    public final TextInputEditText emailInput;
    public final ImageView logoImage;
    public final ImageView backImage;
    public final ImageView illustrationImage;
    public final RelativeLayout contentLayout;
    public final ScrollView scrollView;
    public final TextInputLayout emailLayout;
    public final TextView messageText;

    /**
     * A generated subclass must pass the views in exactly this order. The three ImageView
     * parameters share a type, so swapping them would still compile but would attach the logo,
     * back and illustration fields to the wrong views.
     */
    protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , TextInputEditText emailInput
        , ImageView logoImage
        , ImageView backImage
        , ImageView illustrationImage
        , RelativeLayout contentLayout
        , ScrollView scrollView
        , TextInputLayout emailLayout
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.logoImage = logoImage;
        this.backImage = backImage;
        this.illustrationImage = illustrationImage;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.emailLayout = emailLayout;
        this.messageText = messageText;
    }

    public static  FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the library mapping this layout id to a subclass of this type.
     */
    public static  FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (FragmentForgotPasswordBinding)inflateInternal(inflater, R.layout.fragment_forgot_password, parent, attachToParent, bindingComponent);
    }

}

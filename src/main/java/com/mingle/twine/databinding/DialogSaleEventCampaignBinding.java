/*
 * Gives typed access to five views of the dialog_sale_event_campaign layout. Both inflate
 * overloads load that layout through ViewDataBinding.inflateInternal and return the binding it
 * creates. That binding's concrete constructor supplies the view references, which stay fixed for
 * the binding's life.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingle.VenezuelaCupid.R;

public abstract class DialogSaleEventCampaignBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final Button getNowButton;

    @NonNull
    public final TextView countDownText;

    @NonNull
    public final RoundedImageView saleEventImage;

    @NonNull
    public final TextView showTomorrowText;

    /**
     * Views arrive as closeButton, getNowButton, saleEventImage, countDownText, showTomorrowText,
     * which is not the field order. The two TextViews are told apart only by position.
     */
    protected DialogSaleEventCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView closeButton, Button getNowButton, RoundedImageView saleEventImage, TextView countDownText,
            TextView showTomorrowText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.getNowButton = getNowButton;
        this.saleEventImage = saleEventImage;
        this.countDownText = countDownText;
        this.showTomorrowText = showTomorrowText;
    }

    @NonNull
    public static DialogSaleEventCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSaleEventCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the new view is not added
        // to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sale_event_campaign, root, attachToRoot, component);
    }
}

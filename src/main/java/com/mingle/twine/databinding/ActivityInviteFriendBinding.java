/*
 * Holds the invite-friend screen's views in public final fields: the back button, title, image,
 * description area, message text, copy-link button and root layout. A subclass constructor
 * supplies them once; the base class adds no behaviour beyond storing them.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mingle.twine.views.customviews.TextViewWithImages;

public abstract class ActivityInviteFriendBinding extends ViewDataBinding {

    public final Button copyLinkButton;
    public final ImageView image;
    public final ImageView backButton;
    public final TextView titleView;
    public final LinearLayout rootLayout;
    public final LinearLayout descriptionLayout;
    public final TextViewWithImages descriptionText;
    public final TextView messageText;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass the
     * image before the back button and the copy-link button after the description layout; swapping
     * two same-typed arguments would compile but wire the wrong view.
     */
    protected ActivityInviteFriendBinding(Object bindingComponent, View root, int localFieldCount,
                                          ImageView image, ImageView backButton, TextView titleView,
                                          LinearLayout rootLayout, LinearLayout descriptionLayout,
                                          Button copyLinkButton, TextViewWithImages descriptionText,
                                          TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.backButton = backButton;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.descriptionLayout = descriptionLayout;
        this.copyLinkButton = copyLinkButton;
        this.descriptionText = descriptionText;
        this.messageText = messageText;
    }
}

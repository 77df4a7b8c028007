/*
 * Holds the six views of the viewed-me unlock dialog as public final fields, including a custom
 * TextViewWithImages. A concrete subclass passes them in through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.views.customviews.TextViewWithImages;

public abstract class DialogUnlockViewedMeConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarIcon;

    @NonNull
    public final TextViewWithImages viewedMeText;

    @NonNull
    public final Button unlockButton;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Order is avatarIcon, viewedMeText, unlockButton, lockIcon, titleText, descriptionText.
     * avatarIcon and lockIcon are both ImageViews, and titleText and descriptionText are both
     * TextViews, so position alone tells each pair apart.
     */
    protected DialogUnlockViewedMeConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarIcon, TextViewWithImages viewedMeText, Button unlockButton, ImageView lockIcon,
            TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIcon = avatarIcon;
        this.viewedMeText = viewedMeText;
        this.unlockButton = unlockButton;
        this.lockIcon = lockIcon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}

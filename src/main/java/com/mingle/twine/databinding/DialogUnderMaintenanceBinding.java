/*
 * Holds typed references to the seven views of the maintenance dialog. These are an icon, a title,
 * an error message, start and end time texts, and two actions that are TextViews rather than
 * Buttons. The concrete subclass's constructor supplies them.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUnderMaintenanceBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView errorMessageText;

    @NonNull
    public final ImageView maintenanceIcon;

    @NonNull
    public final TextView maintenanceTitle;

    @NonNull
    public final TextView startTimeText;

    /**
     * Order is cancelButton, okButton, endTimeText, errorMessageText, maintenanceIcon,
     * maintenanceTitle, startTimeText. Six of these share the TextView type, so only position
     * keeps them apart.
     */
    protected DialogUnderMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelButton, TextView okButton, TextView endTimeText, TextView errorMessageText,
            ImageView maintenanceIcon, TextView maintenanceTitle, TextView startTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.endTimeText = endTimeText;
        this.errorMessageText = errorMessageText;
        this.maintenanceIcon = maintenanceIcon;
        this.maintenanceTitle = maintenanceTitle;
        this.startTimeText = startTimeText;
    }
}

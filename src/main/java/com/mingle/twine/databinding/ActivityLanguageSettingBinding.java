/*
 * Holds the language-setting screen's select button, header image and text, language list and root
 * layout in public final fields. A subclass constructor fills them once for callers to use
 * directly.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLanguageSettingBinding extends ViewDataBinding {

    public final Button selectButton;
    public final ImageView headerImage;
    public final LinearLayout rootLayout;
    public final ListView languageList;
    public final TextView headerText;

    /**
     * A subclass must pass the views in this order; localFieldCount goes unchanged to
     * ViewDataBinding as its count of observable fields.
     */
    protected ActivityLanguageSettingBinding(Object bindingComponent, View root, int localFieldCount,
                                             Button selectButton, ImageView headerImage,
                                             LinearLayout rootLayout, ListView languageList,
                                             TextView headerText) {
        super(bindingComponent, root, localFieldCount);
        this.selectButton = selectButton;
        this.headerImage = headerImage;
        this.rootLayout = rootLayout;
        this.languageList = languageList;
        this.headerText = headerText;
    }
}

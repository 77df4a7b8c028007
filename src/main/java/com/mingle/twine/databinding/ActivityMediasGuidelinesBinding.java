/*
 * Holds the media guidelines screen's views in public final fields: a close button, four example
 * images (two "should", two "should not"), a root LinearLayoutCompat and a title. A subclass
 * constructor fills the fields once. The "rootLayout" here is passed in like the other views and
 * need not be the view hierarchy's root.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMediasGuidelinesBinding extends ViewDataBinding {

    public final AppCompatImageView closeButton;
    public final ImageView shouldImage1;
    public final ImageView shouldImage2;
    public final ImageView shouldNotImage1;
    public final ImageView shouldNotImage2;
    public final LinearLayoutCompat rootLayout;
    public final TextView titleText;

    /**
     * The four ImageView parameters share a type, so their order (should 1, should 2, should-not
     * 1, should-not 2) must be kept or images land in the wrong fields.
     */
    protected ActivityMediasGuidelinesBinding(Object bindingComponent, View root, int localFieldCount,
                                              AppCompatImageView closeButton, ImageView shouldImage1,
                                              ImageView shouldImage2, ImageView shouldNotImage1,
                                              ImageView shouldNotImage2,
                                              LinearLayoutCompat rootLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.shouldImage1 = shouldImage1;
        this.shouldImage2 = shouldImage2;
        this.shouldNotImage1 = shouldNotImage1;
        this.shouldNotImage2 = shouldNotImage2;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}

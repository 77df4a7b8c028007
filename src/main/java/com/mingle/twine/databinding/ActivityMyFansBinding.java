/*
 * Holds the fans screen's image, content layout, frame, toolbar, title and count text in public
 * final fields, supplied once by a subclass constructor. It also keeps a protected MyFansViewModel
 * field that subclasses assign through the abstract setViewModel.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.viewmodels.MyFansViewModel;

public abstract class ActivityMyFansBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final LinearLayout contentLayout;
    public final FrameLayout frameLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView countText;
    /**
     * Unlike the view fields, this is not final and is not set in the constructor; it stays null
     * until a subclass's setViewModel stores a value.
     */
    protected MyFansViewModel viewModel;

    /**
     * The two TextView parameters come last, title then count; since they share a type, swapping
     * them compiles but wires each field to the other label.
     */
    protected ActivityMyFansBinding(Object bindingComponent, View root, int localFieldCount,
                                    AppCompatImageView imageView, LinearLayout contentLayout,
                                    FrameLayout frameLayout, Toolbar toolbar, TextView titleText,
                                    TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.countText = countText;
    }

    /**
     * Each subclass decides how the view model is stored in the viewModel field and how it reaches
     * the views.
     */
    public abstract void setViewModel(MyFansViewModel viewModel);
}

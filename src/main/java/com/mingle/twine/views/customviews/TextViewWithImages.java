/*
 * An AppCompatTextView whose three constructors pass context, attributes and default style
 * attribute straight to the superclass; it adds no behaviour of its own.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewWithImages extends AppCompatTextView {

    public TextViewWithImages(Context context) {
        super(context);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithImages(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * LinearLayoutManager that reports no vertical scrolling while isScrollEnabled is false;
 * horizontal scrolling is unaffected.
 */
package com.mingle.twine.views.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

open class TwineLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    var isScrollEnabled: Boolean = true

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}

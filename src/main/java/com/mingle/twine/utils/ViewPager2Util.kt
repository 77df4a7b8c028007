/*
 * Reads the private mRecyclerView field of a ViewPager2 through reflection and overwrites that
 * RecyclerView's view id; any failure, such as the field not existing, is printed and otherwise
 * ignored.
 */
package com.mingle.twine.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field
import kotlin.random.Random

class ViewPager2Util {

    companion object {
        // Gives the pager's internal RecyclerView a random id, reached through reflection
        fun setRandomRecyclerId(viewPager2: ViewPager2) {
            try {
                val recyclerViewField: Field = viewPager2.javaClass.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                val recyclerView = recyclerViewField.get(viewPager2) as RecyclerView
                // The upper bound is exclusive, so ids fall from 9999 to 19998.
                recyclerView.id = Random.nextInt(9999, 19999)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

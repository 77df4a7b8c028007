/*
 * Supplies ViewPager2 with the report-user pages from a list of fragment instances that is filled
 * by the caller, and returns those same instances as each page is created.
 */
package com.mingle.twine.views.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ReportUserPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    private val fragments = arrayListOf<Fragment>()

    fun addFragment(fragment: Fragment) = fragments.add(fragment)

    /**
     * Calls the destroy callbacks directly on each held fragment before emptying the list. Any
     * exception is printed and ends the loop early.
     */
    fun clearFragments() {
        try {
            for (fragment in fragments) {
                fragment.onDestroyView()
                fragment.onDestroy()
            }
            fragments.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}

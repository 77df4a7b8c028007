/*
 * Supplies the ViewPager2 pages for a user's media, one FeedProfileMediaItemFragment per page and
 * at most nine pages. Fragments are built lazily in createFragment and kept in a position-keyed
 * cache, so each position gets one instance. destroyAllFragments removes and tears down the cached
 * fragments, and setCanPlayVideo pushes a new video flag to them.
 */
package com.mingle.twine.views.adapters

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mingle.twine.fragments.feedusers.FeedProfileMediaItemFragment
import com.mingle.twine.models.UserMedia
import kotlin.math.min

class FeedProfileMediasAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    feedUserMedias: List<UserMedia>?,
    canPlayVideo: Boolean?
) : FragmentStateAdapter(fm, lifecycle) {

    private var fragmentManager: FragmentManager = fm
    private val userMedias: MutableList<UserMedia> = mutableListOf()
    /**
     * Filled only by createFragment; destroyAllFragments and setCanPlayVideo reach just the
     * fragments created so far.
     */
    private val fragmentCache: MutableMap<Int, FeedProfileMediaItemFragment> = hashMapOf()
    private val canPlayVideo: Boolean

    /**
     * A null media list leaves the adapter empty, giving zero pages; a null video flag becomes
     * false.
     */
    init {
        if (feedUserMedias != null)
            userMedias.addAll(feedUserMedias)
        this.canPlayVideo = canPlayVideo ?: false
    }

    override fun getItemCount(): Int {
        // Caps the page count: 12 media give 9 pages, 4 give 4.
        return min(userMedias.size, 9)
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after state has been saved; the
     * lifecycle calls then follow directly, and any exception is printed and swallowed.
     */
    private fun destroyFragment(fragment: FeedProfileMediaItemFragment) {
        try {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            fragment.onDestroyView()
            fragment.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first request for a position builds a fragment from the media at that index with the
     * constructor's video flag; later requests return the cached instance.
     */
    override fun createFragment(position: Int): FeedProfileMediaItemFragment {
        if (!fragmentCache.containsKey(position)) {
            fragmentCache[position] =
                FeedProfileMediaItemFragment.newInstance(userMedias[position]).also {
                    it.setCanPlayVideo(canPlayVideo)
                }
        }
        return fragmentCache[position]!!
    }

    fun destroyAllFragments() {
        try {
            fragmentCache.entries.forEach {
                destroyFragment(it.value)
            }
            // Clearing the cache makes later createFragment calls build new fragments.
            fragmentCache.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only cached fragments change; fragments created afterwards still get the value given to the
     * constructor.
     */
    fun setCanPlayVideo(canPlayVideo: Boolean) {
        fragmentCache.entries.forEach {
            it.value.setCanPlayVideo(canPlayVideo)
        }
    }
}

/*
 * Feeds a ViewPager2 with feed videos, placing native ads between them. setVideos wraps each video
 * in a NativeAdWrapper, then insertNativeAds places ad wrappers at fixed intervals, and then the
 * pager is refreshed. A wrapper that has item content is treated as a video, and any other wrapper
 * is treated as an ad.
 */
package com.mingle.twine.views.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mingle.twine.fragments.ads.FullProfileNativeAdFragment
import com.mingle.twine.fragments.feedusers.FeedVideoFragment
import com.mingle.twine.models.FeedVideo
import com.mingle.twine.models.NativeAdWrapper
import com.mingle.twine.utils.ads.NativeAdHelper
import java.util.LinkedList

class VideoPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val nativeAdImpression: Int
) : FragmentStateAdapter(fm, lifecycle) {

    private var videoViewType = 0
    private val nativeAdViewType = 1

    private val mVideos = LinkedList<NativeAdWrapper<*>>()

    /**
     * Ads are placed only when the list holds more than nativeAdImpression entries. Earlier ads
     * are removed first, so ads are not stacked on repeated calls.
     */
    private fun insertNativeAds() {
        if (NativeAdHelper.isNativeAdEnabled() && mVideos.size > nativeAdImpression) {
            removeNativeAds()

            var i = 0
            // Worked example with nativeAdImpression 3 and 10 videos: ads go in at 3, then 7, then
            // 11, leaving three videos between ads, and the loop stops once the next slot, 15, is
            // past the end of the list of 13.
            var posAds = nativeAdImpression
            while (posAds < mVideos.size) {
                // If no ad is available, nothing is inserted, but i still advances, so the later
                // slots are computed as if an ad had been placed.
                NativeAdHelper.obtainNativeAd()?.let { item ->
                    if (!mVideos[posAds].hasItemContent()) {
                        mVideos[posAds] = NativeAdWrapper<FeedVideo>(item)
                    } else {
                        mVideos.add(posAds, NativeAdWrapper<FeedVideo>(item))
                    }
                }
                i++
                // Next ad slot: after every nativeAdImpression videos, counting the ads already placed
                posAds = ((i + 1) * nativeAdImpression) + i
            }
        }
    }

    /**
     * A negative position or an empty list gives null. Otherwise the wrapper at that position is
     * returned.
     */
    fun getWrapper(position: Int): NativeAdWrapper<*>? {
        return if (position >= 0 && mVideos.isNotEmpty()) {
            mVideos[position]
        } else {
            null
        }
    }

    /**
     * Removes every wrapper without item content, leaving only the videos in their original order.
     */
    fun removeNativeAds() {
        with(mVideos.listIterator()) {
            while (hasNext()) {
                if (!next().hasItemContent()) {
                    remove()
                }
            }
        }
    }

    /**
     * A null list leaves the pager unchanged and sends no notification. An empty list clears all
     * entries, and no ads are added because the size check fails.
     */
    fun setVideos(videos: List<FeedVideo>?) {
        videos?.let {
            mVideos.clear()
            if (videos.isNotEmpty()) {
                videos.forEach { mVideos.add(NativeAdWrapper(it)) }
            }
            insertNativeAds()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = mVideos.size

    /**
     * A missing wrapper is reported as an ad type, not as a video.
     */
    override fun getItemViewType(position: Int): Int {
        return getWrapper(position)?.let {
            if (it.hasItemContent()) {
                videoViewType
            } else {
                nativeAdViewType
            }
        } ?: nativeAdViewType
    }

    /**
     * The view type decides whether the page is a video page built from the wrapped FeedVideo or
     * an ad page built from the wrapper's ad.
     */
    override fun createFragment(position: Int): Fragment {
        return when (getItemViewType(position)) {
            videoViewType -> FeedVideoFragment.newInstance(mVideos[position].getItemContent() as FeedVideo)
            nativeAdViewType -> FullProfileNativeAdFragment.newInstance(mVideos[position].nativeAd)
            else -> FullProfileNativeAdFragment.newInstance(NativeAdHelper.obtainNativeAd())
        }
    }
}

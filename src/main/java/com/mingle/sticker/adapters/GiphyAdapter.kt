/*
 * Shows paged GiphyData items as GIFs in a RecyclerView and offers the same items to Glide's
 * ListPreloader. Each holder gets its click listener and tinted spinner once, at creation. Binding
 * sizes the image to the fixed-height rendition's aspect ratio, shows the spinner, and starts a
 * Glide load whose listener hides the spinner. A click maps the holder's current position back to
 * its item for giphyItemClick.
 */
package com.mingle.sticker.adapters

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.mingle.global.utils.GlideUtil
import com.mingle.sticker.R
import com.mingle.sticker.models.GiphyData
import com.mingle.sticker.models.GiphyImage

import java.util.Collections

@Suppress("UNUSED_EXPRESSION")
class GiphyAdapter(
    private val preloadSizeProvider: ViewPreloadSizeProvider<*>,
    private val requestBuilder: RequestBuilder<Drawable>,
    private val giphyItemClick: (GiphyData) -> Int
): PagedListAdapter<GiphyData, GiphyViewHolder>(
    GiphyItemCallback()
), ListPreloader.PreloadModelProvider<GiphyData> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiphyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.giphy_layout_item, parent, false)
        val viewHolder = GiphyViewHolder(view)
        with(viewHolder) {
            // The listener is set once here, not on each bind, so it reads the holder's position
            // at click time rather than capturing an item.
            imageView.setOnClickListener { onItemClick(this, this@GiphyAdapter, it) }
            // From Android Q the spinner is tinted through BlendModeColorFilterCompat; older
            // versions use the deprecated PorterDuff overload, both with SRC_IN and color c.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(ContextCompat.getColor(parent.context, com.mingle.global.R.color.c), BlendModeCompat.SRC_IN)
            } else {
                @Suppress("DEPRECATION")
                progressBar.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(parent.context, com.mingle.global.R.color.c),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

        return viewHolder
    }

    /**
     * One item per position; getItem can return null for a position the paged list has not loaded
     * yet.
     */
    override fun getPreloadItems(position: Int): MutableList<GiphyData?> {
        return Collections.singletonList(getItem(position))
    }

    /**
     * The URL is null when images or fixedHeight is missing.
     */
    override fun getPreloadRequestBuilder(item: GiphyData): RequestBuilder<Drawable> {
        return requestBuilder.load(item.images?.fixedHeight?.url)
    }

    override fun onBindViewHolder(holder: GiphyViewHolder, position: Int) {
        val giphyData = getItem(position)
        giphyData?.let {
            it.images?.fixedHeight?.let { image ->
                val layoutParams: ViewGroup.LayoutParams = holder.imageView.layoutParams
                val height = layoutParams.height
                // The width keeps the rendition's aspect ratio at the layout height, using integer
                // division: height 200 with a 480x270 image gives 96000 / 270 = 355.
                layoutParams.width = height * image.width / image.height
                holder.imageView.layoutParams = layoutParams

                holder.progressBar.visibility = View.VISIBLE

                GlideUtil.withGlide(holder.imageView.context) { giphyGlide ->
                    loadGif(image, holder, giphyGlide)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadGif(image: GiphyImage, holder: GiphyViewHolder, action: RequestManager) {
        // Skips the disk cache for the GIF and shows drawable j as a thumbnail until it arrives.
        // Both callbacks hide the spinner and return false, so Glide still applies the result or
        // failure to the ImageView.
        action.load(image.url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .thumbnail(Glide.with(holder.imageView.context).load(R.drawable.j))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(holder.imageView)
            .clearOnDetach()
    }

    private fun onItemClick(holder: GiphyViewHolder, adapter: GiphyAdapter, v: View?) {
        val position = holder.bindingAdapterPosition
        // Skips clicks while the holder has no adapter position, for example after its item is
        // removed, so getItem is never called with -1.
        if(position != RecyclerView.NO_POSITION) {
            val giphyData = adapter.getItem(position)
            // Null placeholder items are ignored, and the Int returned by giphyItemClick is
            // discarded.
            giphyData?.let(adapter.giphyItemClick)
        }
    }
}

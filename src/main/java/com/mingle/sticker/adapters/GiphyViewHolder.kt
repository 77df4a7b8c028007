/*
 * Holds the GIF ImageView and the ProgressBar of one giphy_layout_item, looked up once at creation
 * so GiphyAdapter can bind without calling findViewById again.
 */
package com.mingle.sticker.adapters

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.mingle.sticker.R

class GiphyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.giphy_image)
    val progressBar: ProgressBar = itemView.findViewById(R.id.giphy_progress)
}

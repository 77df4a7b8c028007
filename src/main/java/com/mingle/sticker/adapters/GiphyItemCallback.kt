/*
 * Diffs GiphyData for the paged adapter by id alone: both the identity check and the content check
 * compare ids, so items with the same id count as unchanged.
 */
package com.mingle.sticker.adapters

import androidx.recyclerview.widget.DiffUtil

import com.mingle.sticker.models.GiphyData

class GiphyItemCallback : DiffUtil.ItemCallback<GiphyData>() {

    override fun areItemsTheSame(oldItem: GiphyData, newItem: GiphyData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GiphyData, newItem: GiphyData): Boolean {
        return oldItem.id == newItem.id
    }
}

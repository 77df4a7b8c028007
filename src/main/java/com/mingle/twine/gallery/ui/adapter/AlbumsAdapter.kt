/*
 * Shows a list of albums read from a cursor and keeps track of one selected album. Each bind
 * builds an Album from the cursor's current row, fills in its name and media count, loads its
 * cover through Glide, and shows the check icon only on the selected row. A click moves the
 * selection, redraws the old and new rows, then passes the album and its new position to the
 * listener given to the constructor.
 */
package com.mingle.twine.gallery.ui.adapter

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.gallery.entity.Album

class AlbumsAdapter(private val albumClickListener: ((Album, Int) -> Unit)) :
    RecyclerViewCursorAdapter<AlbumsAdapter.AlbumViewHolder>(null) {
    /**
     * Starts at 0, so the first row shows as checked before any click.
     */
    private var selectedPosition = 0

    override fun getItemViewType(position: Int, cursor: Cursor): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.album_list_item, parent, false)
        return AlbumViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, cursor: Cursor) {
        val album = Album.fromCursor(cursor)
        // The listener is set again on every bind and captures this row's album, but the position
        // is read only when the click happens.
        holder.itemView.setOnClickListener { v -> onAlbumClicked(holder, album, v) }
        holder.name.text = album.getDisplayName(holder.itemView.context)
        holder.mediaCount.text = album.getCount().toString()

        GlideUtil.withGlide(holder.itemView.context) { manager -> loadCover(album, holder, manager) }
        // The holder's current adapter position is compared with the selection, so a recycled
        // holder shows the check only when its new row is the selected one.
        holder.checkIcon.visibility = if (selectedPosition == holder.bindingAdapterPosition) View.VISIBLE else View.GONE
    }

    private fun onAlbumClicked(holder: AlbumViewHolder, album: Album, v: View?) {
        // Both the old and the new row are refreshed so the old check icon hides; clicking the
        // selected row again refreshes that one row twice.
        val previous = selectedPosition
        selectedPosition = holder.bindingAdapterPosition
        notifyItemChanged(previous)
        notifyItemChanged(selectedPosition)

        albumClickListener.invoke(album, selectedPosition)
    }

    private fun loadCover(album: Album, holder: AlbumViewHolder, manager: RequestManager) {
        manager
            .asBitmap()
            .load(album.getCover())
            .apply(
                RequestOptions().placeholder(
                    R.drawable.ic_gallery
                ).centerCrop()
            )
            .into(holder.cover)
    }

    /**
     * Looks up the four child views once, so later binds only set their contents.
     */
    class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView
        val name: TextView
        val mediaCount: TextView
        val checkIcon : View

        init {
            cover = itemView.findViewById(R.id.album_cover)
            name =
                itemView.findViewById(R.id.album_name)
            mediaCount = itemView.findViewById(R.id.album_media_count)
            checkIcon = itemView.findViewById(R.id.iconCheck)
        }
    }
}

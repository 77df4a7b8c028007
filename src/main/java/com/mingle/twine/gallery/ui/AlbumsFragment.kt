/*
 * Shows albums read from a cursor in a RecyclerView and forwards taps, with the album and its
 * position, to a listener the host sets. The adapter exists from construction, so setCursor may be
 * called before the view exists. The RecyclerView is wired to the adapter only in onViewCreated.
 */
package com.mingle.twine.gallery.ui

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.mingle.VenezuelaCupid.R
import com.mingle.twine.gallery.entity.Album
import com.mingle.twine.gallery.ui.adapter.AlbumsAdapter
import com.mingle.twine.views.recyclerview.TwineLinearLayoutManager

class AlbumsFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    /**
     * The lambda reads listener at tap time, so a listener set later still receives taps; while
     * none is set, taps are dropped.
     */
    private val adapter = AlbumsAdapter { album, index ->
        listener?.invoke(album, index)
    }
    private var listener: ((Album, Int) -> Unit)? = null

    fun setListener(listener: (Album, Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Cursor ownership and closing of the previous one are left to the adapter's swapCursor.
     */
    fun setCursor(cursor: Cursor) {
        adapter.swapCursor(cursor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_albums, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerview)
        recyclerView.layoutManager = TwineLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }
}

/*
 * Lists places by name and location and reports a tapped place to an optional listener. setPlaces
 * replaces the contents but ignores null, clearPlaces empties them, and both redraw every row. The
 * listener is set separately and may be null, in which case taps do nothing.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.databinding.ViewPlaceDetailBinding
import com.mingle.twine.models.Place

class PlaceAdapter : RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {
    private var places: MutableList<Place> = ArrayList()
    private var listener: OnPlaceSelectedListener? = null

    override fun getItemCount(): Int {
        return places.size
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        // An out-of-range position is skipped, leaving the holder's previous content in place.
        if (places.size > position && position >= 0) {
            holder.bind(places[position])
            holder.itemView.setOnClickListener {
                // Re-checks the captured position when tapped, because the list may have been
                // cleared or replaced since binding; with an empty list the range 0..-1 is empty.
                if (position in 0..(places.size - 1)) {
                    listener?.onPlaceSelected(places[position])
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The generic inflate result is cast to this layout's binding type.
        val binding = DataBindingUtil.inflate(inflater,
            R.layout.view_place_detail,
            parent,
            false) as ViewPlaceDetailBinding

        return PlaceViewHolder(binding)
    }

    /**
     * A null list leaves the current places untouched, unlike clearPlaces.
     */
    fun setPlaces(newList: List<Place>?) {
        if (newList != null) {
            places.clear();
            places.addAll(newList);
            notifyDataSetChanged();
        }
    }

    fun setOnPlaceSelectedListener(listener: OnPlaceSelectedListener?) {
        this.listener = listener;
    }

    fun clearPlaces() {
        places.clear();
        notifyDataSetChanged();
    }

    inner class PlaceViewHolder(private var binding: ViewPlaceDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null place sets both texts to null.
         */
        fun bind(place: Place?) {
            binding.name.text = place?.name
            binding.location.text = place?.location
        }
    }

    interface OnPlaceSelectedListener {
        fun onPlaceSelected(place: Place?);
    }
}

/*
 * Declares the typed view fields for a place search screen: a toolbar, a search edit text, a clear
 * button image, a RecyclerView, a progress bar, a LinearLayout and a TextView. The constructor
 * stores each view once. FragmentPlaceSearchBindingImpl supplies the views by position from its
 * mapped view array.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPlaceSearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnClear;
    @NonNull
    public final AppCompatEditText etSearch;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final Toolbar placeToolbar;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView rvPlace;
    @NonNull
    public final TextView tvNotFound;

    /**
     * Views are bound by parameter position, not by id, so the argument order in a subclass must
     * match this list exactly.
     */
    protected FragmentPlaceSearchBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView btnClear, AppCompatEditText etSearch, LinearLayout layoutEmpty, Toolbar placeToolbar, ProgressBar progress, RecyclerView rvPlace, TextView tvNotFound) {
        super(dataBindingComponent, root, localFieldCount);
        this.btnClear = btnClear;
        this.etSearch = etSearch;
        this.layoutEmpty = layoutEmpty;
        this.placeToolbar = placeToolbar;
        this.progress = progress;
        this.rvPlace = rvPlace;
        this.tvNotFound = tvNotFound;
    }
}

/*
 * A RecyclerView adapter backed by a Cursor. Each list position is one cursor row, and subclasses
 * bind views and choose view types with the cursor already moved to that row. The adapter owns its
 * cursor: swapCursor closes the previous one and refreshes the whole list. Item ids come from the
 * _ID column when the cursor has one.
 */
package com.mingle.twine.gallery.ui.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;

    protected RecyclerViewCursorAdapter(Cursor cursor) {
        // This is set in the constructor because setHasStableIds throws once the adapter has
        // observers.
        setHasStableIds(true);
        swapCursor(cursor);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A null or closed cursor, or a position the cursor cannot reach, throws instead of
        // binding stale data.
        if (!isDataValid(cursor) || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        return getItemViewType(position, cursor);
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor shows as an empty list.
        return isDataValid(cursor) ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid(cursor) || !cursor.moveToPosition(position)) {
            return RecyclerView.NO_ID;
        }
        int index = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
        // Without an _ID column the position itself becomes the id. An invalid cursor or position
        // gives NO_ID.
        return index >= 0 ? cursor.getLong(index) : position;
    }

    public void swapCursor(Cursor newCursor) {
        // Passing in the current cursor again does nothing, which keeps it from being closed while
        // in use.
        if (newCursor == cursor) {
            return;
        }
        Cursor old = cursor;
        cursor = newCursor;
        // The old cursor is closed here, so callers must not use it after the swap. Passing null
        // empties the list.
        if (old != null && !old.isClosed()) {
            old.close();
        }
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return cursor;
    }

    private boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }
}

/*
 * Lets Room keep an ArrayList of InboxSeenTime in one text column as a JSON array and parse it
 * back with Gson. A null list maps to null in both directions.
 */
package com.mingle.inbox.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.inbox.model.InboxSeenTime;

import java.util.ArrayList;

public class InboxSeenTimeListConverter {

    @TypeConverter
    public String toJson9(ArrayList<InboxSeenTime> value) {
        if (value != null) {
            return new Gson().toJson(value);
        } else {
            return null;
        }
    }

    @TypeConverter
    public ArrayList<InboxSeenTime> fromJson9(String value) {
        if (value != null) {
            // The TypeToken carries the element type past erasure, so the parsed entries are
            // InboxSeenTime objects.
            return new Gson().fromJson(value,
                    new TypeToken<ArrayList<InboxSeenTime>>() {
                    }.getType());

        } else {
            return null;
        }
    }
}

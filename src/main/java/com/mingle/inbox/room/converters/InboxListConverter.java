/*
 * Lets Room keep an ArrayList of InboxUser in one text column as a JSON array and parse it back
 * with Gson. A null list is stored as null and read back as null.
 */
package com.mingle.inbox.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.inbox.model.InboxUser;

import java.util.ArrayList;

public class InboxListConverter {
    @TypeConverter
    public String toJson7(ArrayList<InboxUser> value) {
        if (value != null) {
            return new Gson().toJson(value);
        } else {
            return null;
        }
    }

    @TypeConverter
    public ArrayList<InboxUser> fromJson7(String value) {
        if (value != null) {
            // The TypeToken keeps the element type, so Gson builds InboxUser objects instead of
            // generic maps.
            return new Gson().fromJson(value,
                    new TypeToken<ArrayList<InboxUser>>() {
                    }.getType());

        } else {
            return null;
        }
    }
}

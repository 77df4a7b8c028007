/*
 * Lets Room keep an ArrayList of InboxMessage in one text column as JSON and parse it back with
 * Gson. A null list maps to null in both directions.
 */
package com.mingle.inbox.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.inbox.model.InboxMessage;

import java.util.ArrayList;

public class InboxMessageListConverter {
    @TypeConverter
    public String toJson8(ArrayList<InboxMessage> value) {
        if (value != null) {
            synchronized (value) { // the chat service changes a conversation's messages under this lock
                // Gson walks the whole list while the lock is held, so writers that take the same
                // lock wait until the JSON is complete.
                return new Gson().toJson(value);
            }
        } else {
            return null;
        }
    }

    @TypeConverter
    public ArrayList<InboxMessage> fromJson8(String value) {
        if (value != null) {
            return new Gson().fromJson(value,
                    new TypeToken<ArrayList<InboxMessage>>() {
                    }.getType());

        } else {
            return null;
        }
    }
}

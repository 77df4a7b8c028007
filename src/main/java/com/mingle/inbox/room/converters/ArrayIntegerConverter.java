/*
 * Lets Room store an int[] column as a JSON array string and read it back with Gson. A null array
 * is stored as null and read back as null, and {4, 7} is stored as "[4,7]".
 */
package com.mingle.inbox.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ArrayIntegerConverter {
    @TypeConverter
    public String toJson6(int[] value) {
        if (value != null) {
            return new Gson().toJson(value);
        } else {
            return null;
        }
    }

    @TypeConverter
    public int[] fromJson6(String value) {
        if (value != null) {
            return new Gson().fromJson(value,
                    new TypeToken<int[]>() {
                    }.getType());

        } else {
            return null;
        }
    }
}

/*
 * Converts objects to and from JSON using a new default Gson per call; callers cast the result of
 * fromJson26.
 */
package com.mingle.twine.utils;

import com.google.gson.Gson;

public class GsonUtil {

    public static String toJson26(Object obj){
        return new Gson().toJson(obj);
    }

    public static Object fromJson26(String json, Class c) {
        return new Gson().fromJson(json, c);
    }

}

/*
 * Provides small helpers for int arrays: a membership test, append and removal. Append always
 * builds a new array; remove builds one only when it actually removes something.
 */
package com.mingle.global.utils;

import java.util.Arrays;

/**
 * Utility class for array operations.
 */
public class ArrayUtil {
    public static boolean contains(final int[] array, final int v){
        if (array == null) return false;

        boolean result = false;

        for(int e : array) {
            if(e == v) {
                result = true;
                break;
            }
        }

        return result;
    }

    public static int[] append(final int[] array, final int toAppend){
        // array must not be null. Example: [1, 2] with 3 becomes a new array [1, 2, 3].
        final int[] result = Arrays.copyOf(array, array.length + 1);
        result[result.length-1] = toAppend;
        return result;
    }

    public static int[] remove(final int[] arr, final int toRemove) {
        // The same array instance comes back for null, for empty input, or when the value is
        // absent, so callers do not always get a copy.
        if (arr == null || arr.length == 0) return arr;
        // Nothing to remove: keep the array unchanged
        if (!contains(arr, toRemove)) return arr;
        // Only the first match is removed; once i reaches delIndex, later elements shift left by
        // one. Tracing [7, 1, 7] with 7 removed: delIndex becomes 0, result gets 1 and then 7,
        // giving [1, 7].
        int delIndex = arr.length;
        int[] result = new int[arr.length - 1];
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == toRemove) delIndex = i;
            if (i < delIndex) {
                if (i < arr.length - 1) result[i] = arr[i];
            } else {
                if (i < arr.length - 1) result[i] = arr[i+1];
            }
        }
        return result;
    }
}

/*
 * Declares a utility class that has no fields or methods.
 */
package com.mingle.global.utils;

public class ContextUtil {
}

/*
 * Empty holder for this module's data binding property ids.
 */
package com.mingle.sticker;

public class BR {
}

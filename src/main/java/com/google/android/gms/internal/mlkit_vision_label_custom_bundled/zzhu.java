/*
 * Declares an empty public final class with no fields or methods at all.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzhu {}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzju {}

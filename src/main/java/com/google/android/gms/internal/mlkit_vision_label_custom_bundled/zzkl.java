/*
 * Declares an empty final class with nothing beyond the default constructor.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzkl {}

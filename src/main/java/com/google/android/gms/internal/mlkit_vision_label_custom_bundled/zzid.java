/*
 * Public final class with an empty body, holding no data or behavior.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzid {}

/*
 * Declares a public final class whose body is empty, holding no state.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzhs {}

/*
 * Declares a public final class with no fields, methods or state.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzhy {}

/*
 * Declares an empty final class that defines no members of its own.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zziw {}

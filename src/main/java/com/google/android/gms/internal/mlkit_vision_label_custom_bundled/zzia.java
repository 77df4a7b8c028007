/*
 * Declares an empty public final class that holds no fields or methods.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzia {}

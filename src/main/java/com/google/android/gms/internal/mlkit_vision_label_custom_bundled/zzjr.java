/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzjr {}

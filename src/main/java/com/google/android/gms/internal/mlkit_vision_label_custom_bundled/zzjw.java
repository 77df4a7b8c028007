/*
 * Empty class used only as the type of zzjx's second constructor parameter, which zzjv passes as
 * null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzjw {}

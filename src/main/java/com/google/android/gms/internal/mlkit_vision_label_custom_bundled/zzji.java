/*
 * Empty final class whose type is the second parameter of the zzjj constructor.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzji {}

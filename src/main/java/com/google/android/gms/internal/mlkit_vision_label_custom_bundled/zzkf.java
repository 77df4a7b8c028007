/*
 * Empty class used only as the type of zzkg's second constructor parameter, which zzke passes as
 * null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzkf {}

/*
 * Empty class used only as the type of zzka's unused second constructor parameter, which zzjy
 * passes as null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzjz {}

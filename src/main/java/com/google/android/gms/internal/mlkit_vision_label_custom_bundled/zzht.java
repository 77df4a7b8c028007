/*
 * Empty final class; it declares no members, so instances carry nothing.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzht {}

/*
 * Empty final class; it declares no members and carries no state.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzib {}

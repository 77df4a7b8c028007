/*
 * Empty public final class; nothing is declared inside its body at all.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzix {}

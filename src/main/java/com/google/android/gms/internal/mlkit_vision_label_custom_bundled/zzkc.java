/*
 * Empty class used only as the type of zzkd's second constructor parameter, which zzkb passes as
 * null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzkc {}

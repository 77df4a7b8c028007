/*
 * Empty class used only as the type of zzlb's second constructor parameter, which zzky passes as
 * null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzla {}

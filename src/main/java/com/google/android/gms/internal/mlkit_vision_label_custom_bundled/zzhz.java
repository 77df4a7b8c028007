/*
 * Empty final class whose body declares no fields and no methods.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzhz {}

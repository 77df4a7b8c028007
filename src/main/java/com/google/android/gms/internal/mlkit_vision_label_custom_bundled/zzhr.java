/*
 * Empty public final class with no fields, no methods and no logic.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzhr {}

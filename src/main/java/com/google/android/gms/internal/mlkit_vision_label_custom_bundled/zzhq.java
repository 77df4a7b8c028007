/*
 * Declares an empty final class; it carries no state and no behavior.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzhq {}

/*
 * Declares a final class with no fields that overrides Object's equals and hashCode methods.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

public final class zzic {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}

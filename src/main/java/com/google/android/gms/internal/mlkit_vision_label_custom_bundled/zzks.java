/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

/**
 * Any call to equals or hashCode throws NullPointerException, since both bodies execute throw
 * null.
 */
public final class zzks {
    @Override
    public final boolean equals(@Nullable Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}

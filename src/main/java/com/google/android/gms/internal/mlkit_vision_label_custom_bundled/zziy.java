/*
 * Enumerates four type constants, each with a fixed int code from 0 to 3 that zza returns through
 * zzbx.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public enum zziy implements zzbx {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    private final int zzf;

    zziy(int value) {
        this.zzf = value;
    }

    @Override
    public final int zza() {
        return this.zzf;
    }
}

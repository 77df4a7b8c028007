/*
 * Enumerates four constants, each carrying a fixed int from 0 to 3 that zza returns and zzb maps
 * back. zzb scans values() linearly, so zzb(2) gives TFLITE and zzb(9) gives UNKNOWN.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public enum zzkz implements zzbx {
    UNKNOWN(0),
    CANONICAL(1),
    TFLITE(2),
    TFLITE_SUPPORT(3);

    private final int zzf;

    zzkz(int value) {
        this.zzf = value;
    }

    // Falls back to UNKNOWN for numbers without a matching constant.
    public static zzkz zzb(int i) {
        for (zzkz value : values()) {
            if (value.zzf == i) {
                return value;
            }
        }
        return UNKNOWN;
    }

    @Override
    public final int zza() {
        return zzf;
    }
}

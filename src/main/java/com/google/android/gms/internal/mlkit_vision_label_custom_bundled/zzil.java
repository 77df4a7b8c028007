/*
 * Builds a zzio from an optional zzim and an Integer whose sign bit zzb clears.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzil {
    private zzim zza;
    private Integer zzb;

    public final zzil zza(zzim value) {
        this.zza = value;
        return this;
    }

    public final zzil zzb(Integer value) {
        // Clearing bit 31 turns -1 into 2147483647 and leaves 5 as 5; passing null throws
        // NullPointerException when unboxed.
        this.zzb = value.intValue() & 0x7FFFFFFF;
        return this;
    }

    public final zzio zzd() {
        return new zzio(this, null);
    }

    static zzim zzc(zzil builder) {
        return builder.zza;
    }

    static Integer zze(zzil builder) {
        return builder.zzb;
    }
}

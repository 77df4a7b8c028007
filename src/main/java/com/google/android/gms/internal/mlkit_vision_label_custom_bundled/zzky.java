/*
 * Chained builder for zzlb holding a zzkz and an Integer. zza stores the Integer as given, with no
 * sign masking, and zzd copies both fields into a new zzlb.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzky {
    private zzkz zza;
    private Integer zzb;

    static zzkz zzc(zzky builder) {
        return builder.zza;
    }

    static Integer zze(zzky builder) {
        return builder.zzb;
    }

    public final zzky zza(Integer value) {
        this.zzb = value;
        return this;
    }

    public final zzky zzb(zzkz value) {
        this.zza = value;
        return this;
    }

    public final zzlb zzd() {
        return new zzlb(this, null);
    }
}

/*
 * Chained builder that collects a zzkg and a zziz and freezes them into a zzjx. Setters store
 * their arguments unchecked, nulls included, and return this. Once zzd has built a zzjx, later
 * setter calls do not change it.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzjv {
    private zzkg zza;
    private zziz zzb;

    /**
     * Static readers let the zzjx constructor reach the private fields: zza returns field zzb and
     * zze returns field zza.
     */
    static zziz zza(zzjv builder) {
        return builder.zzb;
    }

    static zzkg zze(zzjv builder) {
        return builder.zza;
    }

    public final zzjv zzb(zzkg value) {
        this.zza = value;
        return this;
    }

    public final zzjv zzc(zziz value) {
        this.zzb = value;
        return this;
    }

    public final zzjx zzd() {
        return new zzjx(this, null);
    }
}

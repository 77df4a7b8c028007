/*
 * Immutable snapshot of the five values a zzjy held when zzh was called, copied once through
 * zzjy's static readers, and any of them may be null. Getter names do not match field names: zzb
 * returns field zza tagged 1, and zza returns field zzc tagged 3.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

public final class zzka {
    private final zzis zza;
    private final zzkg zzb;
    private final zzio zzc;
    private final Integer zzd;
    private final Float zze;

    zzka(zzjy builder, zzjz marker) {
        zza = zzjy.zzb(builder);
        zzb = zzjy.zzi(builder);
        zzc = zzjy.zza(builder);
        zzd = zzjy.zzk(builder);
        zze = zzjy.zzj(builder);
    }

    @Nullable
    @zzbz(zza = 3)
    public final zzio zza() {
        return zzc;
    }

    @Nullable
    @zzbz(zza = 1)
    public final zzis zzb() {
        return zza;
    }

    @Nullable
    @zzbz(zza = 2)
    public final zzkg zzc() {
        return zzb;
    }

    @Nullable
    @zzbz(zza = 5)
    public final Float zzd() {
        return zze;
    }

    @Nullable
    @zzbz(zza = 4)
    public final Integer zze() {
        return zzd;
    }
}

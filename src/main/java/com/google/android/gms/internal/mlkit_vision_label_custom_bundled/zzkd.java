/*
 * Immutable record of a zzkb's five values, copied once, and every getter may return null. The
 * getters' zzbz numbers follow a different order from their names: zzc returns the zzkg tagged 1,
 * zza and zzb return the zzar fields tagged 2 and 5, and zze and zzd return the Longs tagged 3 and
 * 4.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

public final class zzkd {
    private final zzkg zza;
    private final zzar zzb;
    private final Long zzc;
    private final Long zzd;
    private final zzar zze;

    zzkd(zzkb builder, zzkc marker) {
        zza = zzkb.zzi(builder);
        zzb = zzkb.zza(builder);
        zzc = zzkb.zzk(builder);
        zzd = zzkb.zzj(builder);
        zze = zzkb.zzb(builder);
    }

    @Nullable
    @zzbz(zza = 2)
    public final zzar zza() {
        return zzb;
    }

    @Nullable
    @zzbz(zza = 5)
    public final zzar zzb() {
        return zze;
    }

    @Nullable
    @zzbz(zza = 1)
    public final zzkg zzc() {
        return zza;
    }

    @Nullable
    @zzbz(zza = 4)
    public final Long zzd() {
        return zzd;
    }

    @Nullable
    @zzbz(zza = 3)
    public final Long zze() {
        return zzc;
    }
}

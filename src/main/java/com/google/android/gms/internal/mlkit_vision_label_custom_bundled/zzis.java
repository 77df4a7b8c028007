/*
 * Immutable snapshot of a zziq, copied field by field in the constructor, with each getter tagged
 * by a zzbz field number: 1 for the masked Long, 2 for the zziz, 3 to 5 for the three Booleans and
 * 8 for the zzar. No getter carries 6 or 7, so the numbers are not consecutive, and any field the
 * builder never set is returned as null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

public final class zzis {
    private final Long zza;
    private final zziz zzb;
    private final Boolean zzc;
    private final Boolean zzd;
    private final Boolean zze;
    private final zzar zzf;

    zzis(zziq builder, zzir marker) {
        this.zza = zziq.zzm(builder);
        this.zzb = zziq.zzi(builder);
        this.zzc = zziq.zzl(builder);
        this.zzd = zziq.zzj(builder);
        this.zze = zziq.zzk(builder);
        this.zzf = zziq.zza(builder);
    }

    @Nullable
    @zzbz(zza = 1)
    public final Long zzf() {
        return this.zza;
    }

    @Nullable
    @zzbz(zza = 2)
    public final zziz zzb() {
        return this.zzb;
    }

    @Nullable
    @zzbz(zza = 3)
    public final Boolean zze() {
        return this.zzc;
    }

    @Nullable
    @zzbz(zza = 4)
    public final Boolean zzc() {
        return this.zzd;
    }

    @Nullable
    @zzbz(zza = 5)
    public final Boolean zzd() {
        return this.zze;
    }

    @Nullable
    @zzbz(zza = 8)
    public final zzar zza() {
        return this.zzf;
    }
}

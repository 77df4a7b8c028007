/*
 * Holds an immutable copy of the six Long values of a zzig, taken once in the constructor, so
 * later setter calls on the builder do not reach it. Every getter returns the value set through
 * the zzig setter of the same name and is tagged with a zzbz field number from 1 to 6; a value
 * never set comes back null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

public final class zzii {
    private final Long zza;
    private final Long zzb;
    private final Long zzc;
    private final Long zzd;
    private final Long zze;
    private final Long zzf;

    zzii(zzig builder, zzih marker) {
        this.zza = zzig.zzj(builder);
        this.zzb = zzig.zzl(builder);
        this.zzc = zzig.zzh(builder);
        this.zzd = zzig.zzi(builder);
        this.zze = zzig.zzk(builder);
        this.zzf = zzig.zzm(builder);
    }

    @Nullable
    @zzbz(zza = 3)
    public final Long zza() {
        return this.zzc;
    }

    @Nullable
    @zzbz(zza = 4)
    public final Long zzb() {
        return this.zzd;
    }

    @Nullable
    @zzbz(zza = 1)
    public final Long zzc() {
        return this.zza;
    }

    @Nullable
    @zzbz(zza = 5)
    public final Long zzd() {
        return this.zze;
    }

    @Nullable
    @zzbz(zza = 2)
    public final Long zze() {
        return this.zzb;
    }

    @Nullable
    @zzbz(zza = 6)
    public final Long zzf() {
        return this.zzf;
    }
}

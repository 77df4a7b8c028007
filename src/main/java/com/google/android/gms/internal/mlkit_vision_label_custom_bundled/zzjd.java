/*
 * Immutable @Encodable record of the seven values gathered by a zzjb, copied once in the
 * constructor. Each getter carries a zzbz field number, not in declaration order: 1 and 2 for zzlf
 * and zzja, 61 for the zziy type, 48 for zzjx, 49 for zzkd, 18 for zzka and 34 for zzcu. A value
 * the builder never set is returned as null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

import com.google.firebase.encoders.annotations.Encodable;

@Encodable
public final class zzjd {
    private final zzlf zza;
    private final zzja zzb;
    private final zziy zzc;
    private final zzjx zzd;
    private final zzkd zze;
    private final zzka zzf;
    private final zzcu zzg;

    zzjd(zzjb builder, zzjc marker) {
        this.zza = zzjb.zzo(builder);
        this.zzb = zzjb.zzc(builder);
        this.zzc = zzjb.zzb(builder);
        this.zzd = zzjb.zzl(builder);
        this.zze = zzjb.zzn(builder);
        this.zzf = zzjb.zzm(builder);
        this.zzg = zzjb.zza(builder);
    }

    @Nullable
    @zzbz(zza = 1)
    public final zzlf zzg() {
        return this.zza;
    }

    @Nullable
    @zzbz(zza = 2)
    public final zzja zzc() {
        return this.zzb;
    }

    @Nullable
    @zzbz(zza = 61)
    public final zziy zzb() {
        return this.zzc;
    }

    @Nullable
    @zzbz(zza = 48)
    public final zzjx zzd() {
        return this.zzd;
    }

    @Nullable
    @zzbz(zza = 49)
    public final zzkd zzf() {
        return this.zze;
    }

    @Nullable
    @zzbz(zza = 18)
    public final zzka zze() {
        return this.zzf;
    }

    @Nullable
    @zzbz(zza = 34)
    public final zzcu zza() {
        return this.zzg;
    }
}

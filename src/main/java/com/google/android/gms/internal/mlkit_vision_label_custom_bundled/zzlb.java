/*
 * Immutable pair of a zzkz and an Integer copied from a zzky. zza is tagged 1 and zzb is tagged 2,
 * and either may be null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

public final class zzlb {
    private final zzkz zza;
    private final Integer zzb;

    zzlb(zzky builder, zzla marker) {
        zza = zzky.zzc(builder);
        zzb = zzky.zze(builder);
    }

    @Nullable
    @zzbz(zza = 1)
    public final zzkz zza() {
        return zza;
    }

    @Nullable
    @zzbz(zza = 2)
    public final Integer zzb() {
        return zzb;
    }
}

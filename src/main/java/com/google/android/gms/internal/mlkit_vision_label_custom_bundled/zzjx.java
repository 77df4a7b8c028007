/*
 * Immutable holder for the two values a zzjv held when zzd ran; either getter returns null if the
 * builder never set that value.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

public final class zzjx {
    private final zzkg zza;
    private final zziz zzb;

    zzjx(zzjv builder, zzjw marker) {
        zza = zzjv.zze(builder);
        zzb = zzjv.zza(builder);
    }

    /**
     * Getter names do not match field names: zza returns field zzb and is tagged 2, while zzb
     * returns field zza and is tagged 1.
     */
    @Nullable
    @zzbz(zza = 2)
    public final zziz zza() {
        return zzb;
    }

    @Nullable
    @zzbz(zza = 1)
    public final zzkg zzb() {
        return zza;
    }
}

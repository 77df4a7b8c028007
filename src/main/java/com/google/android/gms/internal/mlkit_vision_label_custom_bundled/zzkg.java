/*
 * Immutable value built by zzke that holds an Integer, a Float and a zzjn and is compared by
 * content. equals and hashCode both cover all three fields through the null-safe helpers of the
 * Play services Objects class. So two instances built with the same settings are equal and hash
 * alike, and two instances whose fields are all null are equal as well.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

public final class zzkg {
    private final Integer zza;
    private final Float zzb;
    private final zzjn zzc;

    @Override
    public final boolean equals(@Nullable Object o) {
        // The identity check returns early, and instanceof also rejects null and every other type.
        if (o == this) {
            return true;
        }
        if (!(o instanceof zzkg)) {
            return false;
        }
        zzkg other = (zzkg) o;
        return Objects.equal(zza, other.zza) && Objects.equal(zzb, other.zzb) && Objects.equal(zzc, other.zzc);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(zza, zzb, zzc);
    }

    zzkg(zzke builder, zzkf marker) {
        zza = zzke.zzg(builder);
        zzb = zzke.zzf(builder);
        zzc = zzke.zza(builder);
    }

    @Nullable
    @zzbz(zza = 3)
    public final zzjn zza() {
        return zzc;
    }

    @Nullable
    @zzbz(zza = 2)
    public final Float zzb() {
        return zzb;
    }

    @Nullable
    @zzbz(zza = 1)
    public final Integer zzc() {
        return zza;
    }
}

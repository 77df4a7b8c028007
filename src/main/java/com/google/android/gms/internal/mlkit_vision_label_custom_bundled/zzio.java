/*
 * Immutable value built from a zzil, carrying its zzim and Integer under zzbz numbers 1 and 2; zzc
 * and zzd are always null because the constructor sets them so.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

public final class zzio {
    private final zzim zza;
    private final Integer zzb;
    private final Integer zzc;
    private final Boolean zzd;

    zzio(zzil builder, zzin marker) {
        this.zza = zzil.zzc(builder);
        this.zzb = zzil.zze(builder);
        this.zzc = null;
        this.zzd = null;
    }

    @Nullable
    @zzbz(zza = 1)
    public final zzim zza() {
        return this.zza;
    }

    @Nullable
    @zzbz(zza = 2)
    public final Integer zzb() {
        return this.zzb;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzio)) {
            return false;
        }
        zzio other = (zzio) obj;
        // The Objects.equal(null, null) terms are always true, so two instances are equal exactly
        // when their zza and zzb match, two nulls counting as a match.
        return Objects.equal(this.zza,
                other.zza) && Objects.equal(this.zzb,
                other.zzb) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The two constant null slots keep the hash consistent with equals, since only zza and zzb
        // vary between instances.
        return Objects.hashCode(this.zza, this.zzb, null, null);
    }
}

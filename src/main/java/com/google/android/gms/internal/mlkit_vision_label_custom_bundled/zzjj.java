/*
 * Immutable value built from a zzjf, exposing five fields under zzbz numbers 3, 5, 6, 7 and 9. The
 * Strings zza, zzb and zzd and the Boolean zzh are always null, set so by their initializers or
 * the constructor, so equality and hashing turn only on zzc, zze, zzf, zzg and zzi.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

public final class zzjj {
    private final String zza = null;
    private final String zzb = null;
    private final zzjh zzc;
    private final String zzd;
    private final String zze;
    private final zzjg zzf;
    private final Long zzg;
    private final Boolean zzh;
    private final Boolean zzi;

    zzjj(zzjf builder, zzji marker) {
        this.zzc = zzjf.zzg(builder);
        this.zzd = null;
        this.zze = zzjf.zzk(builder);
        this.zzf = zzjf.zzf(builder);
        this.zzg = zzjf.zzj(builder);
        this.zzh = null;
        this.zzi = zzjf.zzi(builder);
    }

    @Nullable
    @zzbz(zza = 3)
    public final zzjh zzb() {
        return this.zzc;
    }

    @Nullable
    @zzbz(zza = 5)
    public final String zze() {
        return this.zze;
    }

    @Nullable
    @zzbz(zza = 6)
    public final zzjg zza() {
        return this.zzf;
    }

    @Nullable
    @zzbz(zza = 7)
    public final Long zzd() {
        return this.zzg;
    }

    @Nullable
    @zzbz(zza = 9)
    public final Boolean zzc() {
        return this.zzi;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzjj)) {
            return false;
        }
        zzjj other = (zzjj) obj;
        String otherFirstText = other.zza;
        // Each Objects.equal(null, null) term is always true; only the five comparisons of
        // builder-fed fields can make the result false, and two nulls compare equal.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(this.zzc,
                other.zzc) && Objects.equal(null, null) && Objects.equal(this.zze,
                other.zze) && Objects.equal(this.zzf, other.zzf) && Objects.equal(this.zzg,
                other.zzg) && Objects.equal(null, null) && Objects.equal(this.zzi,
                other.zzi);
    }

    @Override
    public final int hashCode() {
        // The nine values feed Objects.hashCode in field order, so reordering them changes every
        // hash, though equal objects still hash equally.
        return Objects.hashCode(
                null, null, this.zzc, null, this.zze, this.zzf, this.zzg, null, this.zzi);
    }
}

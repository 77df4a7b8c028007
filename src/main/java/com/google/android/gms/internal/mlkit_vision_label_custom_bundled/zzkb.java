/*
 * Chained builder for zzkd holding a zzkg, two zzar values and two Longs. Each setter stores its
 * argument and returns this, and the Long setters zze and zzg first clear the sign bit. zzh passes
 * the builder to zzkd, which copies all five fields at that moment through the static readers.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzkb {
    private zzkg zza;
    private zzar zzb;
    private Long zzc;
    private Long zzd;
    private zzar zze;

    /**
     * The argument is unboxed, so a null Long throws NullPointerException; -1 becomes
     * 9223372036854775807 and 42 stays 42.
     */
    public final zzkb zze(Long l) {
        // Clears the sign bit so the stored value is never negative.
        zzd = l & 0x7fffffffffffffffL;
        return this;
    }

    /**
     * zzg writes field zzc while zze writes zzd, so setter letters do not follow field order.
     */
    public final zzkb zzg(Long l) {
        // Clears the sign bit so the stored value is never negative.
        zzc = l & 0x7fffffffffffffffL;
        return this;
    }

    static zzar zza(zzkb builder) {
        return builder.zzb;
    }

    static zzar zzb(zzkb builder) {
        return builder.zze;
    }

    static zzkg zzi(zzkb builder) {
        return builder.zza;
    }

    static Long zzj(zzkb builder) {
        return builder.zzd;
    }

    static Long zzk(zzkb builder) {
        return builder.zzc;
    }

    public final zzkb zzc(zzkg value) {
        this.zza = value;
        return this;
    }

    public final zzkb zzd(zzar value) {
        this.zzb = value;
        return this;
    }

    public final zzkb zzf(zzar value) {
        this.zze = value;
        return this;
    }

    public final zzkd zzh() {
        return new zzkd(this, null);
    }
}

/*
 * Builder for zzis: six optional fields are set by chained calls, and zzh hands the builder to the
 * zzis constructor, which reads them through the static accessors. Setter names differ from the
 * getters that return their values: zzd feeds zzis.zzf, zzf feeds zzis.zze, zzb feeds zzis.zzc,
 * zzc feeds zzis.zzd, zze feeds zzis.zzb and zzg feeds zzis.zza.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zziq {
    private Long zza;
    private zziz zzb;
    private Boolean zzc;
    private Boolean zzd;
    private Boolean zze;
    private zzar zzf;

    public final zziq zzd(Long value) {
        // Only this setter masks its input, so -1L is stored as 9223372036854775807; null throws
        // NullPointerException on unboxing.
        this.zza = value & 0x7FFFFFFFFFFFFFFFL;
        return this;
    }

    public final zziq zze(zziz value) {
        this.zzb = value;
        return this;
    }

    public final zziq zzf(Boolean value) {
        this.zzc = value;
        return this;
    }

    public final zziq zzb(Boolean value) {
        this.zzd = value;
        return this;
    }

    public final zziq zzc(Boolean value) {
        this.zze = value;
        return this;
    }

    public final zziq zzg(zzar value) {
        this.zzf = value;
        return this;
    }

    public final zzis zzh() {
        return new zzis(this, null);
    }

    static Long zzm(zziq builder) {
        return builder.zza;
    }

    static zziz zzi(zziq builder) {
        return builder.zzb;
    }

    static Boolean zzl(zziq builder) {
        return builder.zzc;
    }

    static Boolean zzj(zziq builder) {
        return builder.zzd;
    }

    static Boolean zzk(zziq builder) {
        return builder.zze;
    }

    static zzar zza(zziq builder) {
        return builder.zzf;
    }
}

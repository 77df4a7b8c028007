/*
 * Builder for zzjj with five optional fields; zzh hands the builder to the zzjj constructor, which
 * reads them through the static accessors. Setters reach zzjj getters crosswise: zze feeds zzb,
 * zza feeds zze, zzc feeds zza, zzd feeds zzd and zzb feeds zzc.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzjf {
    private zzjh zza;
    private String zzb;
    private zzjg zzc;
    private Long zzd;
    private Boolean zze;

    public final zzjf zze(zzjh value) {
        this.zza = value;
        return this;
    }

    public final zzjf zza(String value) {
        this.zzb = value;
        return this;
    }

    public final zzjf zzc(zzjg value) {
        this.zzc = value;
        return this;
    }

    public final zzjf zzd(Long value) {
        // Clears bit 63, so -5L is stored as 9223372036854775803; null throws NullPointerException
        // on unboxing.
        this.zzd = value & 0x7FFFFFFFFFFFFFFFL;
        return this;
    }

    public final zzjf zzb(Boolean value) {
        this.zze = value;
        return this;
    }

    public final zzjj zzh() {
        return new zzjj(this, null);
    }

    static zzjh zzg(zzjf builder) {
        return builder.zza;
    }

    static String zzk(zzjf builder) {
        return builder.zzb;
    }

    static zzjg zzf(zzjf builder) {
        return builder.zzc;
    }

    static Long zzj(zzjf builder) {
        return builder.zzd;
    }

    static Boolean zzi(zzjf builder) {
        return builder.zze;
    }
}

/*
 * Collects up to six optional Long values through chained setters and freezes them into a zzii
 * through zzg. Each setter clears the sign bit before storing, and each static accessor exposes
 * one private field so the zzii constructor can copy it; a field never set stays null.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzig {
    private Long zza;
    private Long zzb;
    private Long zzc;
    private Long zzd;
    private Long zze;
    private Long zzf;

    public final zzig zza(Long value) {
        // Masking with 0x7FFFFFFFFFFFFFFFL clears bit 63, so -1L becomes 9223372036854775807 while
        // 42L stays 42; a null argument throws NullPointerException on unboxing.
        this.zzc = value & 0x7FFFFFFFFFFFFFFFL;
        return this;
    }

    public final zzig zzb(Long value) {
        this.zzd = value & 0x7FFFFFFFFFFFFFFFL;
        return this;
    }

    public final zzig zzc(Long value) {
        this.zza = value & 0x7FFFFFFFFFFFFFFFL;
        return this;
    }

    public final zzig zzd(Long value) {
        this.zze = value & 0x7FFFFFFFFFFFFFFFL;
        return this;
    }

    public final zzig zze(Long value) {
        this.zzb = value & 0x7FFFFFFFFFFFFFFFL;
        return this;
    }

    public final zzig zzf(Long value) {
        this.zzf = value & 0x7FFFFFFFFFFFFFFFL;
        return this;
    }

    public final zzii zzg() {
        return new zzii(this, null);
    }

    static Long zzh(zzig builder) {
        return builder.zzc;
    }

    static Long zzi(zzig builder) {
        return builder.zzd;
    }

    static Long zzj(zzig builder) {
        return builder.zza;
    }

    static Long zzk(zzig builder) {
        return builder.zze;
    }

    static Long zzl(zzig builder) {
        return builder.zzb;
    }

    static Long zzm(zzig builder) {
        return builder.zzf;
    }
}

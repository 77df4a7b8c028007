/*
 * Builder for zzjd with seven optional fields stored unchanged; zzk passes the builder to the zzjd
 * constructor, which copies each field through the static accessors. Setters map to zzjd getters
 * crosswise: zzj feeds zzg, zzf feeds zzc, zze feeds zzb, zzg feeds zzd, zzi feeds zzf, zzh feeds
 * zze and zzd feeds zza.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzjb {
    private zzlf zza;
    private zzja zzb;
    private zziy zzc;
    private zzjx zzd;
    private zzkd zze;
    private zzka zzf;
    private zzcu zzg;

    public final zzjb zzj(zzlf value) {
        this.zza = value;
        return this;
    }

    public final zzjb zzf(zzja value) {
        this.zzb = value;
        return this;
    }

    public final zzjb zze(zziy value) {
        this.zzc = value;
        return this;
    }

    public final zzjb zzg(zzjx value) {
        this.zzd = value;
        return this;
    }

    public final zzjb zzi(zzkd value) {
        this.zze = value;
        return this;
    }

    public final zzjb zzh(zzka value) {
        this.zzf = value;
        return this;
    }

    public final zzjb zzd(zzcu value) {
        this.zzg = value;
        return this;
    }

    /**
     * Fields never set reach the zzjd as null.
     */
    public final zzjd zzk() {
        return new zzjd(this, null);
    }

    static zzlf zzo(zzjb builder) {
        return builder.zza;
    }

    static zzja zzc(zzjb builder) {
        return builder.zzb;
    }

    static zziy zzb(zzjb builder) {
        return builder.zzc;
    }

    static zzjx zzl(zzjb builder) {
        return builder.zzd;
    }

    static zzkd zzn(zzjb builder) {
        return builder.zze;
    }

    static zzka zzm(zzjb builder) {
        return builder.zzf;
    }

    static zzcu zza(zzjb builder) {
        return builder.zzg;
    }
}

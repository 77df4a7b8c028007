/*
 * Chained builder for zzka holding a zzis, a zzkg, a zzio, an Integer and a Float. Setters store
 * their values and return this, and zzf is the only setter that alters its input. zzh passes the
 * builder to zzka, which copies all five fields through the static readers, so later setter calls
 * leave an existing zzka unchanged.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzjy {
    private zzis zza;
    private zzkg zzb;
    private zzio zzc;
    private Integer zzd;
    private Float zze;

    /**
     * The argument is unboxed, so a null Integer throws NullPointerException; for example, -5
     * becomes 2147483643 and 7 stays 7.
     */
    public final zzjy zzf(Integer integer) {
        // Clears the sign bit so the stored value is never negative.
        zzd = integer.intValue() & 0x7fffffff;
        return this;
    }

    /**
     * Package-level static readers, one per private field, used only by the zzka constructor.
     */
    static zzio zza(zzjy builder) {
        return builder.zzc;
    }

    static zzis zzb(zzjy builder) {
        return builder.zza;
    }

    static zzkg zzi(zzjy builder) {
        return builder.zzb;
    }

    static Float zzj(zzjy builder) {
        return builder.zze;
    }

    static Integer zzk(zzjy builder) {
        return builder.zzd;
    }

    public final zzjy zzc(Float value) {
        this.zze = value;
        return this;
    }

    public final zzjy zzd(zzio value) {
        this.zzc = value;
        return this;
    }

    public final zzjy zze(zzis value) {
        this.zza = value;
        return this;
    }

    public final zzjy zzg(zzkg value) {
        this.zzb = value;
        return this;
    }

    /**
     * Copies the fields as they are now; zzka ignores the null second argument.
     */
    public final zzka zzh() {
        return new zzka(this, null);
    }
}

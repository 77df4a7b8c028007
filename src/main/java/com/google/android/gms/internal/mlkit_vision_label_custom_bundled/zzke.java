/*
 * Chained builder for zzkg holding an Integer, a Float and a zzjn. zzd clears the Integer's sign
 * bit, the other setters store values as given, and zze passes the builder to zzkg, which copies
 * all three fields.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzke {
    private Integer zza;
    private Float zzb;
    private zzjn zzc;

    /**
     * The argument is unboxed, so null throws NullPointerException; Integer.MIN_VALUE becomes 0
     * and 12 stays 12.
     */
    public final zzke zzd(Integer integer) {
        // Clears the sign bit so the stored value is never negative.
        zza = integer.intValue() & 0x7fffffff;
        return this;
    }

    static zzjn zza(zzke builder) {
        return builder.zzc;
    }

    static Float zzf(zzke builder) {
        return builder.zzb;
    }

    static Integer zzg(zzke builder) {
        return builder.zza;
    }

    public final zzke zzb(Float value) {
        this.zzb = value;
        return this;
    }

    public final zzke zzc(zzjn value) {
        this.zzc = value;
        return this;
    }

    public final zzkg zze() {
        return new zzkg(this, null);
    }
}

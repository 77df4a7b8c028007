/*
 * Chained builder holding eleven optional values: five Strings, a zzar, three Booleans and two
 * Integers. zzm passes them to a new zzlf together with a null second argument. Each setter stores
 * its argument unchanged and returns this, except zzd, which clears the sign bit of its Integer;
 * zzk stores the other Integer as given. The package-level static readers expose every field for
 * use during construction. Setter and field letters do not line up, so check the body before
 * changing one: zzf writes zzi, zzg writes zzh, zzh writes zze, zzi writes zzf, zzj writes zzc and
 * zzl writes zzd.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzld {
    private String zza;
    private String zzb;
    private String zzc;
    private String zzd;
    private zzar zze;
    private String zzf;
    private Boolean zzg;
    private Boolean zzh;
    private Boolean zzi;
    private Integer zzj;
    private Integer zzk;

    /**
     * The argument is unboxed, so a null Integer throws NullPointerException; -1 becomes
     * 2147483647 and 3 stays 3.
     */
    public final zzld zzd(Integer integer) {
        // Clears the sign bit so the stored value is never negative.
        zzj = integer.intValue() & 0x7fffffff;
        return this;
    }

    static zzar zza(zzld builder) {
        return builder.zze;
    }

    static Boolean zzn(zzld builder) {
        return builder.zzg;
    }

    static Boolean zzo(zzld builder) {
        return builder.zzi;
    }

    static Boolean zzp(zzld builder) {
        return builder.zzh;
    }

    static Integer zzq(zzld builder) {
        return builder.zzj;
    }

    static Integer zzr(zzld builder) {
        return builder.zzk;
    }

    static String zzs(zzld builder) {
        return builder.zza;
    }

    static String zzt(zzld builder) {
        return builder.zzb;
    }

    static String zzu(zzld builder) {
        return builder.zzf;
    }

    static String zzv(zzld builder) {
        return builder.zzc;
    }

    static String zzw(zzld builder) {
        return builder.zzd;
    }

    public final zzld zzb(String value) {
        this.zza = value;
        return this;
    }

    public final zzld zzc(String value) {
        this.zzb = value;
        return this;
    }

    public final zzld zze(Boolean value) {
        this.zzg = value;
        return this;
    }

    public final zzld zzf(Boolean value) {
        this.zzi = value;
        return this;
    }

    public final zzld zzg(Boolean value) {
        this.zzh = value;
        return this;
    }

    public final zzld zzh(zzar value) {
        this.zze = value;
        return this;
    }

    public final zzld zzi(String value) {
        this.zzf = value;
        return this;
    }

    public final zzld zzj(String value) {
        this.zzc = value;
        return this;
    }

    public final zzld zzk(Integer value) {
        this.zzk = value;
        return this;
    }

    public final zzld zzl(String value) {
        this.zzd = value;
        return this;
    }

    public final zzlf zzm() {
        return new zzlf(this, null);
    }
}

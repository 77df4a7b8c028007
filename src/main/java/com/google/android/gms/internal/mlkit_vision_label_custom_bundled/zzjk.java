/*
 * Builder holding one zzjj, set through zzb, which zzc passes to the zzjn constructor.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public final class zzjk {
    private zzjj zza;

    public final zzjk zzb(zzjj value) {
        this.zza = value;
        return this;
    }

    public final zzjn zzc() {
        return new zzjn(this, null);
    }

    static zzjj zza(zzjk builder) {
        return builder.zza;
    }
}

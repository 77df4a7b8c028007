/*
 * Provides one shared ObjectEncoder for zzib values, with field descriptors for options and
 * errorCode. These are numbered 1 and 2 through the zza call on each descriptor's own zzbv, and
 * built once at class load.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzet implements ObjectEncoder {
    /**
     * Sole instance; the private constructor below keeps other code from creating more.
     */
    static final zzet zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        zza = new zzet();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        zzbv optionsProperty = new zzbv();
        optionsProperty.zza(1);
        zzb = optionsBuilder.withProperty(optionsProperty.zzb()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbv errorCodeProperty = new zzbv();
        errorCodeProperty.zza(2);
        zzc = errorCodeBuilder.withProperty(errorCodeProperty.zzb()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Casting happens first, so a wrong argument type raises ClassCastException rather than
        // reaching the throw.
        final zzib detectorOptions = (zzib) o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        // Deliberately fails with a NullPointerException.
        throw null;
    }

    private zzet() {
    }
}

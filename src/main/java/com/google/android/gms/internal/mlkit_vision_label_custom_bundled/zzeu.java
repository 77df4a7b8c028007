/*
 * Provides one shared ObjectEncoder for zzic values, with two descriptors, type and dims. Their
 * zzbv properties are given the numbers 1 and 2 in that order, and both are built once when the
 * class loads.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzeu implements ObjectEncoder {
    /**
     * Only instance, reachable through this field because the constructor is private.
     */
    static final zzeu zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        zza = new zzeu();
        FieldDescriptor.Builder typeBuilder = FieldDescriptor.builder("type");
        zzbv typeProperty = new zzbv();
        typeProperty.zza(1);
        zzb = typeBuilder.withProperty(typeProperty.zzb()).build();
        FieldDescriptor.Builder dimsBuilder = FieldDescriptor.builder("dims");
        zzbv dimsProperty = new zzbv();
        dimsProperty.zza(2);
        zzc = dimsBuilder.withProperty(dimsProperty.zzb()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // The casts run before the throw, so an argument of the wrong type fails with
        // ClassCastException there.
        final zzic tensorInfo = (zzic) o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        // Deliberately fails with a NullPointerException.
        throw null;
    }

    private zzeu() {
    }
}

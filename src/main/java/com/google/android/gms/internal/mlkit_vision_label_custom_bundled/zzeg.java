/*
 * ObjectEncoder for zzho values, used through the shared instance zza, with two descriptors,
 * "maxResults" and "modelType", built once at class initialization.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzeg implements ObjectEncoder {

    static final zzeg zza = new zzeg();

    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // These casts throw ClassCastException before anything else if the arguments are not a
        // zzho and an ObjectEncoderContext.
        zzho event = (zzho) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Throws a NullPointerException; no fields are written.
        throw null;
    }

    static {
        FieldDescriptor.Builder builder;
        zzbv keyBuilder;

        builder = FieldDescriptor.builder("maxResults");
        keyBuilder = new zzbv();
        keyBuilder.zza(1);
        FieldDescriptor maxResults = builder.withProperty(keyBuilder.zzb()).build();
        zzb = maxResults;

        // Each descriptor gets its own new zzbv, given the next number in order (here 2, after 1),
        // and the result of its zzb() is attached with withProperty.
        builder = FieldDescriptor.builder("modelType");
        keyBuilder = new zzbv();
        keyBuilder.zza(2);
        FieldDescriptor modelType = builder.withProperty(keyBuilder.zzb()).build();
        zzc = modelType;
    }

    private zzeg() {}

}

/*
 * Declares the field layout for zzjp values, with eventType under tag 1 and errorCode under tag 2,
 * both built in the static initializer. The one shared instance is published as zza. encode casts
 * its arguments but writes neither descriptor.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzft implements ObjectEncoder {
    static final zzft zza;

    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zzft() {
    }

    @Override
    public final void encode(Object encode, Object objectEncoderContext) throws IOException {
        // The casts throw ClassCastException for anything other than a zzjp and an
        // ObjectEncoderContext, before the method reaches its throw.
        zzjp eventErrorStatus = (zzjp)encode;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext)objectEncoderContext;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // The instance is created first and the descriptors after it. Each descriptor gets its tag
        // from a fresh zzbv, whose zzb() result is attached with withProperty.
        zzft eventErrorStatusEncoder = new zzft();
        zza = eventErrorStatusEncoder;

        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        zzbv fieldKeyBuilder = new zzbv();
        fieldKeyBuilder.zza(1);
        zzb = eventTypeBuilder.withProperty(fieldKeyBuilder.zzb()).build();

        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbv fieldKeyBuilder2 = new zzbv();
        fieldKeyBuilder2.zza(2);
        zzc = errorCodeBuilder.withProperty(fieldKeyBuilder2.zzb()).build();
    }
}

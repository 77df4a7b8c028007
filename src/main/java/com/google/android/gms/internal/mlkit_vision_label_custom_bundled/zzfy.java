/*
 * Declares a single field, errorCode under tag 1, for zzjs values, built in the static
 * initializer. The private constructor leaves zza as the only instance. encode casts both
 * arguments and writes no field.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzfy implements ObjectEncoder {
    static final zzfy zza;

    private static final FieldDescriptor zzb;

    private zzfy() {
    }

    @Override
    public final void encode(Object encode, Object objectEncoderContext) throws IOException {
        // The casts throw ClassCastException unless the arguments are a zzjs and an
        // ObjectEncoderContext.
        zzjs errorCodeInfo = (zzjs)encode;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext)objectEncoderContext;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        zzfy errorCodeInfoEncoder = new zzfy();
        zza = errorCodeInfoEncoder;

        // Tag 1 is set on a fresh zzbv, and its zzb() result becomes the descriptor's property.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbv fieldKeyBuilder = new zzbv();
        fieldKeyBuilder.zza(1);
        zzb = errorCodeBuilder.withProperty(fieldKeyBuilder.zzb()).build();
    }
}

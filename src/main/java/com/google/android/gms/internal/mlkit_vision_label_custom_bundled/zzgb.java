/*
 * Writes a zzjx into an ObjectEncoderContext as two tagged fields: detectorOptions (tag 1) from
 * zzb() and errorCode (tag 2) from zza(). Both descriptors are built once in the static
 * initializer. The private constructor leaves zza as the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgb implements ObjectEncoder {
    static final zzgb zza;

    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zzgb() {
    }

    @Override
    public final void encode(Object encoder, Object context) throws IOException {
        // The casts throw ClassCastException unless the arguments are a zzjx and an
        // ObjectEncoderContext.
        zzjx info = (zzjx)encoder;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext)context;
        // Fields are written in tag order. Getter letters do not match descriptor letters:
        // descriptor zzb takes zzb(), while descriptor zzc takes zza().
        objectEncoderContext2.add(zzb, info.zzb());
        objectEncoderContext2.add(zzc, info.zza());
    }

    static {
        zzgb detectorErrorInfoEncoder = new zzgb();
        zza = detectorErrorInfoEncoder;

        // Each descriptor gets its tag (1 or 2) from a fresh zzbv, whose zzb() result is attached
        // with withProperty.
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        zzbv fieldKeyBuilder = new zzbv();
        fieldKeyBuilder.zza(1);
        zzb = detectorOptionsBuilder.withProperty(fieldKeyBuilder.zzb()).build();

        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbv fieldKeyBuilder2 = new zzbv();
        fieldKeyBuilder2.zza(2);
        zzc = errorCodeBuilder.withProperty(fieldKeyBuilder2.zzb()).build();
    }
}

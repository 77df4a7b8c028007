/*
 * ObjectEncoder for zzhp values, used through the shared instance zza; three descriptors,
 * "inferenceCommonLogEvent", "options" and "imageInfo", are built once at class initialization and
 * held in zzb, zzc and zzd.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzeh implements ObjectEncoder {

    /**
     * This is the only instance, since the constructor is private; it is initialized before the
     * static block because static initializers run in textual order.
     */
    static final zzeh zza = new zzeh();

    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzhp event = (zzhp) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Throws a NullPointerException; no fields are written.
        throw null;
    }

    static {
        FieldDescriptor.Builder builder;
        zzbv keyBuilder;

        // The descriptors are numbered 1, 2 and 3 in declaration order by the value passed to
        // zzbv.zza, and each uses a fresh zzbv whose zzb() result becomes the descriptor's
        // property.
        builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        keyBuilder = new zzbv();
        keyBuilder.zza(1);
        FieldDescriptor common = builder.withProperty(keyBuilder.zzb()).build();
        zzb = common;

        builder = FieldDescriptor.builder("options");
        keyBuilder = new zzbv();
        keyBuilder.zza(2);
        FieldDescriptor options = builder.withProperty(keyBuilder.zzb()).build();
        zzc = options;

        builder = FieldDescriptor.builder("imageInfo");
        keyBuilder = new zzbv();
        keyBuilder.zza(3);
        FieldDescriptor imageInfo = builder.withProperty(keyBuilder.zzb()).build();
        zzd = imageInfo;
    }

    private zzeh() {}

}

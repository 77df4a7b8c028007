/*
 * ObjectEncoder for zzlw values, reached through the single shared instance zza; its one
 * descriptor, "format", is built once when the class initializes.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzed implements ObjectEncoder {

    /**
     * Created before the static block runs, because Java runs static initializers in textual
     * order; the constructor reads no descriptors, so this order causes no problem.
     */
    static final zzed zza = new zzed();

    private static final FieldDescriptor zzb;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzlw event = (zzlw) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Throws a NullPointerException; no fields are written.
        throw null;
    }

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("format");
        zzbv keyBuilder = new zzbv();
        keyBuilder.zza(1);
        FieldDescriptor descriptor = builder.withProperty(keyBuilder.zzb()).build();
        zzb = descriptor;
    }

    private zzed() {}

}

/*
 * Provides one shared ObjectEncoder for zzia values, with two field descriptors, detectorOptions
 * and errorCode. Each is built once at class load from a zzbv whose zza gets 1 or 2, in
 * declaration order.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzes implements ObjectEncoder {
    /**
     * Sole instance, since the private constructor allows no other.
     */
    static final zzes zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        zza = new zzes();
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        zzbv detectorOptionsProperty = new zzbv();
        detectorOptionsProperty.zza(1);
        zzb = detectorOptionsBuilder.withProperty(detectorOptionsProperty.zzb()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbv errorCodeProperty = new zzbv();
        errorCodeProperty.zza(2);
        zzc = errorCodeBuilder.withProperty(errorCodeProperty.zzb()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both casts come first, so arguments of the wrong type fail with ClassCastException
        // before the throw is reached.
        final zzia detectorCreateEvent = (zzia) o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        // Deliberately fails with a NullPointerException.
        throw null;
    }

    private zzes() {
    }
}

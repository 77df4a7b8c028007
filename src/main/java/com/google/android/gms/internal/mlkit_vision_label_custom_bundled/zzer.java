/*
 * Provides one shared ObjectEncoder for zzhz values, with three named field descriptors:
 * supportedFormats, durationMs and errorCode. Each descriptor is built once in the static
 * initializer. Each one carries the zzb() property of its own zzbv, whose zza is given 1, 2 and 3
 * in turn, so no two fields share a number.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzer implements ObjectEncoder {
    /**
     * Sole instance: the constructor is private, so code that needs this encoder must go through
     * this reference.
     */
    static final zzer zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    static {
        zza = new zzer();
        FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
        zzbv supportedFormatsProperty = new zzbv();
        supportedFormatsProperty.zza(1);
        zzb = supportedFormatsBuilder.withProperty(supportedFormatsProperty.zzb()).build();
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        zzbv durationMsProperty = new zzbv();
        durationMsProperty.zza(2);
        zzc = durationMsBuilder.withProperty(durationMsProperty.zzb()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbv errorCodeProperty = new zzbv();
        errorCodeProperty.zza(3);
        zzd = errorCodeBuilder.withProperty(errorCodeProperty.zzb()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both casts run before the throw, so an argument of the wrong type fails with
        // ClassCastException instead.
        final zzhz modelInitEvent = (zzhz) o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        // Deliberately fails with a NullPointerException.
        throw null;
    }

    private zzer() {
    }
}

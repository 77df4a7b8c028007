/*
 * Provides one shared ObjectEncoder for zzif values, with field descriptors for modelType,
 * isSuccessful and modelName. Each descriptor is built once in the static initializer from a fresh
 * zzbv, whose zza gets 1, 2 and 3 in declaration order, so each field keeps a distinct number.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzex implements ObjectEncoder {
    /**
     * Sole instance, set first in the static block; the private constructor prevents any other.
     */
    static final zzex zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    static {
        zza = new zzex();
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        zzbv modelTypeProperty = new zzbv();
        modelTypeProperty.zza(1);
        zzb = modelTypeBuilder.withProperty(modelTypeProperty.zzb()).build();
        FieldDescriptor.Builder isSuccessfulBuilder = FieldDescriptor.builder("isSuccessful");
        zzbv isSuccessfulProperty = new zzbv();
        isSuccessfulProperty.zza(2);
        zzc = isSuccessfulBuilder.withProperty(isSuccessfulProperty.zzb()).build();
        // A new descriptor needs its own zzbv and a number not yet used here; 4 would follow the
        // three already assigned.
        FieldDescriptor.Builder modelNameBuilder = FieldDescriptor.builder("modelName");
        zzbv modelNameProperty = new zzbv();
        modelNameProperty.zza(3);
        zzd = modelNameBuilder.withProperty(modelNameProperty.zzb()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both casts run before the throw, so an argument of the wrong type fails with
        // ClassCastException first.
        final zzif modelDownloadEvent = (zzif) o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        // Deliberately fails with a NullPointerException.
        throw null;
    }

    private zzex() {
    }
}

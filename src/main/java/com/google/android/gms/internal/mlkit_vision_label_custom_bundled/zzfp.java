/*
 * Serializes a zzjj value through an ObjectEncoderContext as nine named fields, using
 * FieldDescriptors built once in the static initializer. Each descriptor pairs a field name with a
 * numeric tag from 1 to 9, set through a fresh zzbv. encode writes all nine in tag order: five
 * take values from zzjj getters, and name, version, uri and hasLabelMap are passed null. The
 * private constructor leaves zza as the only instance, shared by every caller.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzfp implements ObjectEncoder {
    /**
     * The encoder holds no per-call state, only the static descriptors, so this one instance can
     * serve any number of encode calls.
     */
    static final zzfp zza = new zzfp();

    /**
     * Descriptors zzb through zzj map in order to tags 1 through 9. They are final and assigned
     * only in the static block below, which finishes before any encode call can use them.
     */
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;
    private static final FieldDescriptor zzg;
    private static final FieldDescriptor zzh;
    private static final FieldDescriptor zzi;
    private static final FieldDescriptor zzj;

    private zzfp() {
    }

    @Override
    public final void encode(Object encode, Object objectEncoderContext) throws IOException {
        // Both casts throw ClassCastException if the arguments are not a zzjj and an
        // ObjectEncoderContext, because the interface method only receives plain Objects.
        zzjj modelinfo = (zzjj)encode;
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)objectEncoderContext;
        objectencodercontext.add(zzb, null);
        objectencodercontext.add(zzc, null);
        // Getters map to fields this way: zzb() to source (3), zze() to hash (5), zza() to
        // modelType (6), zzd() to size (7) and zzc() to isManifestModel (9). Swapping a getter
        // here changes what is written under that tag.
        objectencodercontext.add(zzd, modelinfo.zzb());
        objectencodercontext.add(zze, null);
        objectencodercontext.add(zzf, modelinfo.zze());
        objectencodercontext.add(zzg, modelinfo.zza());
        objectencodercontext.add(zzh, modelinfo.zzd());
        objectencodercontext.add(zzi, null);
        objectencodercontext.add(zzj, modelinfo.zzc());
    }

    static {
        // Each field follows the same pattern: zza(int) sets the tag on a new zzbv, and its zzb()
        // result is attached with withProperty before build(). For example, name gets tag 1 and
        // isManifestModel gets tag 9.
        FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
        zzbv fieldKeyBuilder = new zzbv();
        fieldKeyBuilder.zza(1);
        zzb = nameBuilder.withProperty(fieldKeyBuilder.zzb()).build();

        FieldDescriptor.Builder versionBuilder = FieldDescriptor.builder("version");
        zzbv fieldKeyBuilder2 = new zzbv();
        fieldKeyBuilder2.zza(2);
        zzc = versionBuilder.withProperty(fieldKeyBuilder2.zzb()).build();

        FieldDescriptor.Builder sourceBuilder = FieldDescriptor.builder("source");
        zzbv fieldKeyBuilder3 = new zzbv();
        fieldKeyBuilder3.zza(3);
        zzd = sourceBuilder.withProperty(fieldKeyBuilder3.zzb()).build();

        FieldDescriptor.Builder uriBuilder = FieldDescriptor.builder("uri");
        zzbv fieldKeyBuilder4 = new zzbv();
        fieldKeyBuilder4.zza(4);
        zze = uriBuilder.withProperty(fieldKeyBuilder4.zzb()).build();

        FieldDescriptor.Builder hashBuilder = FieldDescriptor.builder("hash");
        zzbv fieldKeyBuilder5 = new zzbv();
        fieldKeyBuilder5.zza(5);
        zzf = hashBuilder.withProperty(fieldKeyBuilder5.zzb()).build();

        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        zzbv fieldKeyBuilder6 = new zzbv();
        fieldKeyBuilder6.zza(6);
        zzg = modelTypeBuilder.withProperty(fieldKeyBuilder6.zzb()).build();

        FieldDescriptor.Builder sizeBuilder = FieldDescriptor.builder("size");
        zzbv fieldKeyBuilder7 = new zzbv();
        fieldKeyBuilder7.zza(7);
        zzh = sizeBuilder.withProperty(fieldKeyBuilder7.zzb()).build();


        FieldDescriptor.Builder hasLabelMapBuilder = FieldDescriptor.builder("hasLabelMap");
        zzbv fieldKeyBuilder8 = new zzbv();
        fieldKeyBuilder8.zza(8);
        zzi = hasLabelMapBuilder.withProperty(fieldKeyBuilder8.zzb()).build();

        FieldDescriptor.Builder isManifestModelBuilder = FieldDescriptor.builder("isManifestModel");
        zzbv fieldKeyBuilder9 = new zzbv();
        fieldKeyBuilder9.zza(9);
        zzj = isManifestModelBuilder.withProperty(fieldKeyBuilder9.zzb()).build();
    }
}

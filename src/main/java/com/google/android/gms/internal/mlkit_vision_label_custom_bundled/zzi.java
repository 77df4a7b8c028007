/*
 * Specializes zzt for list-valued keys: zzb casts the passed collection to List before calling
 * zzi, and zzc returns the result of zzh cast to List.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import java.util.Collection;
import java.util.List;
import java.util.Map;

class zzi extends zzt implements zzaw {
    protected zzi(Map map) {
        super(map);
    }

    @Override
    final Collection zzb(Object key, Collection collection) {
        return zzi(key, (List) collection, null);
    }

    @Override
    public final List zzc(Object key) {
        return (List) super.zzh(key);
    }

    @Override
    Collection zza() {
        throw null;
    }
}

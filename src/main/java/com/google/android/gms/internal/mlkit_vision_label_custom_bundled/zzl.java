/*
 * Map view over a zzt that exposes zza, a map of keys to value collections. size, equals, hashCode
 * and toString go straight to zza, while get passes each collection it finds through the owner's
 * zzb before returning it. remove and clear keep the owner in step: they reduce the owner's
 * numeric zzb by the number of values removed. They also empty the underlying collections instead
 * of only unlinking them, so anyone still holding one of those collections sees it empty. The
 * entry set is a new zzj over this view, and keySet comes from the owner's zzq.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

final class zzl extends zzbc {
    final zzt zzb;
    /**
     * This may be the owner's own zza map or a different map, and clear tells which by comparing
     * identity.
     */
    final transient Map zza;

    zzl(zzt multimap, Map map) {
        zzb = multimap;
        this.zza = map;
    }

    @Override
    public final void clear() {
        Map map = this.zza;
        zzt multimap = this.zzb;
        // When this view wraps the owner's own map, the owner's zzn does the clearing. Otherwise a
        // zzk over this view is handed to zzav.zza, and zzk.remove adjusts the counter for each
        // entry.
        if (map == multimap.zza) {
            multimap.zzn();
            return;
        }
        zzav.zza(new zzk(this));
    }

    @Override
    public final boolean containsKey(@CheckForNull Object o) {
        return zzbd.zzb(zza, o);
    }

    @Override
    public final boolean equals(@CheckForNull Object o) {
        return this == o || zza.equals(o);
    }

    @Override
    @CheckForNull
    public final Object get(@CheckForNull Object o) {
        // zzbd.zza does the lookup, and a null result means the key is absent, so get returns null
        // without calling the owner.
        Collection collection = (Collection) zzbd.zza(zza, o);
        if (collection == null) {
            return null;
        }
        return zzb.zzb(o, collection);
    }

    @Override
    public final int hashCode() {
        return zza.hashCode();
    }

    @Override
    public final Set keySet() {
        return zzb.zzq();
    }

    @Override
    @CheckForNull
    public final Object remove(@CheckForNull Object o) {
        Collection collection = (Collection) zza.remove(o);
        if (collection == null) {
            return null;
        }
        // The values go into a fresh collection from the owner's zza before the original is
        // cleared, so the caller still receives them. Example: for a key with 2 values and a
        // counter at 5, the counter drops to 3 and a 2-element collection is returned.
        Collection copy = zzb.zza();
        copy.addAll(collection);
        zzb.zzb -= collection.size();
        collection.clear();
        return copy;
    }

    @Override
    public final int size() {
        return zza.size();
    }

    @Override
    public final String toString() {
        return zza.toString();
    }

    @Override
    protected final Set zza() {
        // Each call builds a new zzj bound to this view.
        return new zzj(this);
    }
}

/*
 * Presents a zzl map's entries as a set view: iteration goes through zzk, membership delegates to
 * the entry set of zzl.zza, and removal deletes the entry's key through zzt.zzb on zzl.zzb.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

final class zzj extends zzaz {
    final zzl zza;

    zzj(zzl map) {
        super();
        this.zza = map;
    }

    @Override
    final Map zza() {
        return this.zza;
    }

    @Override
    public final Iterator iterator() {
        return new zzk(this.zza);
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // Calling getClass() throws NullPointerException if the entry set is null, before any
        // lookup happens.
        Collection entrySet = this.zza.zza.entrySet();
        entrySet.getClass();
        Collection collection = entrySet;
        boolean found = false;
        // Entry sets that reject the probe's type or a null throw here; both cases are reported as
        // not found.
        try {
            found = collection.contains(obj);
        } catch (ClassCastException e) {
        } catch (NullPointerException e2) {
        }
        return found;
    }

    @Override
    public final boolean remove(@CheckForNull Object obj) {
        // Returns false without touching the map unless contains finds the entry.
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        entry.getClass();
        zzt.zzb(this.zza.zzb, entry.getKey());
        return true;
    }
}

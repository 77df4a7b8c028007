/*
 * Walks the key-to-collection entries of a zzl map view and returns each key paired with its
 * collection after the owner's zzb has wrapped it. The iterator keeps the last raw collection in
 * zzb so that remove can drop the entry and reduce the owner's numeric zzb counter by that
 * collection's size. Calls must alternate, because remove is valid only after next.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

final class zzk implements Iterator {
    @CheckForNull
    Collection zzb;
    final zzl zzc;
    final Iterator zza;

    zzk(zzl mapView) {
        zzc = mapView;
        zza = mapView.zza.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return zza.hasNext();
    }

    @Override
    public final Object next() {
        // The raw collection is stored before wrapping, so remove later clears exactly the
        // collection behind this entry.
        Map.Entry entry = (Map.Entry) zza.next();
        zzb = (Collection) entry.getValue();
        zzl mapView = this.zzc;
        Object key = entry.getKey();
        // The owner's zzb decides what to return for this key and collection, and the result is
        // paired with the key in a zzan.
        Collection collection = mapView.zzb.zzb(key, (Collection) entry.getValue());
        return new zzan(key, collection);
    }

    @Override
    public final void remove() {
        // zzb is non-null only between next and remove, so this check catches a remove before any
        // next, or two removes in a row.
        zzf.zzd(zzb != null, "no calls to next() since the last call to remove()");
        zza.remove();
        // The size must be read before clear, or the counter would drop by 0. Example: with the
        // counter at 10 and an entry holding 3 values, the counter becomes 7.
        zzc.zzb.zzb -= zzb.size();
        zzb.clear();
        // Resetting to null makes a second remove without a new next fail the check above.
        zzb = null;
    }
}

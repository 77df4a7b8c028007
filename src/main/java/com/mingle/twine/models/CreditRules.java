/*
 * Pairs two CreditRule objects read from the JSON keys female and others; neither getter falls
 * back to the other when one is null.
 */
package com.mingle.twine.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import java.io.Serializable;

@Entity
public class CreditRules implements Serializable {

    @ColumnInfo
    @TypeConverters
    private CreditRule female;
    @ColumnInfo
    @TypeConverters
    private CreditRule others;

    public CreditRule getFemale() {
        return female;
    }

    public CreditRule getOthers() {
        return others;
    }
}

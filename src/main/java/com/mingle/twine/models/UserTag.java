/*
 * Tag model that can be sent in a Parcel, stored with Room and sorted. Equality and hashing look
 * only at the name, ignoring case, while sorting looks only at the id.
 */
package com.mingle.twine.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserTag implements Parcelable, Comparable<UserTag> {
    public static final Creator<UserTag> CREATOR = new Creator<UserTag>() {
        @Override
        public UserTag createFromParcel(Parcel in) {
            return new UserTag(in);
        }

        @Override
        public UserTag[] newArray(int size) {
            return new UserTag[size];
        }
    };
    @PrimaryKey
    private int id;
    private String name;

    /**
     * Reads id and then name, the same order in which writeToParcel writes them. Changing one
     * order without the other would misread the fields.
     */
    protected UserTag(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int compareTo(UserTag o) {
        // The arguments are reversed, so sorting is by descending id: tags with ids 3 and 7 sort
        // as 7, then 3.
        return Integer.compare(o.getId(), this.getId());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UserTag) {
            UserTag other = (UserTag) o;
            // Two null names count as equal, and a null name never equals a non-null one.
            return (this.name == null && other.name == null) || (this.name != null && this.name.equalsIgnoreCase(other.name));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (name == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < name.length(); i++) {
            // Upper- then lower-casing each char folds case the way equalsIgnoreCase compares, so
            // "Music" and "MUSIC" give the same hash.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return h;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}

/*
 * Base for parcelable media items, holding path, id and size as strings. Subclasses report their
 * kind through getType and extend the parcel format.
 */
package com.smart.system.commonlib.media;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseMedia implements Parcelable {
    protected String path;
    protected String id;
    protected String size;

    protected enum TYPE {
        IMAGE,VIDEO
    }

    public abstract TYPE getType();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.id);
        dest.writeString(this.size);
    }

    public BaseMedia() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Subclasses call this first and then
     * read their own fields.
     */
    protected BaseMedia(Parcel in) {
        this.path = in.readString();
        this.id = in.readString();
        this.size = in.readString();
    }

}

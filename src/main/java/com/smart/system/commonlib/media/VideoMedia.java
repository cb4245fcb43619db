/*
 * A video item that adds title, dimensions, duration, date taken and MIME type to the base path,
 * id and size, and reports itself as VIDEO. CREATOR rebuilds instances through the Parcel
 * constructor, which reads the base fields first and then the video strings in the order
 * writeToParcel writes them.
 */
package com.smart.system.commonlib.media;

import android.os.Parcel;

public class VideoMedia extends BaseMedia {

    private String title;
    private int width;
    private int height;
    private String duration;
    private String dateTaken;
    private String mimeType;

    /**
     * This constructor is private, so outside this class instances come from the Parcel
     * constructor.
     */
    private VideoMedia() {
    }

    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
    }

    @Override
    public String toString() {
        return "VideoMedia{" +
                "mTitle='" + title + '\'' +
                ", mWidth='" + width + '\'' +
                ", mHeight='" + height + '\'' +
                ", mDuration='" + duration + '\'' +
                ", mDateTaken='" + dateTaken + '\'' +
                ", mMimeType='" + mimeType + '\'' +
                ", mPath='" + path + '\'' +
                ", mId='" + id + '\'' +
                ", mSize='" + size + '\'' +
                '}';
    }


    /**
     * The base fields are written first and the four strings after them. The Parcel constructor
     * must read them in exactly this order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.duration);
        dest.writeString(this.dateTaken);
        dest.writeString(this.mimeType);
    }

    protected VideoMedia(Parcel in) {
        super(in);
        this.title = in.readString();
        this.duration = in.readString();
        this.dateTaken = in.readString();
        this.mimeType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static field to recreate VideoMedia objects and arrays when
     * unparcelling.
     */
    public static final Creator<VideoMedia> CREATOR = new Creator<VideoMedia>() {
        @Override
        public VideoMedia createFromParcel(Parcel source) {
            return new VideoMedia(source);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };
}

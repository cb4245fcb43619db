// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// one drama of the catalogue (standin.Catalogue); every answer hands out a fresh copy.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public String type;
    public String desc;
    public int freeSet;
    public int lockSet;
    public int status;
    public int total;
    public int index;
    public String scriptAuthor;
    public long createTime;
    public long actionTime;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title='" + title + "', index=" + index + ", total=" + total + '}';
    }
}

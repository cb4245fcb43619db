/*
 * Gson-mapped preference tag holding an id and a name, with value equality so equal tags compare
 * equal and collapse in hash-based collections.
 */
package com.smart.drama.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Keep
public class PreferenceBean {
    @Expose
    @SerializedName("tagId")
    public Integer tagId;
    @Expose
    @SerializedName("tagName")
    public String tagName;

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a PreferenceBean, and
        // Objects.equals lets a null id or name match another null.
        if (o == null || getClass() != o.getClass()) return false;
        PreferenceBean that = (PreferenceBean) o;
        return Objects.equals(tagId, that.tagId) && Objects.equals(tagName, that.tagName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tagId, tagName);
    }

    @Override
    public String toString() {
        return "PreferenceBean{" +
                "tagId=" + tagId +
                ", tagName='" + tagName + '\'' +
                '}';
    }
}

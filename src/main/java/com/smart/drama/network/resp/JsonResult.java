/*
 * Generic Gson-mapped reply wrapper whose payload type T is chosen by the caller.
 */
package com.smart.drama.network.resp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: code 0 means success, data holds the payload.
 */
public class JsonResult<T> {

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Any non-zero code, negative ones included, counts as failure; a reply with no code field
     * leaves the int at 0, which reads as success.
     */
    public boolean isSuccessful() {
        return code == 0;
    }
}

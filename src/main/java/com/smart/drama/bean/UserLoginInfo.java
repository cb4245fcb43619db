/*
 * Gson-mapped login result holding a token and a user id, both public fields bound to the keys
 * token and userid and shown by toString.
 */
package com.smart.drama.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserLoginInfo {
    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("userid")
    public String userid;

    @Override
    public String toString() {
        return "UserLoginInfo{" +
                "token='" + token + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}

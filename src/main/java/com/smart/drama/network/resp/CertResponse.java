/*
 * Gson model of a response with a code, a message and a data part holding a cert string and its
 * md5; @Keep stops shrinking from renaming the fields.
 */
package com.smart.drama.network.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CertResponse implements Serializable {

	@Expose
	@SerializedName("code")
	public Integer code;
	@Expose
	@SerializedName("message")
	public String message;
	@Expose
	@SerializedName("data")
	public DataBean data;

	@Keep
	public static class DataBean {
		@Expose
		@SerializedName("cert")
		public String cert;
		@Expose
		@SerializedName("cert_md5")
		public String certMd5;
	}
}

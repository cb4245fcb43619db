/*
 * Generic response wrapper whose isSuccessful is true only when code is 0.
 */
package com.smart.drama.network.resp;

import com.google.gson.annotations.Expose;

public class Result<DATA> {

	private static final int RESPONSE_CODE_SUCCESS = 0;

	@Expose
	public int code;
	@Expose
	public String message;
	@Expose
	public DATA data;

	public boolean isSuccessful() {
		return code == RESPONSE_CODE_SUCCESS;
	}
}

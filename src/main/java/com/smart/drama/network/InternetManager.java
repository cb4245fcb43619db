/*
 * Keeps the application context rather than the one passed in, so the manager does not hold an
 * activity alive.
 */
package com.smart.drama.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InternetManager {
	private Context context;
	private List<Object> list = new ArrayList<>();

	private Object lock = new Object();

	public InternetManager(Context context) {
		this.context = context.getApplicationContext();
	}
}

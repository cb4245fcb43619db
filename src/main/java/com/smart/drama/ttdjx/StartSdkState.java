/*
 * Names three states for an SDK start sequence: None, Start and End.
 */
package com.smart.drama.ttdjx;

public enum StartSdkState {
	None,
	Start,
	End,
}

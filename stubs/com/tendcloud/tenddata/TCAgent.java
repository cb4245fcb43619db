package com.tendcloud.tenddata;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Stand-in for TalkingData's older agent (vendor code, not available): its OAID is the MSA
 * stand-in's.
 */
public class TCAgent {

    public static String getOAID(Context context) {
        return MdidSdkHelper.oaid;
    }
}

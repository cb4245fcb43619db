package com.tendcloud.tenddata;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the TalkingData analytics SDK (vendor code, not available): records what it is
 * told and sends nothing; its OAID is the MSA stand-in's.
 */
public class TalkingDataSDK {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context, String appId, String channel, String custom) {
        calls.add("init " + appId + " " + channel);
    }

    public static void onPageBegin(Context context, String page) {
        calls.add("pageBegin " + page);
    }

    public static void onPageEnd(Context context, String page) {
        calls.add("pageEnd " + page);
    }

    public static String getOAID(Context context) {
        return MdidSdkHelper.oaid;
    }
}

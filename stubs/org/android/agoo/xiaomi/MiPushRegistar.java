package org.android.agoo.xiaomi;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi push channel of the Umeng SDK (vendor code, not available): records
 * the registration.
 */
public class MiPushRegistar {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static void register(Context context, String appId, String appKey) {
        calls.add("register");
    }
}

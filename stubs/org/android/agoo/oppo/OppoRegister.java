package org.android.agoo.oppo;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the OPPO push channel of the Umeng SDK (vendor code, not available): records
 * the registration.
 */
public class OppoRegister {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static void register(Context context, String appKey, String appSecret) {
        calls.add("register");
    }
}

package org.android.agoo.huawei;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Huawei push channel of the Umeng SDK (vendor code, not available): records
 * the registration.
 */
public class HuaWeiRegister {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static void register(Context context) {
        calls.add("register");
    }
}

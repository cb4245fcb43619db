package org.android.agoo.vivo;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vivo push channel of the Umeng SDK (vendor code, not available): records
 * the registration.
 */
public class VivoRegister {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static void register(Context context) {
        calls.add("register");
    }
}

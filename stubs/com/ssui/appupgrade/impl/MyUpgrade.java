package com.ssui.appupgrade.impl;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vendor's app-upgrade SDK (not available): records what it is told, finds no
 * newer version, shows nothing and consumes no key.
 */
public class MyUpgrade {
    private static final MyUpgrade INSTANCE = new MyUpgrade();
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static MyUpgrade getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        calls.add("init " + activity.getClass().getSimpleName());
    }

    public void setIsIncUpgrade(boolean inc) {
        calls.add("incUpgrade " + inc);
    }

    public void setChannel(String channel) {
        calls.add("channel " + channel);
    }

    public void setAbi(String abi) {
        calls.add("abi " + abi);
    }

    public void checVersion() {
        calls.add("checkVersion: no update");
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public void unInit(boolean force) {
        calls.add("unInit " + force);
    }
}

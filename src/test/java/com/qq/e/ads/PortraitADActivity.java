package com.qq.e.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Test stand-in for an ad SDK's full-screen ad activity (named as the one the app watches). */
public class PortraitADActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}

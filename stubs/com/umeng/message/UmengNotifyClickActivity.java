package com.umeng.message;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Umeng vendor-channel click screen (vendor code, not available): reads the
 * message JSON from the intent extra "body" and hands it to onMessage.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String body = getIntent().getStringExtra("body");
        UMessage message = null;
        if (body != null) {
            try {
                message = new UMessage(new JSONObject(body));
            } catch (JSONException e) {
                message = null;
            }
        }
        onMessage(message);
    }

    protected void onMessage(UMessage message) {
    }
}

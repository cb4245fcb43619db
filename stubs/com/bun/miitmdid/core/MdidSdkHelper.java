package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the MSA OAID SDK (vendor code, not available): accepts any cert and reports one
 * OAID (settable) to the listener at once, answering 1008610 (ok, synchronous). Another result
 * code (settable) is returned without a call to the listener.
 */
public class MdidSdkHelper {
    public static String oaid = "standin-oaid-0001";
    public static int resultCode = 1008610;

    public static boolean InitCert(Context context, String pem) {
        return true;
    }

    public static int InitSdk(Context context, boolean a, boolean b, boolean c, boolean d, IIdentifierListener listener) {
        if (resultCode != 1008610) {
            return resultCode;
        }
        final String id = oaid;
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return id != null;
            }

            @Override
            public boolean isLimited() {
                return false;
            }

            @Override
            public String getOAID() {
                return id;
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        return 1008610;
    }
}

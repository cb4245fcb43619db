/*
 * Builds a deeplink lookup from DpRequestParams, sends it through DpService for type 1 or
 * VivoService for type 2, and reports the returned data or a mapped error to the caller's
 * DataCallback. Type 1 signs the request with SignInfo and an expiry time, while type 2 sends the
 * VivoInfo credentials with a fresh timestamp and request id. A null params or callback, or any
 * other type value, returns without ever calling the callback.
 */
package com.smart.system.commonlib.module.dp;

import android.util.Base64;

import b6.CryptoUtils;
import api.ApiError;
import s5.ErrorUtils;
import x5.DeeplinkInfo;
import callback.DataCallback;
import z5.DpService;
import z5.VivoService;

import java.util.UUID;

public class DpRequest {

    public static void request(DpRequestParams params, DataCallback<DeeplinkInfo> callback) {
        if (callback == null || params == null) {
            return;
        }
        // A missing SignInfo is reported as success with null data, not as an error.
        if (params.getType() == 1) {
            DpRequestParams.SignInfo signInfo = params.getSign();
            if (signInfo == null) {
                callback.onSuccess(null);
                return;
            }
            // Expiry is in whole seconds, not milliseconds; e.g. 1234567 ms gives "1234". The same
            // string goes into both the hashed text and the header, so the two always agree.
            String expires = String.valueOf(System.currentTimeMillis() / 1000);

            String D = signInfo.getKey() + signInfo.getId() + expires;
            String signature = CryptoUtils.hash(D);

            String userId = params.getAppId();
            userId = CryptoUtils.encrypt(userId, CryptoUtils.decode("Va6jbNbAcGj69fpTU1sMYQ=="));

            // Four comma-joined fields, secret, key, expiry and signature, are Base64-encoded
            // without line wraps so the bearer value stays on a single header line.
            String par = signInfo.getSecret() + ',' + signInfo.getKey() + ',' + expires + ',' + signature;
            par = "Bearer " + CryptoUtils.encodeBase64(par, Base64.NO_WRAP);


            DpService.INSTANCE.send(par, userId, 2, params.getToken()).enqueue(new DataCallback<DpResponseBean>() {
                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(DpResponseBean data) {
                    if (data.getCode() == 0) {
                        callback.onSuccess(data.getData());
                    } else {
                        // A nonzero code becomes an ApiError and is routed through this same
                        // onError, so callers see a single error path.
                        onError(ErrorUtils.fromCode(data.getCode()));
                    }
                }
            });
        } else if (params.getType() == 2) {
            DpRequestParams.VivoInfo vivoInfo = params.getVivoInfo();
            if (vivoInfo == null) {
                callback.onSuccess(null);
                return;
            }


            // Unlike type 1, this timestamp stays in milliseconds.
            String timestamp = String.valueOf(System.currentTimeMillis());
            String uuidStr = UUID.randomUUID().toString().replace("-", "");
            // A random UUID has 36 characters including four hyphens, so the stripped string is
            // exactly 32 hex characters and the min only guards the substring bound.
            String requestId = uuidStr.substring(0, Math.min(32, uuidStr.length()));

            VivoService.INSTANCE.send(vivoInfo.getAppId(),
                    timestamp,
                    requestId,
                    vivoInfo.getAppKey(),
                    new VivoBodyBean(params.getAppId(), "OAID", params.getToken()))
                    .enqueue(new DataCallback<DpResponseBean>() {
                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(DpResponseBean data) {
                    if (data.getCode() == 0) {
                        callback.onSuccess(data.getData());
                    } else {
                        onError(ErrorUtils.fromVivoCode(data.getCode()));
                    }
                }
            });
        }
    }
}

/*
 * Fluent parameter holder for DpRequest: every setter returns this so calls can be chained, and
 * type decides which nested block is read. Type 1 reads SignInfo, type 2 reads VivoInfo, and appId
 * and token are read on both paths, so the unused block may stay null.
 */
package com.smart.system.commonlib.module.dp;

public class DpRequestParams {

    private String appId;
    private SignInfo sign;
    private String token;
    /**
     * Defaults to 0, which matches neither branch in DpRequest, so a request built without setType
     * produces no callback at all.
     */
    private int type;
    private VivoInfo vivoInfo;

    public int getType() {
        return this.type;
    }

    public String getAppId() {
        return this.appId;
    }

    public SignInfo getSign() {
        return this.sign;
    }

    public String getToken() {
        return this.token;
    }

    public VivoInfo getVivoInfo() {
        return this.vivoInfo;
    }

    public DpRequestParams setType(int t) {
        this.type = t;
        return this;
    }

    public DpRequestParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public DpRequestParams setSign(SignInfo si) {
        this.sign = si;
        return this;
    }

    public DpRequestParams setToken(String token) {
        this.token = token;
        return this;
    }

    public DpRequestParams setVivoInfo(VivoInfo vi) {
        this.vivoInfo = vi;
        return this;
    }


    /**
     * Signing material for type 1: key and id are hashed together with the expiry time, and secret
     * and key also travel inside the bearer header value.
     */
    public static class SignInfo {
        private String key;

        private String id;

        private String secret;


        public String getSecret() {
            return this.secret;
        }

        public String getId() {
            return this.id;
        }

        public String getKey() {
            return this.key;
        }

        public SignInfo setKey(String key) {
            this.key = key;
            return this;
        }

        public SignInfo setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public SignInfo setId(String id) {
            this.id = id;
            return this;
        }
    }

    /**
     * Credentials for type 2, passed to VivoService as separate arguments rather than inside the
     * request body.
     */
    public static class VivoInfo {
        private String appKey;

        private String appId;

        public String getAppId() {
            return this.appId;
        }

        public String getAppKey() {
            return this.appKey;
        }

        public VivoInfo setAppId(String aid) {
            this.appId = aid;
            return this;
        }

        public VivoInfo setAppKey(String ak) {
            this.appKey = ak;
            return this;
        }
    }

}

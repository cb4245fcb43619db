/*
 * Holds the parts of an HTTP-style request, all strings except the tags array, built through
 * Builder or obtained from RequestFactory by an integer type. The constructor copies each builder
 * field by reference, so the tags array is shared with the builder. The fields are public, so
 * getters and direct access return the same values.
 */
package applog.api;

import request.RequestFactory;

public class Request {
    public String name;
    public String path;
    public String method;
    public String[] tags;
    public String host;
    public String port;
    public String query;
    public String body;
    public String headers;
    public String scheme;
    public String extra;


    private Request(Builder builder) {
        this.name = builder.name;
        this.path = builder.path;
        this.method = builder.method;
        this.tags = builder.tags;
        this.host = builder.host;
        this.query = builder.query;
        this.body = builder.body;
        this.headers = builder.headers;
        this.port = builder.port;
        this.scheme = builder.scheme;
        this.extra = builder.extra;
    }

    public String getQuery() {
        return this.query;
    }

    /**
     * Delegates entirely to RequestFactory; the meaning of type is defined there.
     */
    public static Request create(int type) {
        return RequestFactory.create(type);
    }

    public String getMethod() {
        return this.method;
    }

    public String getScheme() {
        return this.scheme;
    }

    public String getPort() {
        return this.port;
    }

    public String getHeaders() {
        return this.headers;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getBody() {
        return this.body;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String[] getTags() {
        return this.tags;
    }

    public String getHost() {
        return this.host;
    }

    /**
     * Setters exist only for name, path, tags, method, host, port, query, body and scheme. headers
     * and extra can be set only through their public fields; otherwise they stay null in the built
     * Request.
     */
    public static class Builder {
        public String name;
        public String path;
        public String method;
        public String[] tags;
        public String host;
        public String port;
        public String query;
        public String body;
        public String headers;
        public String scheme;
        public String extra;

        public Builder setName(String str) {
            this.name = str;
            return this;
        }

        public Builder setPath(String str) {
            this.path = str;
            return this;
        }

        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        public Builder setMethod(String str) {
            this.method = str;
            return this;
        }

        public Builder setHost(String str) {
            this.host = str;
            return this;
        }

        public Builder setPort(String str) {
            this.port = str;
            return this;
        }

        public Builder setQuery(String str) {
            this.query = str;
            return this;
        }

        public Builder setBody(String str) {
            this.body = str;
            return this;
        }

        public Builder setScheme(String str) {
            this.scheme = str;
            return this;
        }

        /**
         * Each call creates a new Request from the current fields. Later builder changes don't
         * affect it, except through the shared tags array.
         */
        public Request build() {
            return new Request(this);
        }
    }
}

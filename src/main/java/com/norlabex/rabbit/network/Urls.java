package com.norlabex.rabbit.network;

/**
 * Addresses of the backend. The system property "rabbit.host" (for example
 * "http://127.0.0.1:8080/"), when set, overrides the address, so that runs and tests reach the
 * backend replacement on this machine.
 */
public enum Urls {
    HOST_TEST("http://127.0.0.1:8080/");

    private final String url;

    Urls(String url) {
        this.url = url;
    }

    public String getUrl() {
        String host = System.getProperty("rabbit.host");
        if (host == null || host.length() == 0) {
            return url;
        }
        return host.endsWith("/") ? host : host + "/";
    }
}

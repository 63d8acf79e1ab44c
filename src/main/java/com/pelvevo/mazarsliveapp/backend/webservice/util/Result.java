/*
 * Holds one web-service outcome: the body, a cached flag and the HTTP status code, all changeable
 * through setters. ResponseUtils builds it; for synced responses it passes a null body and cached
 * true when the new body's hash matches the stored one.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.util;

@SuppressWarnings("unused")
public class Result<T> {

    private T response;
    private boolean cached;
    private int statusCode;

    public Result(T response, boolean cached, int statusCode) {
        this.response = response;
        this.cached = cached;
        this.statusCode = statusCode;
    }

    /*
     * Getters
     * */
    public T getResponse() {
        return response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isCached() {
        return cached;
    }
    /*
     * Setters
     * */

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}

package com.pelvevo.mazarsliveapp.backend.webservice.error;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;

/**
 * Errors the web service reports, found by key. The key is what a failed call carries as its
 * exception message: ResponseUtils emits the HTTP status of the reply as text (e.g. "404"), and
 * the server's error bodies carry the same key. An error with a string resource is shown to the
 * user with that text; one without (resource -1) keeps the raw message.
 */
public enum WebServiceError {

    BAD_REQUEST("400", -1, "Bad request"),
    UNAUTHORIZED("401", -1, "Unauthorized"),
    FORBIDDEN("403", -1, "Forbidden"),
    ARTICLE_NOT_FOUND("404", R.string.error_article_not_found, "Not found"),
    SERVER_ERROR("500", -1, "Server error");

    public final String key;
    public final int resource;
    public final String message;

    WebServiceError(String key, int resource, String message) {
        this.key = key;
        this.resource = resource;
        this.message = message;
    }

    /**
     * The error with this key, or null for an unknown or null key.
     */
    public static WebServiceError find(String key) {
        for (WebServiceError error : values()) {
            if (error.key.equals(key)) {
                return error;
            }
        }
        return null;
    }

    /**
     * The text of the string resource, or the plain message when there is none.
     */
    public String getMessage() {
        if (resource == -1) {
            return message;
        }
        return PelvevoApplication.getContext().getString(resource);
    }
}

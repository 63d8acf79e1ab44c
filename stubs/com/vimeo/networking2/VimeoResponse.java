// Stand-in for the Vimeo networking client (com.vimeo.networking2, not served on Maven Central):
// a request's outcome, either a success carrying the data or an error carrying a message.
package com.vimeo.networking2;

public abstract class VimeoResponse<T> {

    private VimeoResponse() {
    }

    public static final class Success<T> extends VimeoResponse<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static final class Error extends VimeoResponse<Object> {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}

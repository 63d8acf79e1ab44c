// Stand-in for the Vimeo networking client (com.vimeo.networking2, not served on Maven Central):
// the callback a request answers through.
package com.vimeo.networking2;

public interface VimeoCallback<T> {

    void onSuccess(VimeoResponse.Success<T> response);

    void onError(VimeoResponse.Error error);
}

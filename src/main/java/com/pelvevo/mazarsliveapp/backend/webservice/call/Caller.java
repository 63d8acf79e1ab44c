/*
 * Declares the one contract every caller shares: supplying its API proxy of type T.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.call;

abstract class Caller<T> {

    public abstract T getApi();

}

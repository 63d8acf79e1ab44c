/*
 * Marker interface that the article interactors extend; it declares no methods.
 */
package com.pelvevo.mazarslive.ui.base.interactor;

public interface BaseInteractor {
}

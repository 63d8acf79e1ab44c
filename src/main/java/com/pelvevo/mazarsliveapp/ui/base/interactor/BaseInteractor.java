/*
 * Marker interface with no methods, which ArticleListInteractor extends.
 */
package com.pelvevo.mazarsliveapp.ui.base.interactor;

public interface BaseInteractor {
}

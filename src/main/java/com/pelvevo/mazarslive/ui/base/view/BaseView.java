/*
 * Empty marker type for views; BasePresenter's type parameter is bounded by it.
 */
package com.pelvevo.mazarslive.ui.base.view;

public interface BaseView {
}

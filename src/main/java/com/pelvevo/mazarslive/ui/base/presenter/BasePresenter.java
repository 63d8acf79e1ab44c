/*
 * Empty marker type that ties a presenter to a BaseView subtype; it declares no methods.
 */
package com.pelvevo.mazarslive.ui.base.presenter;

import com.pelvevo.mazarslive.ui.base.view.BaseView;

public interface BasePresenter<T extends BaseView> {
}

package com.pelvevo.mazarsliveapp.ui.base.presenter;

import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

/**
 *
 * Presenter de base
 *
 */
public interface BasePresenter<T extends BaseView> {

}

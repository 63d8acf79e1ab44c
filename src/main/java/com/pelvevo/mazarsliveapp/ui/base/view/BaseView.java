package com.pelvevo.mazarsliveapp.ui.base.view;

/**
 *
 * View de base
 *
 */
public interface BaseView {

}

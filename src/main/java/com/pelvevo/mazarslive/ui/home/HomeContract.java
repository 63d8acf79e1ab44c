/*
 * Pairs the home screen's view and presenter: the presenter loads and refreshes articles, while
 * the view receives the list, shows or hides the refresh spinner and gets error messages.
 */
package com.pelvevo.mazarslive.ui.home;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

import java.util.List;

/**
 * Home contract.
 */
public interface HomeContract {

    interface View extends BaseView {


        void load(List<Article> articles);

        void startRefresh();

        void stopRefresh();

        void displayError(final String message);
    }

    interface Presenter extends BasePresenter<View> {

        void initialize();

        void refresh();
    }


}

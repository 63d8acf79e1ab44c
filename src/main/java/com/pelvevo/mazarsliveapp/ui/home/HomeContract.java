/*
 * Declares the home screen's roles: a presenter that initializes, refreshes and sets
 * notifications, and a view that shows refresh progress, articles, errors and a notification
 * alert.
 */
package com.pelvevo.mazarsliveapp.ui.home;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public interface HomeContract {
    interface Presenter extends BasePresenter<View> {
        void setNotification();
        void initialize();
        void refresh();
    }

    interface View extends BaseView {
        void startRefresh();
        void stopRefresh();
        void load(List<Article> articles);
        void displayError(String string);
        void displayAlertNotification();
    }
}

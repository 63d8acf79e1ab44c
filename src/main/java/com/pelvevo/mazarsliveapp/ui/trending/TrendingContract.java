/*
 * Declares the trending view, which receives an article list or an error message, and its
 * presenter, whose only method, initialize, TrendingFragment calls at setup and on each refresh.
 */
package com.pelvevo.mazarsliveapp.ui.trending;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public class TrendingContract {

    interface View extends BaseView {
        void load(List<Article> list);
        void displayError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void initialize();
    }
}

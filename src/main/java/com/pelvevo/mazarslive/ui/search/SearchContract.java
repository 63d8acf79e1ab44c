/*
 * Pairs the search screen's view, which receives a list of articles to show, with its presenter,
 * which runs a search for text input and has a setup hook.
 */
package com.pelvevo.mazarslive.ui.search;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

import java.util.List;

public interface SearchContract {
    interface View extends BaseView {
        void load(List<Article> articleList);
    }

    interface Presenter extends BasePresenter<View> {
        void search(String input);
         void initialize();
    }
}

/*
 * Pairs the bookmarks presenter, started through initialize, with the view it drives; the view
 * receives either an article list or an error message.
 */
package com.pelvevo.mazarslive.ui.bookmark;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

import java.util.List;

public class BookmarksContract {
    interface Presenter extends BasePresenter<View> {
        void initialize();
    }

    interface View extends BaseView {
        void load(List<Article> items);
        void displayError(String message);
    }
}

/*
 * MVP contract for the bookmarks screen: the presenter's initialize starts a load, and the view
 * receives either the list or an error message.
 */
package com.pelvevo.mazarsliveapp.ui.bookmark;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public class BookmarksContract {

    interface View extends BaseView {

        void load(List<Article> items);

        void displayError(String message);
    }

    interface Presenter extends BasePresenter<View> {

        void initialize();
    }
}

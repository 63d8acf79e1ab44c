/*
 * Contract for article list screens: the presenter bookmarks or unbookmarks an article, and the
 * view refreshes the row at the given position or shows an error.
 */
package com.pelvevo.mazarsliveapp.ui.base.contract;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

public class ArticleListContract {

    public interface View extends BaseView {
        void update(Article article, int position);
        void displayError(String err);
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * position is carried through so the view can refresh just that row.
         */
        void bookmark(Article article, int position, boolean isToBookmark);
    }

}

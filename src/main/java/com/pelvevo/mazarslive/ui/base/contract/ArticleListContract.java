/*
 * Declares the view/presenter pair for an article list, where a bookmark toggle carries the row
 * position so the view can refresh that one row or show an error.
 */
package com.pelvevo.mazarslive.ui.base.contract;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

public class ArticleListContract {

    public interface View extends BaseView {

        void update(Article article, int position);

        void displayError(String error);
    }

    public interface Presenter extends BasePresenter<View> {

        void bookmark(Article article, int position, boolean isChecked);
    }

}

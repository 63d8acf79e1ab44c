/*
 * Pairs the likes screen's view, which shows a like list or an error, with a presenter that is
 * started from an article id.
 */
package com.pelvevo.mazarsliveapp.ui.articlelikes;

import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public class ArticleLikesContract {

    interface View extends BaseView {
        void load(List<ArticleLike> items);
        void displayError(String err);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Starts loading the likes for the given article; the id may be null when the screen was
         * built without one.
         */
        void initialize(String articleId);
    }
}

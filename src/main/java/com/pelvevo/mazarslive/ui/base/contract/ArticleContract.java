/*
 * Declares the view/presenter pair for a single article screen. The presenter queries or toggles
 * the like, bookmark, viewed and opened state of an article. The view receives the resulting count
 * or flag through update callbacks, and each callback names the article it concerns.
 */
package com.pelvevo.mazarslive.ui.base.contract;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

public interface ArticleContract {

    interface View extends BaseView {

        void updateLikes(Article article, int likes);

        void updateLiked(Article article, boolean liked);

        void updateBookmarked(Article article, boolean bookmarked);

        void updateViewed(Article article, boolean viewed);

        void updateOpened(Article article, boolean opened);
    }

    interface Presenter extends BasePresenter<View> {

        void getLikes(Article article);

        void isLiked(Article article);

        void like(Article article, boolean liked);

        void isBookmarked(Article article);

        void bookmark(Article article, boolean bookmarked);

        void isViewed(Article article);

        void view(Article article, boolean viewed);

        void isOpened(Article article);

        void open(Article article, boolean opened);

        /**
         * Takes a boxed Long, so a null id can be passed through.
         */
        void event(Article article, Long eventId);
    }

}

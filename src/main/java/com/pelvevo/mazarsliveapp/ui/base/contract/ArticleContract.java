/*
 * Defines the contract between an article screen and its presenter. The presenter offers actions
 * that set or query the like, bookmark, open and view state, fetch the like count and attach an
 * event id. The view receives each resulting state or count through a matching update method.
 */
package com.pelvevo.mazarsliveapp.ui.base.contract;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

public interface ArticleContract {

    interface View extends BaseView {
        void updateLiked(Article article, boolean liked);
        void updateBookmarked(Article article, boolean bookmarked);
        void updateOpened(Article article, boolean open);
        void updateViewed(Article article, boolean view);
        void updateLikes(Article article, int numberOfLikes);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Each action takes a boolean that chooses set or unset, with an is-query beside it to
         * read the current state.
         */
        void like(Article article, boolean selected);
        void isLiked(Article article);

        void bookmark(Article article, boolean isToBookmark);
        void isBookmarked(Article article);

        void open(Article article, boolean isToOpen);
        void isOpened(Article article);

        void view(Article article, boolean isToView);
        void isViewed(Article article);

        void getLikes(Article article);

        void event(Article article, Long eventId);
    }
}

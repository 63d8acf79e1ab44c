package com.pelvevo.mazarsliveapp.ui.search;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

/**
 * Splits search into a presenter that fetches results and a view that shows them.
 */
public interface SearchContract {

    interface View extends BaseView {

        /**
         * Shows the search results.
         *
         * @param articles the articles
         */
        void load(List<Article> articles);
    }

    interface Presenter extends BasePresenter<SearchContract.View> {

        /**
         * The fragment calls this once, right after creating the presenter.
         */
        void initialize();

        /**
         * Searches articles matching the input.
         *
         * @param input the input
         */
        void search(String input);
    }

}

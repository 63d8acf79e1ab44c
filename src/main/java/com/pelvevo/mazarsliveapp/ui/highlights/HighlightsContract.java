/*
 * Pairs the highlights presenter, started through initialize, with a view that receives either the
 * article list through load or an error message.
 */
package com.pelvevo.mazarsliveapp.ui.highlights;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public class HighlightsContract {
    interface Presenter extends BasePresenter<View> {
        void initialize();
    }

    interface View extends BaseView {
        void load(List<Article> articles);
        void displayError(String string);

    }
}

/*
 * Runs the search screen: it takes toolbar queries, asks a search presenter for matching articles,
 * and shows them in a list, or shows an empty panel and a one-time alert. Bookmark toggles from
 * the list go to a separate article-list presenter, which sends the changed article back through
 * update. All views start on the empty panel, and load switches them when results arrive. The last
 * query is kept so that refresh can run it again.
 */
package com.pelvevo.mazarslive.ui.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.article.ArticleFragment;
import com.pelvevo.mazarslive.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarslive.ui.base.listener.OnSearchQueryListener;
import com.pelvevo.mazarslive.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarslive.ui.base.view.ChildFragment;
import com.pelvevo.mazarslive.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarslive.util.NetworkUtil;

import java.util.List;

/**
 * Acts as both the search view and the article-list view, and receives toolbar query text through
 * OnSearchQueryListener.
 */
public class SearchFragment extends ChildFragment implements SearchContract.View, ArticleListContract.View, OnSearchQueryListener {

    // ui related
    @BindView(R.id.search_text_result) TextView mTxtResult;
    @BindView(R.id.search_recycler) RecyclerView mRvArticles;
    @BindView(R.id.search_container_empty) View mViewEmpty;

    // adapters and presenters
    private SearchAdapter mAdapter;
    private SearchContract.Presenter mSearchPresenter;
    private ArticleListContract.Presenter mArticleListInteractor;

    // variables
    private String mInput;
    /**
     * True while the no-results alert is on screen, so that repeated empty results do not stack
     * more dialogs. It goes back to false when that dialog is dismissed.
     */
    boolean errorShown = false;

    public SearchFragment() {
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public String getTrackingName() {
        return "search";
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every menu item, so this screen shows no options menu entries.
        menu.clear();
    }

    @Override public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search;
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(" ");
        // Registers this fragment as the query listener, so submitted search text arrives in
        // onQuery.
        enableSearch(this);
    }

    /**
     * Sets up the adapter and its listeners first, then the list, then the presenters. The
     * bookmark listener reads mArticleListInteractor only when clicked, so assigning it last still
     * works.
     */
    @Override
    protected void initialize() {
        mAdapter = new SearchAdapter();
        mAdapter.setOnArticleClickListener(new SearchAdapter.OnArticleClickListener() {
            @Override
            public void onClicked(Article article) {
                addFragment(ArticleFragment.newInstance(article));
            }
        });

        mAdapter.setOnChannelClickListener(new SearchAdapter.OnChannelClickListener() {
            @Override
            public void onClicked(Channel channel) {
                addFragment(ChannelDetailFragment.newInstance(channel));
            }
        });

        mAdapter.setOnArticleBookmarkChangeListener(new SearchAdapter.OnArticleBookmarkChangeListener() {
            @Override
            public void onBookmarkChanged(Article article, int position, boolean bookmark) {
                mArticleListInteractor.bookmark(article, position, bookmark);
            }
        });


        mRvArticles.setAdapter(mAdapter);
        mRvArticles.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvArticles.setItemAnimator(new DefaultItemAnimator());
        mRvArticles.setHasFixedSize(true);
        mRvArticles.setNestedScrollingEnabled(false);
        // With zero change duration, the row rebound after a bookmark toggle swaps at once instead
        // of crossfading.
        mRvArticles.getItemAnimator().setChangeDuration(0);

        // The empty panel shows until a non-empty result arrives.
        mViewEmpty.setVisibility(View.VISIBLE);
        mRvArticles.setVisibility(View.GONE);
        mTxtResult.setVisibility(View.GONE);

        mSearchPresenter = new SearchPresenter(this);
        mSearchPresenter.initialize();

        mArticleListInteractor = new ArticleListPresenter(this);
    }

    // listeners implementation
    @Override public void onQuery(String query) {
        // Kept so that refresh can run the same query again.
        this.mInput = query;
        mSearchPresenter.search(query);
    }

    // implementation from SearchContract Interface

    @Override public void load(List<Article> articlesList) {

        // With results, it resets the static flag, swaps in the list, and shows the count (for
        // example, 3 articles gives "3 " followed by the results string). It then hides the empty
        // panel and closes the keyboard.
        if (articlesList != null && articlesList.size() > 0) {
            SearchInteractorImpl.RESULT_FROM_NETWORK = false;
            mAdapter.update(articlesList);
            mTxtResult.setText(String.format("%s %s", String.valueOf(articlesList.size()), getString(R.string.searchresults_tui_title)));
            mViewEmpty.setVisibility(View.GONE);
            mRvArticles.setVisibility(View.VISIBLE);
            mTxtResult.setVisibility(View.VISIBLE);
            closeKeyboard();
        } else if (SearchInteractorImpl.RESULT_FROM_NETWORK || (!SearchInteractorImpl.RESULT_FROM_NETWORK && !NetworkUtil.isConnected(getLifecycleActivity()))) {
            // empty results
            SearchInteractorImpl.RESULT_FROM_NETWORK = false;
            mViewEmpty.setVisibility(View.VISIBLE);
            mRvArticles.setVisibility(View.GONE);
            mTxtResult.setVisibility(View.GONE);

            // Only one alert at a time: the flag is set before show and cleared on dismiss, so a
            // later empty result can alert again.
            if (!errorShown) {
                AlertDialog dialog =  new AlertDialog.Builder(getLifecycleActivity())
                        .setMessage(R.string.alert_tui_no_search_results)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // nothing happens
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                errorShown = false;
                            }
                        }).create();

                errorShown = true;
                dialog.show();
            }

        }
    }

    // implementation from ArticleListContract interface
    @Override public void update(Article article, int position) {
        // Called with the article-list presenter's result after a bookmark change, so that single
        // row redraws.
        mAdapter.update(article, position);
    }

    // implementation from BaseView  Interface
    @Override public void displayError(String text) {
    }

    @Override public void refresh() {
        // Runs the search again only if a query was entered before. With no query, it goes
        // straight to the parent refresh.
        if (!TextUtils.isEmpty(mInput)) mSearchPresenter.search(mInput);
        super.refresh();
    }

    private void closeKeyboard() {
        // Uses the list's window token to hide the soft keyboard after results are shown.
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRvArticles.getWindowToken(), 0);
    }
}

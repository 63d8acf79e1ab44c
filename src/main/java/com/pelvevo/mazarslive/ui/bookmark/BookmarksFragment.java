/*
 * Screen that lists bookmarked articles and shows an empty-state view when there are none.
 * initialize builds the adapter and its listeners, then creates a BookmarksPresenter that delivers
 * articles to load and an ArticleListPresenter that handles bookmark toggles and reports back
 * through update. Every resume runs the bookmarks presenter again through refresh, so the list
 * reloads whenever the screen returns. Unbookmarking removes the row in place and switches to the
 * empty view once the last row is gone.
 */
package com.pelvevo.mazarslive.ui.bookmark;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.article.ArticleFragment;
import com.pelvevo.mazarslive.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarslive.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarslive.ui.base.view.ChildFragment;
import com.pelvevo.mazarslive.ui.channel.detail.ChannelArticlesAdapter;
import com.pelvevo.mazarslive.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarslive.util.SizeUtil;

import java.util.List;

public class BookmarksFragment extends ChildFragment implements BookmarksContract.View, ArticleListContract.View {
    @BindView(R.id.bookmarks_recycler)
    RecyclerView mRvArticles;

    @BindView(R.id.bookmarks_container_empty)
    View mViewEmpty;

    @BindView(R.id.main_layout)
    FrameLayout mMainLayout;


    private BookmarksAdapter mAdapter;

    private BookmarksContract.Presenter mBookmarksPresenter;
    private ArticleListContract.Presenter mArticleListPresenter;


    public static BookmarksFragment newInstance() {
        BookmarksFragment fragment = new BookmarksFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Safe to use the host here because onAttach runs before onCreate, so mActivity is already
        // set.
        setToolbarMargin();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bookmarks;
    }

    @Override
    protected void initialize() {
        setBottomMargin();
        mAdapter = new BookmarksAdapter();
        mAdapter.setOnArticleClickListener(new BookmarksAdapter.OnArticleClickListener() {
            @Override
            public void onClicked(Article article) {
                addFragment(ArticleFragment.newInstance(article));
            }
        });
        mAdapter.setOnChannelClickListener(new BookmarksAdapter.OnChannelClickListener() {
            @Override
            public void onClicked(Channel channel) {
                addFragment(ChannelDetailFragment.newInstance(channel));
            }
        });
        mAdapter.setOnArticleDeleteListener(new BookmarksAdapter.OnArticleDeleteListener() {
            @Override
            public void onDelete(Article item, int position) {
                // A delete is handled as an unbookmark request to the presenter.
                mArticleListPresenter.bookmark(item, position, false);
            }
        });
        mAdapter.setOnArticleBookmarkChangeListener(new ChannelArticlesAdapter.OnArticleBookmarkChangeListener() {
            @Override
            public void onBookmarkChanged(Article item, int position, boolean bookmark) {
                // The list itself changes only when the presenter calls update back on this
                // fragment.
                mArticleListPresenter.bookmark(item, position, bookmark);
            }
        });
        mRvArticles.setAdapter(mAdapter);
        mRvArticles.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvArticles.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that item changes do not alter its own dimensions.
        mRvArticles.setHasFixedSize(true);
        mRvArticles.setNestedScrollingEnabled(false);
        // The empty view stays visible until the first non-empty load.
        mViewEmpty.setVisibility(View.VISIBLE);
        mRvArticles.setVisibility(View.GONE);

        mBookmarksPresenter = new BookmarksPresenter(this);
        mBookmarksPresenter.initialize();
        mArticleListPresenter = new ArticleListPresenter(this);
    }

    @Override
    public void load(List<Article> items) {
        // A null list and an empty list both show the empty view. update is not called in that
        // case, so the adapter keeps its old rows behind the empty state.
        if (items != null && items.size() > 0) {
            mAdapter.update(items);
            mViewEmpty.setVisibility(View.GONE);
            mRvArticles.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.VISIBLE);
            mRvArticles.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Relies on initialize having run in onViewCreated, which comes before onResume, so the
        // presenter already exists.
        mBookmarksPresenter.initialize();

        super.refresh();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(R.string.mybookmarks_tui_nav);
        // Makes the status bar transparent, on Lollipop and later only.
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
    }

    @Override
    public String getTrackingName() {
        return "bookmark";
    }

    /**
     * View implementation method
     */

    @Override
    public void update(Article item, int position) {
        // Only an article that is now unbookmarked and still in the adapter is removed; a
        // re-bookmark, or an article already gone, leaves the list alone. For example,
        // unbookmarking the only row removes position 0, isEmpty becomes true and load(null) shows
        // the empty view.
        if (! item.isBookmarked() && mAdapter.contains(item)) {
            mAdapter.remove(item, position);
            if (mAdapter.isEmpty()) {
                load(null);
            }
        }
    }

    @Override
    public void displayError(String error) {
        if (getContext() != null) {
            // Shows a fixed server-error string instead of the given text, and skips the toast
            // once the fragment has no context.
            Toast.makeText(getLifecycleActivity(), R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    public void setBottomMargin(){
        // Bottom padding equal to the status bar height, with no padding on the other sides.
        mMainLayout.setPadding(0, 0, 0, SizeUtil.getStatusBarHeight());
    }
}

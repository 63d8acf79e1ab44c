/*
 * Screen that lists bookmarked articles. initialize builds the adapter, and its listeners open
 * article or channel screens through addFragment. BookmarksPresenter loads the list into load().
 * ArticleListPresenter handles bookmark toggles and calls back update(), which removes rows that
 * are no longer bookmarked. Every resume reloads the list through refresh, and an empty-state
 * container takes the list's place whenever nothing is bookmarked.
 */
package com.pelvevo.mazarsliveapp.ui.bookmark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.FragmentBookmarksBinding;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelArticlesAdapter;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.ui.settings.SettingsFragment;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

import java.util.List;

public class BookmarksFragment extends ChildFragment implements BookmarksContract.View, ArticleListContract.View {

    private FragmentBookmarksBinding binding;
    private BookmarksAdapter mAdapter;
    private BookmarksContract.Presenter mBookmarksPresenter;
    private ArticleListContract.Presenter mArticleListPresenter;

    public static BookmarksFragment newInstance() {
        return new BookmarksFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Safe to call here because onAttach, which stores the activity, runs before onCreate.
        setToolbarMargin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBookmarksBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_channels, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens SettingsFragment, and the superclass result is returned in every
        // case.
        if (item.getItemId() == R.id.channels_settings) {
            this.addFragment(SettingsFragment.newInstance());
        }
        return super.onOptionsItemSelected(item);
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
            public void onDelete(Article article, int position) {
                // Deleting always removes the bookmark.
                mArticleListPresenter.bookmark(article, position, false);
            }
        });
        // Checkbox taps send the requested state to ArticleListPresenter, and the outcome comes
        // back through update.
        mAdapter.setOnArticleBookmarkChangeListener(new ChannelArticlesAdapter.OnArticleBookmarkChangeListener() {
            @Override
            public void onBookmarkChanged(Article article, int position, boolean bookmarked) {
                mArticleListPresenter.bookmark(article, position, bookmarked);
            }
        });

        binding.bookmarksRecycler.setAdapter(mAdapter);
        binding.bookmarksRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.bookmarksRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.bookmarksRecycler.setHasFixedSize(true);
        binding.bookmarksRecycler.setNestedScrollingEnabled(false);

        // The empty state shows until load receives a non-empty list.
        binding.bookmarksContainerEmpty.setVisibility(View.VISIBLE);
        binding.bookmarksRecycler.setVisibility(View.GONE);

        mBookmarksPresenter = new BookmarksPresenter(this);
        mBookmarksPresenter.initialize();
        // This is created after the first load request starts. The adapter callbacks only read it
        // when a click happens, so it exists by then.
        mArticleListPresenter = new ArticleListPresenter(this);
    }

    @Override
    public void load(List<Article> articles) {
        // Null and empty lists both show the empty container. In that case the adapter keeps its
        // old rows, only hidden.
        if (articles != null && articles.size() > 0) {
            mAdapter.update(articles);
            binding.bookmarksContainerEmpty.setVisibility(View.GONE);
            binding.bookmarksRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.bookmarksContainerEmpty.setVisibility(View.VISIBLE);
            binding.bookmarksRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTrackingName() {
        return "bookmark";
    }

    @Override
    public void refresh() {
        // The presenter always exists here, because onViewCreated, which calls initialize, runs
        // before onResume triggers refresh.
        mBookmarksPresenter.initialize();
        super.refresh();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(R.string.mybookmarks_tui_nav);
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
    }

    @Override
    public void update(Article article, int position) {
        // Only un-bookmarking has an effect, and only when the article is still listed. For
        // example, with two rows, un-bookmarking position 1 leaves one row, and removing that last
        // row switches to the empty state through load(null).
        if (!article.isBookmarked()) {
            if (mAdapter.contains(article)) {
                mAdapter.remove(article, position);
                if (mAdapter.isEmpty()) {
                    load(null);
                }
            }
        }
    }

    @Override
    public void displayError(String message) {
        // The message argument is not shown; a fixed server-error string is used instead. The
        // context check prevents a toast after the fragment is detached.
        if(getContext() != null){
            Toast.makeText(getActivity(), R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    public void setBottomMargin() {
        // The bottom padding equals the status bar height. This relies on binding, so it must run
        // after onCreateView.
        binding.mainLayout.setPadding(0, 0, 0, SizeUtil.getStatusBarHeight());
    }
}

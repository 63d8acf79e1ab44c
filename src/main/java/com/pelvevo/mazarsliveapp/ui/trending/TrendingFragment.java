/*
 * Hosts the trending article list. initialize builds a TrendingAdapter and wires its callbacks to
 * open article or channel fragments and to bookmark through ArticleListPresenter. It then creates
 * a TrendingPresenter and calls initialize on it. Results arrive through load, which shows the
 * recycler only for a non-empty list, and update(Article, int) redraws a single row. The options
 * menu opens settings, and refresh reruns the trending presenter before the parent's refresh.
 */
package com.pelvevo.mazarsliveapp.ui.trending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.databinding.FragmentTrendingBinding;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.ui.settings.SettingsFragment;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

import java.util.List;

public class TrendingFragment extends ChildFragment implements TrendingContract.View, ArticleListContract.View {
    //region fragment view
    public static TrendingFragment newInstance() {
        return new TrendingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setToolbarMargin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTrendingBinding.inflate(inflater, container, false);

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
        // Only the channels_settings item opens SettingsFragment; every item is still passed on to
        // the parent.
        if (item.getItemId() == R.id.channels_settings) {
            addFragment(SettingsFragment.newInstance());
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void initialize() {
        setBottomMargin();

        mAdapter = new TrendingAdapter();
        mAdapter.setOnArticleClickListener(article -> addFragment(ArticleFragment.newInstance(article)));
        mAdapter.setOnChannelClickListener(channel -> addFragment(ChannelDetailFragment.newInstance(channel)));

        // A delete request is handled as a bookmark change to false at the same position.
        mAdapter.setOnArticleDeleteListener((article, position) -> mArticleListPresenter.bookmark(article, position, false));
        mAdapter.setOnArticleBookmarkChangeListener((article, position, bookmarked) -> mArticleListPresenter.bookmark(article, position, bookmarked));


        binding.trendingRecycler.setAdapter(mAdapter);
        binding.trendingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.trendingRecycler.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize tells RecyclerView that content changes do not alter its own size; with
        // nested scrolling off, an enclosing scrolling parent does not receive this list's scroll
        // events.
        binding.trendingRecycler.setHasFixedSize(true);
        binding.trendingRecycler.setNestedScrollingEnabled(false);
        // Stays hidden until load receives at least one article.
        binding.trendingRecycler.setVisibility(View.GONE);

        mTrendingPresenter = new TrendingPresenter(this);
        mTrendingPresenter.initialize();

        // Created after the trending presenter starts; the bookmark lambdas read this field only
        // when a row is clicked, and by then initialize has finished.
        mArticleListPresenter = new ArticleListPresenter(this);
    }
    //endregion


    @Override
    public void load(List<Article> list) {
        // A null or empty list hides the recycler but leaves the adapter's previous items in
        // place.
        if (list != null && list.size() > 0) {
            mAdapter.update(list);
            binding.trendingRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.trendingRecycler.setVisibility(View.GONE);
        }
    }

    private TrendingAdapter mAdapter;

    private TrendingContract.Presenter mTrendingPresenter;
    private ArticleListContract.Presenter mArticleListPresenter;

    private FragmentTrendingBinding binding;

    @Override
    public void refresh() {
        // Reloads trending articles first, then runs ChildFragment's own refresh.
        mTrendingPresenter.initialize();
        super.refresh();
    }

    @Override
    public String getTrackingName() {
        return "bookmark";
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();

        setToolbarTitle(R.string.trending_tui_nav);
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
    }

    @Override
    public void update(Article article, int position) {
        // Replaces one article in the adapter and redraws that row; position must index the list
        // last passed to load.
        mAdapter.update(article, position);
    }

    @Override
    public void displayError(String errorMessage) {
        // No toast is shown once the fragment has no context, and the message argument is never
        // displayed.
        if (getContext() != null)
            Toast.makeText(getActivity(), R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
    }


    public void setBottomMargin()
    {
        // Pads the bottom of the main layout by the status bar height from SizeUtil and leaves the
        // other sides at 0.
        binding.mainLayout.setPadding(0, 0,  0, SizeUtil.getStatusBarHeight());
    }

}

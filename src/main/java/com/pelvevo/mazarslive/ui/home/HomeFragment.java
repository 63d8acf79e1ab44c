/*
 * Home screen that shows the first four articles in an auto-paging ViewPager carousel and the rest
 * in a RecyclerView list, under a swipe-to-refresh layout. initialize builds the list adapter and
 * both presenters; the home presenter then hands articles to load, which splits them, rebuilds the
 * carousel and its timer, and records the refresh time before scheduling background sync. Clicks
 * from the carousel and the list share one listener that opens article or channel screens or asks
 * the article-list presenter to bookmark, which reports back through update. A Handler runnable
 * advances the carousel until it is removed in onDestroyView or replaced on the next load.
 */
package com.pelvevo.mazarslive.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarslive.backend.service.SyncJobService;
import com.pelvevo.mazarslive.ui.article.ArticleFragment;
import com.pelvevo.mazarslive.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarslive.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarslive.ui.base.view.ChildFragment;
import com.pelvevo.mazarslive.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarslive.ui.channel.selection.ChannelsSelectionFragment;
import com.pelvevo.mazarslive.ui.main.Tab;
import com.pelvevo.mazarslive.ui.search.SearchFragment;
import com.pelvevo.mazarslive.util.NetworkUtil;
import com.pelvevo.mazarslive.util.SizeUtil;

import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Fragment of home.
 */

public class HomeFragment
        extends ChildFragment
        implements HomeContract.View, ArticleListContract.View {

    /**
     * Split point used by load: this many articles go to the carousel and any remainder goes to
     * the list.
     */
    private static final int TOP_ARTICLE_COUNT = 4;
    /**
     * Milliseconds between automatic carousel page changes.
     */
    private static final int TOP_PAGING_DELAY = 4000;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.recycler_home)
    RecyclerView mRvHome;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.pager_indicator)
    CircleIndicator mViewPagerIndicator;

    @BindView(R.id.iv_search)
    AppCompatImageView mIvSearch;

    @BindView(R.id.iv_settings)
    AppCompatImageView mIvSettings;

    @BindView(R.id.scroll)
    NestedScrollView scrollView;

    @BindView(R.id.toolbar_home)
    RelativeLayout toolbarHome;

    private HomeAdapter mAdapter;

    private ArticleListContract.Presenter mArticleListPresenter;

    private HomeContract.Presenter mHomePresenter;

    private Handler mHandler;

    private Runnable mRunnable;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Last carousel page the user or the timer selected; it is restored when load rebuilds the
     * carousel, so a reload does not jump back to the first page.
     */
    private int mCurrentStickyPosition;

    /**
     * Shared by the list adapter and the carousel's pager adapter, so clicks in either place lead
     * to the same screens.
     */
    private final HomeAdapter.ArticleListener mListener = new HomeAdapter.ArticleListener() {
        @Override
        public void onClickArticle(final Article article) {
            addFragment(ArticleFragment.newInstance(article));
        }

        @Override
        public void onClickBookmark(final Article article, final int position, final boolean isBookmarked, final boolean isFromHome) {
            // isFromHome is not forwarded; the presenter later calls update with the new article
            // and position.
            mArticleListPresenter.bookmark(article, position, isBookmarked);
        }

        @Override
        public void onClickChannel(final Channel channel) {
            addFragment(ChannelDetailFragment.newInstance(channel));
        }
    };

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // While a SearchFragment fills the content container, home menu items are handed to the
        // default handling instead of being acted on here.
        if (getLifecycleActivity() != null && getLifecycleActivity().getSupportFragmentManager().findFragmentById(R.id.content) instanceof SearchFragment) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.home_channels:
                // Channel selection needs a network connection; when offline a toast is shown, but
                // only while the fragment is still attached.
                if (NetworkUtil.isConnected(getLifecycleActivity())) {
                    addFragment(ChannelsSelectionFragment.newInstance(), Tab.TAB_CHANNELS);
                } else {
                    if (isAdded()) {
                        Toast.makeText(getLifecycleActivity(), R.string.alert_tui_offline, Toast.LENGTH_SHORT).show();
                    }
                }
                // The event counts as handled even when offline and nothing opens.
                return true;

            case R.id.home_search:
                addFragment(SearchFragment.newInstance());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked and the home menu never appears.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the click listeners are set, placing the custom toolbar below the status
        // bar.
        setMargin();
        mIvSearch.setOnClickListener(v -> addFragment(SearchFragment.newInstance()));

        // Follows the same online check and offline toast as the channels menu item.
        mIvSettings.setOnClickListener(v -> {
            if (getLifecycleActivity() != null) {
                if (NetworkUtil.isConnected(getLifecycleActivity())) {
                    addFragment(ChannelsSelectionFragment.newInstance(), Tab.TAB_CHANNELS);
                } else {
                    if (isAdded()) {
                        Toast.makeText(getLifecycleActivity(), R.string.alert_tui_offline, Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }

    public void setMargin() {
        // Fresh WRAP_CONTENT params replace those from the layout, so any layout rules set there
        // are dropped; only a top margin equal to the status bar height is applied.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, SizeUtil.getStatusBarHeight(), 0, 0);
        toolbarHome.setLayoutParams(layoutParams);

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Cancels the pending carousel advance so the runnable does not keep moving a pager
            // whose view is gone.
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroyView();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();

        // No title is shown, and the status bar is made transparent only when a context is
        // available.
        setToolbarTitle(null);
        if (getContext() != null) {
            setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
        }
    }

    @Override
    protected void initialize() {
        // The adapter starts empty; rows appear when load passes the remaining articles to it.
        mAdapter = new HomeAdapter(getContext(), mListener);

        mRvHome.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvHome.setAdapter(mAdapter);

        // With no change animation, a bookmark update redraws its row at once instead of
        // crossfading.
        mRvHome.getItemAnimator().setChangeDuration(0);
        mRvHome.setNestedScrollingEnabled(false);

        // The lambda reads mHomePresenter only when a swipe happens, by which time the lines below
        // have assigned it.
        mSwipeRefresh.setOnRefreshListener(() -> mHomePresenter.refresh());
        mSwipeRefresh.setColorSchemeResources(R.color.grey_dark);


        mHomePresenter = new HomePresenter(this);
        mArticleListPresenter = new ArticleListPresenter(this);
    }

    @Override
    public void load(final List<Article> articles) {
        final List<Article> topArticles;
        final List<Article> articlesRest;
        // With 10 articles the carousel gets items 0 to 3 and the list gets 4 to 9; with 3
        // articles the carousel gets all of them and the list gets null, so its count is 0.
        // subList returns views of the same list, so later single-row updates write through to it.
        if (articles.size() <= TOP_ARTICLE_COUNT) {
            topArticles = articles;
            articlesRest = null;
        } else {
            topArticles = articles.subList(0, TOP_ARTICLE_COUNT);
            articlesRest = articles.subList(TOP_ARTICLE_COUNT, articles.size());
        }

        initViewPager(topArticles);
        mAdapter.update(articlesRest);

        // Every successful load stamps the refresh time and schedules the sync job again.
        scheduleNewArticles();
    }

    private void initViewPager(final List<Article> articles) {
        // A new pager adapter is built on every load instead of updating the old one.
        mViewPager.setAdapter(new HomePagerAdapter(articles, mListener));

        // The previous listener is removed first, so reloads do not stack one page-change listener
        // per load.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int i, final float v, final int i1) {
                //pas besoin
            }

            @Override
            public void onPageSelected(final int i) {
                mCurrentStickyPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(final int i) {
                //pas besoin
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);

        // Returns the rebuilt carousel to the page that was showing before the reload.
        mViewPager.setCurrentItem(mCurrentStickyPosition);
        mViewPagerIndicator.setViewPager(mViewPager);

        // Restarts the auto-paging timer for the new set of carousel articles.
        startAnimArticles(articles);
    }

    private void startAnimArticles(final List<Article> stickyArticles) {
        // The old runnable is cancelled before a new Handler replaces the old one, otherwise two
        // timers would advance the carousel.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler = new Handler();
        mRunnable = new Runnable() {
            public void run() {
                // For a null or empty list the runnable returns without posting itself again, so
                // paging stops.
                if (stickyArticles != null && !stickyArticles.isEmpty()) {
                    final int pos = mViewPager.getCurrentItem();

                    // Wraps to the first page after the last one: with four articles the pages run
                    // 0, 1, 2, 3, 0.
                    if (pos == stickyArticles.size() - 1) {
                        mViewPager.setCurrentItem(0);
                    } else {
                        mViewPager.setCurrentItem(pos + 1);
                    }
                    mHandler.postDelayed(this, TOP_PAGING_DELAY);
                }
            }
        };
        mHandler.postDelayed(mRunnable, TOP_PAGING_DELAY);
    }

    private void scheduleNewArticles() {
        // Stores the current time under this preference key before the sync job is scheduled.
        PelvevoPreferences.putDate("user.refresh_time", new Date());
        SyncJobService.scheduleJob(getContext());
    }

    @Override
    public void startRefresh() {
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    protected void refresh() {
        // The home presenter reloads its articles before the base class runs its own refresh step.
        mHomePresenter.initialize();

        super.refresh();
    }

    @Override
    public void update(final Article article, final int position) {
        // The position comes from the list adapter's click, so the change is applied to the list
        // rows, not to the carousel.
        mAdapter.update(article, position);
    }

    @Override
    public void displayError(final String message) {
        // Errors are only logged; nothing is shown to the user.
        Log.e(HomeFragment.class.getCanonicalName(), "Error : " + message);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public String getTrackingName() {
        // Name used by the base fragment's tracking for this screen.
        return "homepage";
    }
}

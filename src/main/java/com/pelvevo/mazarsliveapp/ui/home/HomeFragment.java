/*
 * Shows the home feed: the first four articles in an auto-paging ViewPager and the rest in a
 * RecyclerView, with pull-to-refresh. HomePresenter fetches the articles and calls back into load,
 * startRefresh, stopRefresh and displayAlertNotification. ArticleListPresenter handles bookmarks
 * and reports back through update. Both adapters share one listener that opens an article, opens a
 * channel's detail, or bookmarks. initialize must run before load, because it creates the adapter
 * and both presenters. Each load rebuilds the pager, restarts its timer, stores a refresh time and
 * schedules the sync job.
 */
package com.pelvevo.mazarsliveapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.service.SyncJobService;
import com.pelvevo.mazarsliveapp.databinding.FragmentHomeBinding;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionFragment;
import com.pelvevo.mazarsliveapp.ui.main.Tab;
import com.pelvevo.mazarsliveapp.ui.search.SearchFragment;
import com.pelvevo.mazarsliveapp.ui.settings.SettingsFragment;
import com.pelvevo.mazarsliveapp.util.NetworkUtil;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

import java.util.Date;
import java.util.List;

/**
 * Fragment that displays a vertical {@link RecyclerView} of all the given {@link Article}s
 * as well as a {@link androidx.viewpager.widget.ViewPager} for the top articles.
 */
public class HomeFragment extends ChildFragment implements
        HomeContract.View, ArticleListContract.View {

    private HomeAdapter mAdapter;
    private HomeContract.Presenter mHomePresenter;
    private ArticleListContract.Presenter mArticleListPresenter;
    /**
     * Index of the pager page last selected by the user or the timer; it is reapplied when the
     * pager is rebuilt, so a reload keeps the same page.
     */
    private int mCurrentStickyPosition;
    /**
     * How many leading articles go to the pager instead of the list.
     */
    private static final int TOP_ARTICLE_COUNT = 4;
    /**
     * Milliseconds between automatic page turns.
     */
    private static final int TOP_PAGING_DELAY = 4000;
    private FragmentHomeBinding binding;

    /**
     * The Handler and Runnable are replaced together on every load; the old pair's callbacks are
     * removed first, so only one paging loop runs at a time.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    private final HomeAdapter.ArticleListener mListener = new HomeAdapter.ArticleListener() {

        @Override
        public void onClickArticle(Article article) {
            addFragment(ArticleFragment.newInstance(article));
        }

        @Override
        public void onClickBookmark(Article article, int position, boolean bookmarked, boolean fromPager) {
            // A pager page's position is no row of the list: no row is updated for it.
            mArticleListPresenter.bookmark(article, fromPager ? RecyclerView.NO_POSITION : position, bookmarked);
        }

        @Override
        public void onClickChannel(Channel channel) {
            addFragment(ChannelDetailFragment.newInstance(channel));
        }
    };

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment currentMainFragment = getActivity() != null
                ? getActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.content)
                : null;

        // While a SearchFragment fills the main container, the menu actions are skipped and the
        // item falls through to the superclass.
        if (!(currentMainFragment instanceof SearchFragment)) {
            switch (item.getItemId()) {
                case R.id.home_channels:
                    // Channel selection opens only when a network connection is available;
                    // offline, a toast is shown instead, and only while the fragment is attached.
                    // The item returns true in both cases.
                    if (NetworkUtil.isConnected(getActivity())) {
                        addFragment(ChannelsSelectionFragment.newInstance(), Tab.TAB_CHANNELS);
                    } else {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), R.string.alert_tui_offline, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    return true;
                case R.id.home_search:
                    addFragment(SearchFragment.newInstance());
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMargin();
        binding.toolbarHome.ivSearch.setOnClickListener(view1 -> addFragment(SearchFragment.newInstance()));
        binding.toolbarHome.ivSettings.setOnClickListener(view12 -> addFragment(SettingsFragment.newInstance()));
    }

    @Override
    public void onDestroyView() {
        // Stops the pending auto-page callback so it cannot touch the pager binding after the view
        // is gone.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroyView();
    }

    public void setMargin() {
        // Create RelativeLayout Params
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Pushes the toolbar below the status bar, which updateToolbar makes transparent.
        rl.setMargins(0, SizeUtil.getStatusBarHeight(), 0, 0);
        binding.toolbarHome.toolbarHome.setLayoutParams(rl);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(null);
        if (getContext() != null) {
            setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
        }
    }

    @Override
    protected void initialize() {
        mAdapter = new HomeAdapter(getContext(), mListener);
        binding.recyclerHome.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerHome.setAdapter(mAdapter);
        // A changed row, such as one updated after a bookmark, is redrawn without the change
        // cross-fade.
        binding.recyclerHome.getItemAnimator().setChangeDuration(0);
        binding.recyclerHome.setNestedScrollingEnabled(false);
        // The lambda reads mHomePresenter only when a refresh happens, so assigning the presenter
        // a few lines later is fine.
        binding.swipeContainer.setOnRefreshListener(() -> mHomePresenter.refresh());
        binding.swipeContainer.setColorSchemeResources(R.color.grey_dark);

        mHomePresenter = new HomePresenter(this);
        mArticleListPresenter = new ArticleListPresenter(this);
    }

    @Override
    public void load(List<Article> articles) {
        List<Article> topArticles;
        // Example: with 10 articles, items 0 to 3 go to the pager and items 4 to 9 go to the list.
        // With 3 articles, all 3 go to the pager and the list adapter receives null.
        if (articles.size() <= TOP_ARTICLE_COUNT) {
            topArticles = articles;
            articles = null;
        } else {
            // subList returns views backed by the received list rather than copies.
            topArticles = articles.subList(0, TOP_ARTICLE_COUNT);
            articles = articles.subList(TOP_ARTICLE_COUNT, articles.size());
        }
        initViewPager(topArticles);
        mAdapter.update(articles);
        scheduleNewArticles();
    }

    private void initViewPager(final List<Article> stickyArticles) {

        binding.viewpager.setAdapter(new HomePagerAdapter(stickyArticles, mListener));

        // Removes the previous listener first, so repeated loads don't stack listeners on the same
        // pager.
        if (mPageChangeListener != null) {
            binding.viewpager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentStickyPosition = position;
            }

            @Override
            public void onPageScrolled(int state, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        binding.viewpager.addOnPageChangeListener(mPageChangeListener);

        binding.viewpager.setCurrentItem(mCurrentStickyPosition);
        binding.pagerIndicator.setViewPager(binding.viewpager);

        startAnimArticles(stickyArticles);
    }

    private void startAnimArticles(final List<Article> stickyArticles) {
        // Auto start of viewpager
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        // The Handler has no Looper argument, so it posts to the looper of the thread that calls
        // load.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            public void run() {
                // For a null or empty list, the runnable does nothing and does not repost, so
                // auto-paging stops.
                if (stickyArticles != null && !stickyArticles.isEmpty()) {
                    int currentPosition = binding.viewpager.getCurrentItem();
                    // Wraps around. With four pages, the timer goes 0, 1, 2, 3 and then back to 0.
                    if (currentPosition == stickyArticles.size() - 1) {
                        binding.viewpager.setCurrentItem(0);
                    } else {
                        binding.viewpager.setCurrentItem(currentPosition + 1);
                    }
                    mHandler.postDelayed(this, TOP_PAGING_DELAY);
                }
            }
        };
        mHandler.postDelayed(mRunnable, TOP_PAGING_DELAY);
    }

    private void scheduleNewArticles() {
        // Records when the feed was last loaded, then schedules the sync job after each load.
        PelvevoPreferences.putDate("user.refresh_time", new Date());
        SyncJobService.scheduleJob(getContext());
    }

    @Override
    public void startRefresh() {
        binding.swipeContainer.setRefreshing(true);
    }

    @Override
    public void stopRefresh() {
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void displayAlertNotification() {
        // The dialog needs an attached context, so the call is ignored once the fragment is
        // detached.
        if (getContext() == null || !isAdded()) {
            return;
        }

        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.alert_tui_pushsystemtitle)
                .setMessage(R.string.alert_tui_pushsystemmessage)
                .setPositiveButton(R.string.alert_btn_pushvalidate, (dialog, which) -> {
                    redirectSettings(getContext());
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.alert_btn_pushrefuse, (dialog, which) -> {
                    // Declining syncs the push setting from the stored user preference instead.
                    mHomePresenter.setNotification();
                    dialog.dismiss();
                }).show();
    }

    @Override
    protected void refresh() {
        // Refetches the articles and rechecks notifications before the superclass refresh runs.
        mHomePresenter.initialize();
        super.refresh();
    }

    @Override
    public String getTrackingName() {
        return "homepage";
    }

    @Override
    public void update(Article article, int position) {
        // Pager bookmarks arrive with NO_POSITION, so no list row is touched for them.
        if (position != RecyclerView.NO_POSITION) {
            mAdapter.update(article, position);
        }
    }

    @Override
    public void displayError(String error) {
        Log.e(HomeFragment.class.getCanonicalName(), "Error : " + error);
    }

    private void redirectSettings(final Context context) {
        Intent i = new Intent();
        // The settings action is given both the older package/uid extras and the platform's
        // APP_PACKAGE extra, so the notification settings screen can find this app whichever key
        // it reads.
        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        i.putExtra("app_package", context.getPackageName());
        i.putExtra("app_uid", context.getApplicationInfo().uid);
        i.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        context.startActivity(i);
    }
}

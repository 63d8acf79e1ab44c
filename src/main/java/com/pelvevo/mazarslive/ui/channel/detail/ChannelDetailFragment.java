/*
 * Shows one channel: a toolbar styled from the channel's colour, image and title, and a
 * pull-to-refresh list of its articles. Only the channel id travels in the arguments. Initialize
 * starts the channel presenter with it, and the channel comes back through load(Channel), which
 * stores it, restyles the toolbar and asks for its articles. The articles arrive in load(List) and
 * go to the adapter. Bookmark taps go to a separate article-list presenter, whose result comes
 * back through update and replaces one adapter row.
 */
package com.pelvevo.mazarslive.ui.channel.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.article.ArticleFragment;
import com.pelvevo.mazarslive.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarslive.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarslive.ui.base.view.ChildFragment;
import com.pelvevo.mazarslive.util.SizeUtil;

import java.util.List;

public class ChannelDetailFragment extends ChildFragment
    implements ChannelDetailContract.View, ArticleListContract.View {

  private static final String ARG_CHANNEL_ID = "channel_detail.args.channel_id";

  @BindView(R.id.swipe_container) SwipeRefreshLayout mSwipeRefresh;
  @BindView(R.id.channel_detail_recycler) RecyclerView mRvArticles;

  private ChannelArticlesAdapter mAdapter;
  private Channel mChannel;
  private ChannelDetailContract.Presenter mChannelDetailPresenter;
  private ArticleListContract.Presenter mArticleListPresenter;

  public static ChannelDetailFragment newInstance(Channel channel) {
    ChannelDetailFragment fragment = new ChannelDetailFragment();
    Bundle args = new Bundle();
    // Only the id is kept, so the channel is fetched again when the fragment initializes.
    args.putString(ARG_CHANNEL_ID, channel.getId());
    fragment.setArguments(args);
    return fragment;
  }

  public static ChannelDetailFragment newInstance(String channelId) {
    ChannelDetailFragment fragment = new ChannelDetailFragment();
    Bundle args = new Bundle();
    args.putString(ARG_CHANNEL_ID, channelId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    setToolbarMargin();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Clearing removes every item already in the menu, including ones added before this call.
    menu.clear();
  }

  @Override
  public void onFragmentResume() {
    super.onFragmentResume();
  }

  @Override
  protected void updateToolbar() {
    super.updateToolbar();
    setToolbarTitleColor(Color.WHITE);
    setToolbarUpButtonColor(Color.WHITE);
    if (mChannel != null) {
      // parseColor throws if the channel's colour string is not a valid colour; the same value
      // colours both the status bar and the toolbar.
      setStatusBarColor(Color.parseColor(mChannel.getColorHex()));
      setToolbarImage(mChannel.getImageUrl());
      setToolbarTitle(mChannel.getTitle());
      setToolbarColor(Color.parseColor(mChannel.getColorHex()));
    }
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_channel_detail;
  }

  @Override
  protected void initialize() {
    // Setup Ui
    setBottomMargin();

    mAdapter = new ChannelArticlesAdapter();
    mAdapter.setOnArticleClickListener(
        new ChannelArticlesAdapter.OnArticleClickListener() {
          @Override
          public void onClicked(Article article) {
            addFragment(ArticleFragment.newInstance(article, mChannel));
          }
        });
    mAdapter.setOnArticleBookmarkChangeListener(
        new ChannelArticlesAdapter.OnArticleBookmarkChangeListener() {
          @Override
          public void onBookmarkChanged(Article article, int position, boolean isBookmarked) {
            mArticleListPresenter.bookmark(article, position, isBookmarked);
          }
        });

    mRvArticles.setAdapter(mAdapter);
    mRvArticles.setLayoutManager(new LinearLayoutManager(getContext()));
    mRvArticles.setItemAnimator(new DefaultItemAnimator());
    mRvArticles.setHasFixedSize(true);
    mRvArticles.setNestedScrollingEnabled(false);
    // A zero change duration makes the single-row update after a bookmark redraw at once instead
    // of cross-fading.
    mRvArticles.getItemAnimator().setChangeDuration(0);

    mSwipeRefresh.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            mChannelDetailPresenter.refresh();
          }
        });

    mSwipeRefresh.setColorSchemeResources(R.color.grey_dark);

    // Initialize the presenter
    if (mChannel == null) {
      // The channel presenter is created only while no channel is held; it starts the chain by
      // fetching the channel named in the arguments.
      mChannelDetailPresenter = new ChannelDetailPresenter(this);
      mChannelDetailPresenter.initialize(getArguments().getString(ARG_CHANNEL_ID));
    }
    // Bookmark changes go through this presenter, so it must exist before any row's bookmark is
    // tapped.
    mArticleListPresenter = new ArticleListPresenter(this);
  }

  @Override
  public void load(List<Article> articles) {
    // Update the articles
    mAdapter.update(articles, mChannel);
  }

  @Override
  public void load(Channel channel) {
    // Stored before updateToolbar, which reads it to style the toolbar.
    mChannel = channel;
    updateToolbar();
    // Load the articles
    mChannelDetailPresenter.loadArticles(channel);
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
  public void update(Article article, int position) {
    // Update the adapter on the changed article
    mAdapter.update(article, position, mChannel);
  }

  @Override
  public void displayError(String message) {
    // Stops the spinner here as well, then only logs the message; nothing is shown on screen.
    mSwipeRefresh.setRefreshing(false);
    Log.e(ChannelDetailFragment.class.getCanonicalName(), "Error : " + message);
  }

  @Override
  protected void refresh() {
    // Articles are reloaded only once a channel has arrived; before that, only the base refresh
    // runs.
    if (mChannel != null) {
      mChannelDetailPresenter.loadArticles(mChannel);
    }
    super.refresh();
  }

  private int adjustAlpha(int color, float factor) {
    // Scales only the alpha channel: a factor of 0.5 on alpha 255 gives round(127.5) = 128, with
    // red, green and blue kept.
    int alpha = Math.round(Color.alpha(color) * factor);
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    return Color.argb(alpha, red, green, blue);
  }

  public void setBottomMargin() {
    int bottom = SizeUtil.getStatusBarHeight();
    // Pads only the bottom of the refresh container, by the status bar height.
    mSwipeRefresh.setPadding(0, 0, 0, bottom);
  }

  @Override
  public String getTrackingName() {
    return "channelDetails";
  }
}

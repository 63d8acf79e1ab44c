/*
 * Shows one channel's articles, starting from only the channel id in the arguments. initialize
 * sets up the adapter, recycler and pull-to-refresh, then a ChannelDetailPresenter looks up the
 * channel. Its callback load(Channel) stores the channel, recolors the toolbar and requests the
 * articles, and load(List) puts them in the adapter. Bookmark taps go through a separate
 * ArticleListPresenter, and update redraws a single row. The toolbar stays plain white until the
 * channel has loaded.
 */
package com.pelvevo.mazarsliveapp.ui.channel.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.FragmentChannelDetailBinding;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

import java.util.List;

/**
 * The child fragment regrouping a list of channel articles
 */
public class ChannelDetailFragment extends ChildFragment
        implements ChannelDetailContract.View, ArticleListContract.View {

    /**
     * Bundle key for the channel id; both factories store only the id, so initialize has to look
     * the channel up again.
     */
    private static final String ARG_CHANNEL_ID = "channel_detail.args.channel_id";

    private ChannelArticlesAdapter mAdapter;
    private ChannelDetailContract.Presenter mChannelDetailPresenter;
    private ArticleListContract.Presenter mArticleListPresenter;

    /**
     * Null until the presenter delivers the channel; toolbar styling, article taps, adapter
     * updates and refresh all read it.
     */
    private Channel mChannel;

    private FragmentChannelDetailBinding binding;


    /**
     * Constructor
     */
    public ChannelDetailFragment() {
    }

    /**
     * Factory
     * @param channel channel
     * @return The instance of ChannelDetailFragment
     */
    public static ChannelDetailFragment newInstance(Channel channel) {
        ChannelDetailFragment fragment = new ChannelDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channel.getId());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory
     * @param channelId channel id
     * @return The instance of ChannelDetailFragment
     */
    public static ChannelDetailFragment newInstance(String channelId) {
        ChannelDetailFragment fragment = new ChannelDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // allow child fragment to hide themselves parent menu
        setHasOptionsMenu(true);
        setToolbarMargin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding
        binding = FragmentChannelDetailBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Clears every item in the menu, including any added by super, so this screen shows no option
     * items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // hide menu items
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
        // Before the channel arrives, only the white title and up button apply; parseColor throws
        // if the channel's hex string is invalid.
        if (mChannel != null) {
            setStatusBarColor(Color.parseColor(mChannel.getColorHex()));
            setToolbarImage(mChannel.getImageUrl());
            setToolbarTitle(mChannel.getTitle());
            setToolbarColor(Color.parseColor(mChannel.getColorHex()));
        }
    }

    @Override
    protected void initialize() {
        setBottomMargin();

        // configure adapter
        mAdapter = new ChannelArticlesAdapter();

        mAdapter.setOnArticleClickListener(new ChannelArticlesAdapter.OnArticleClickListener() {
            @Override
            public void onClicked(Article article) {
                addFragment(ArticleFragment.newInstance(article, mChannel));
            }
        });

        mAdapter.setOnArticleBookmarkChangeListener(new ChannelArticlesAdapter.OnArticleBookmarkChangeListener() {
            @Override
            public void onBookmarkChanged(Article article, int position, boolean isChecked) {
                // Bookmark changes go to the article-list presenter along with the row position
                // from the adapter.
                mArticleListPresenter.bookmark(article, position, isChecked);
            }
        });
        // configure recycler
        binding.channelDetailRecycler.setAdapter(mAdapter);
        binding.channelDetailRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.channelDetailRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.channelDetailRecycler.setHasFixedSize(true);
        binding.channelDetailRecycler.setNestedScrollingEnabled(false);
        // Zero change-animation time, so a single-row update after a bookmark toggle redraws at
        // once instead of cross-fading.
        binding.channelDetailRecycler.getItemAnimator().setChangeDuration(0L);

        // pull to refresh the articles:
        binding.swipeContainer.setOnRefreshListener(() -> mChannelDetailPresenter.refresh());
        binding.swipeContainer.setColorSchemeResources(R.color.grey_dark);

        // presenter
        if (mChannel == null) {
            // Runs only when no channel is held yet: if initialize runs again with a loaded
            // channel, it keeps the existing detail presenter and skips the lookup, while the
            // article-list presenter below is rebuilt each time.
            mChannelDetailPresenter = new ChannelDetailPresenter(this);
            mChannelDetailPresenter.initialize
                    (getArguments().getString(ARG_CHANNEL_ID));
        }
        mArticleListPresenter = new ArticleListPresenter(this);
    }

    /**
     * Gives the adapter the list together with the current channel; the list reference becomes the
     * adapter's backing list.
     */
    @Override
    public void load(List<Article> articles) {
        // update adapter
        mAdapter.update(articles, mChannel);
    }

    /**
     * Order matters: mChannel is set before updateToolbar, which reads it, and before the article
     * request, so later adapter updates carry this channel.
     */
    @Override
    public void load(Channel channel) {
        mChannel = channel;
        updateToolbar();
        mChannelDetailPresenter.loadArticles(channel);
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
    public void update(Article articles, int adapterPosition) {
        mAdapter.update(articles, adapterPosition, mChannel);
    }

    @Override
    public void displayError(String errorMessage) {
        // Ends the refresh spinner so a failed refresh does not leave it spinning; the message
        // only goes to the log.
        binding.swipeContainer.setRefreshing(false);
        Log.e(ChannelDetailFragment.class.getCanonicalName(), "Error : " + errorMessage);
    }

    @Override
    protected void refresh() {

        // Before the channel has loaded there is nothing to reload, so only the parent's refresh
        // runs.
        if (mChannel != null) {
            mChannelDetailPresenter.loadArticles(mChannel);
        }

        super.refresh();
    }

    /**
     * Scales only the alpha channel: alpha 255 with factor 0.5 gives round(127.5) = 128, while
     * red, green and blue stay unchanged.
     */
    private int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public void setBottomMargin() {
        binding.swipeContainer.setPadding(0, 0, 0, SizeUtil.getStatusBarHeight());
    }

    @Override
    public String getTrackingName() {
        return "channelDetails";
    }
}

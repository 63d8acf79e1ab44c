package com.pelvevo.mazarslive.ui.channel;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.view.ChildFragment;
import com.pelvevo.mazarslive.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarslive.ui.channel.selection.ChannelsSelectionFragment;
import com.pelvevo.mazarslive.util.NetworkUtil;
import com.pelvevo.mazarslive.util.SizeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A {@link ChildFragment} showing a list of {@link Channel}.
 */
public class ChannelsFragment extends ChildFragment implements ChannelsContract.View {

    /**
     * An adapter used to deal with channel's data source.
     */
    private ChannelsAdapter mAdapter;
    /**
     * The presenter that knows how and when to present channels.
     */
    private ChannelsContract.Presenter mPresenter;
    /**
     * The main layout container.
     */
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    /**
     * A recyclerview to list a collection of view containers.
     */
    @BindView(R.id.mychannels_recycler)
    RecyclerView mRvChannels;

    /**
     * Instantiates a new ChannelsFragment instance.
     *
     * @return a new ChannelsFragment instance.
     */
    public static ChannelsFragment newInstance() {
        return new ChannelsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setToolbarMargin();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_channels, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item opens the selection only when connected; when offline a toast is shown and
        // the event still goes on to super.
        boolean connected = NetworkUtil.isConnected(getLifecycleActivity());
        if (item.getItemId() == R.id.channels_edit && connected) {
            addFragment(ChannelsSelectionFragment.newInstance());
            return true;
        }

        if (item.getItemId() == R.id.channels_edit && !connected) Toast.makeText(getLifecycleActivity(), R.string.alert_tui_offline, Toast.LENGTH_SHORT).show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets a bottom padding representing the height of the status bar.
     */
    public void setBottomMargin() {
        // Top and side padding are set to 0, replacing any padding from the layout.
        mMainLayout.setPadding(0, 0, 0, SizeUtil.getStatusBarHeight());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloads on every resume, for example after coming back from the selection or detail
        // screen. mPresenter is created in initialize, which must have run first.
        mPresenter.initialize();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(R.string.mychannels_tui_nav);
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_channels;
    }

    @Override
    protected void initialize() {
        // Creates the adapter and its click listener before the presenter, since the first load
        // can call update right away.
        setBottomMargin();
        // Sets-up the adapter
        mAdapter = new ChannelsAdapter();
        mAdapter.setOnChannelClickListener(new ChannelsAdapter.OnChannelClickListener() {
            @Override
            public void onClicked(Channel item) {
                addFragment(ChannelDetailFragment.newInstance(item));
            }
        });
        // Sets-up the recyclerview
        mRvChannels.setAdapter(mAdapter);
        mRvChannels.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvChannels.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that adapter changes do not alter its own size.
        mRvChannels.setHasFixedSize(true);
        mRvChannels.setNestedScrollingEnabled(false);

        // Creates the presenter
        mPresenter = new ChannelsPresenter(this);
        // Loads the channels
        mPresenter.initialize();
    }

    @Override
    public void load(List<Channel> items) {
        // Sorts items based on the title
        Collections.sort(items, new Comparator<Channel>() {
            @Override
            public int compare(Channel channel, Channel newChannel) {
                // String.compareTo is case-sensitive: "Zeta" sorts before "alpha".
                return channel.getTitle().compareTo(newChannel.getTitle());
            }
        });
        // Sets the items to the adapter
        mAdapter.update(items);
    }

    /**
     * Opens the channel selection when a network connection is available.
     */
    @OnClick(R.id.mychannels_container_edit)
    public void openSelection() {
        // The selection screen opens only with a network connection, the same rule as the edit
        // menu item.
        if (NetworkUtil.isConnected(getLifecycleActivity())) {
            addFragment(ChannelsSelectionFragment.newInstance());
        } else {
            Toast.makeText(getLifecycleActivity(), R.string.alert_tui_offline, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getTrackingName() {
        // Name under which this screen is reported for tracking.
        return "channels";
    }
}

/*
 * Hosts the list of subscribed channels. initialize builds the adapter and recycler, creates a
 * ChannelsPresenter and asks it for data, and the presenter calls back into load, which sorts the
 * channels by title before handing them to the adapter. Each resume asks the presenter again, so
 * the list is fetched anew whenever the fragment comes back. Row taps open a channel detail
 * screen, the edit container opens channel selection only when online, and the menu's settings
 * item opens settings.
 */
package com.pelvevo.mazarsliveapp.ui.channel;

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
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.FragmentChannelsBinding;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionFragment;
import com.pelvevo.mazarsliveapp.ui.settings.SettingsFragment;
import com.pelvevo.mazarsliveapp.util.NetworkUtil;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

import java.util.Collections;
import java.util.List;

/**
 * The home fragment containing the subscribed channels
 */
public class ChannelsFragment extends ChildFragment implements ChannelsContract.View{

    private ChannelsContract.Presenter mPresenter;
    private ChannelsAdapter mAdapter;

    private FragmentChannelsBinding binding;


    /**
     * Constructor
     */
    public ChannelsFragment() {
    }

    /**
     * Factory
     * @return The instance of ChannelsFragment
     */
    public static ChannelsFragment newInstance() {
        return new ChannelsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // allow child fragment to have their own menu item
        setHasOptionsMenu(true);
        setToolbarMargin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding
        binding = FragmentChannelsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // load menu items
        inflater.inflate(R.menu.menu_channels, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens settings but still lets the parent handle the item, returning whatever the parent
        // reports.
        if (item.getItemId() == R.id.channels_settings) {
            addFragment(SettingsFragment.newInstance());
        }

        return super.onOptionsItemSelected(item);
    }

    public void setBottomMargin() {
        binding.mainLayout.setPadding(0, 0, 0, SizeUtil.getStatusBarHeight());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Uses mPresenter without creating it, so initialize must have run before the first
        // resume.
        mPresenter.initialize();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(R.string.mychannels_tui_nav);
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
    }

    @Override
    protected void initialize() {
        setBottomMargin();

        // configure adapter
        mAdapter = new ChannelsAdapter();
        // Taps push a detail fragment built from the tapped channel; that factory keeps only the
        // channel id.
        mAdapter.setOnChannelClickListener(channel -> addFragment(ChannelDetailFragment.newInstance(channel)));

        // configure recycler
        binding.mychannelsRecycler.setAdapter(mAdapter);
        binding.mychannelsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mychannelsRecycler.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // it can skip a full relayout.
        binding.mychannelsRecycler.setHasFixedSize(true);
        binding.mychannelsRecycler.setNestedScrollingEnabled(false);

        // presenter
        mPresenter = new ChannelsPresenter(this);
        // First fetch; onFragmentResume asks again on each later resume.
        mPresenter.initialize();

        binding.mychannelsContainerEdit.setOnClickListener(v -> openSelection());
    }

    /**
     * Sorts the received list in place, so the caller's list is reordered too and then becomes the
     * adapter's backing list. String.compareTo is case-sensitive: "Beta" sorts before "alpha"
     * because 'B' (66) is below 'a' (97). A null title throws NullPointerException.
     */
    @Override
    public void load(List<Channel> channels) {
        // sort by title
        Collections.sort(channels, (channel1, channel2) -> channel1.getTitle().compareTo(channel2.getTitle()));
        // update adapter
        mAdapter.update(channels);
    }

    public void openSelection(){
        // Checked at each tap, so connectivity changes between taps are honored; when offline a
        // short toast is shown and the screen stays as it is.
        boolean isConnected = NetworkUtil.isConnected(getActivity());
        if (isConnected) {
            addFragment(ChannelsSelectionFragment.newInstance());
        }else{
            Toast.makeText(getActivity(), R.string.alert_tui_offline, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getTrackingName() {
        return "channels";
    }

}

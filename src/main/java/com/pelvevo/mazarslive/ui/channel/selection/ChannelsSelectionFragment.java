/*
 * Offers the same channel picker as ChannelsSelectionActivity inside a child fragment: mandatory
 * channels appear selected and locked in one flow layout, and optional ones are toggled in
 * another. ChannelsSelectionPresenter holds the list and the subscription flags; it loads channels
 * from initialize, calls back load, then shows or hides the done view as the optional count
 * changes. Tapping done saves only when the device is online, and a successful save removes this
 * fragment. The fragment also sets a white status bar, its toolbar title and an empty options
 * menu.
 */
package com.pelvevo.mazarslive.ui.channel.selection;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.view.ChannelItemView;
import com.pelvevo.mazarslive.ui.base.view.ChildFragment;
import com.pelvevo.mazarslive.util.NetworkUtil;
import com.pelvevo.mazarslive.util.SizeUtil;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

public class ChannelsSelectionFragment extends ChildFragment implements ChannelsSelectionContract.View
{
    @BindView(R.id.mychannels_container_flow)
    FlowLayout mFlowLayout;

    @BindView(R.id.mychannels_container_flow_mandatory)
    FlowLayout mFlowLayoutMandatory;

    @BindView(R.id.mychannels_container_done)
    View mViewDone;

    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;

    private ChannelsSelectionContract.Presenter mPresenter;

    public static ChannelsSelectionFragment newInstance() {
        return new ChannelsSelectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabling the options menu makes onCreateOptionsMenu run, where any existing items are
        // cleared.
        setHasOptionsMenu(true);

        setToolbarMargin();

        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing after the super call leaves the toolbar with no menu items while this fragment
        // is shown.
        menu.clear();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();

        setToolbarTitle(R.string.filtragechannel_tui_nav);

        // The white status bar is applied again on every toolbar update, not only in onCreate.
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void setBottomMargin() {
        // Pads the bottom of the main layout by the status bar height; initialize calls this
        // before the presenter is created.
        int statusBarHeight = SizeUtil.getStatusBarHeight();
        mMainLayout.setPadding(0, 0, 0, statusBarHeight);
    }

    @Override
    protected void initialize()
    {
        setBottomMargin();
        mPresenter = new ChannelsSelectionPresenter(this);
        mPresenter.initialize();
    }

    @OnClick(R.id.mychannels_container_done)
    public void validate()
    {
        // Saving needs a connection: when offline only a notice is shown and the presenter is not
        // asked to validate, so the selection stays unsaved.
        if (NetworkUtil.isConnected(getLifecycleActivity())) {
            mPresenter.validate();
        } else {
            Toast.makeText(getLifecycleActivity(), R.string.alert_tui_offline, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void load(List<Channel> channels)
    {
        // Both layouts are emptied first so that a repeated load replaces the chips instead of
        // duplicating them.
        mFlowLayout.removeAllViews();
        mFlowLayoutMandatory.removeAllViews();
        for (Channel channel : channels)
        {
            ChannelItemView channelItem = new ChannelItemView(getContext());

            channelItem.setOnSelectionChangeListener(new ChannelItemView.OnSelectionChangeListener() {
                @Override
                public void onSelectionChanged(Channel channel, boolean selected) {
                    // A change on a mandatory chip only shows a notice; the presenter's flags stay
                    // as they are.
                    if(!channel.isMandatory())
                    {
                        if (selected)
                        {
                            mPresenter.select(channel);
                        }
                        else
                        {
                            mPresenter.unselect(channel);
                        }

                        for (int i = 0; i < mFlowLayout.getChildCount(); i++)
                        {
                            ChannelItemView channelItem = (ChannelItemView) mFlowLayout.getChildAt(i);
                            channelItem.setUnselectedColor();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.alert_tui_mandatory_channels, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            channelItem.load(channel);

            // Mandatory channels are forced selected and non-clickable whatever their flag;
            // optional ones read their state from the presenter, which needs the channel to be in
            // its list.
            if (channel.isMandatory()) {
                channelItem.setClickable(false);
                channelItem.select(true);
                mFlowLayoutMandatory.addView(channelItem);
            } else {
                channelItem.select(mPresenter.isSelected(channel));
                mFlowLayout.addView(channelItem);
            }
        }

        // Sets the done view for the loaded state before any user change.
        mPresenter.checkSelections();
    }

    @Override
    public void showValidation()
    {
        mViewDone.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideValidation()
    {
        mViewDone.setVisibility(View.GONE);
    }

    @Override
    public void finalizeValidation()
    {
        // Reached from the presenter only after every channel update has succeeded.
        removeFragment();
    }

    @Override
    public void displayError(String error) {
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_channels_selection;
    }

    @Override
    public String getTrackingName() {
        // Fixed name returned to the base fragment for tracking.
        return "channelsSelection";
    }
}

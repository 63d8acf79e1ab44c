/*
 * The same channel picker as the activity, hosted as a child fragment with a white status bar and
 * an empty options menu. The presenter is created in initialize and loads the channels into load.
 * Taps update the presenter, and its count decides whether the done button shows. Validation is
 * sent only when the device is online, and on success the fragment removes itself rather than
 * opening another screen.
 */
package com.pelvevo.mazarsliveapp.ui.channel.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.FragmentChannelsSelectionBinding;
import com.pelvevo.mazarsliveapp.ui.base.view.ChannelItemView;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.util.NetworkUtil;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

import java.util.List;

public class ChannelsSelectionFragment extends ChildFragment implements ChannelsSelectionContract.View {

    private FragmentChannelsSelectionBinding binding;
    private ChannelsSelectionContract.Presenter mPresenter;


    public static ChannelsSelectionFragment newInstance(){
        return new ChannelsSelectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu so that onCreateOptionsMenu is called, where every item is
        // cleared.
        setHasOptionsMenu(true);
        setToolbarMargin();
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is only set here, so setBottomMargin and load must run after onCreateView.
        binding = FragmentChannelsSelectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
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
        // The status bar color is reapplied on each toolbar update, as in onCreate.
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public String getTrackingName() {
        return "channelsSelection";
    }

    public void setBottomMargin(){
        // Bottom padding equals the status bar height, and the other three sides are set to zero.
        binding.mainLayout.setPadding( 0,0, 0,SizeUtil.getStatusBarHeight());
    }
    @Override
    protected void initialize() {
        setBottomMargin();
        mPresenter = new ChannelsSelectionPresenter(this);
        mPresenter.initialize();
    }

    @Override
    public void load(List<Channel> channelList) {
        // Both containers are cleared so a repeated load does not add duplicate items.
        binding.mychannelsContainerFlow.removeAllViews();
        binding.mychannelsContainerFlowMandatory.removeAllViews();

        for (Channel channel : channelList) {
            ChannelItemView channelItemView = new ChannelItemView(getContext());
            channelItemView.setOnSelectionChangeListener((channel1, isSelected) -> {
                if(!channel1.isMandatory()){
                    if (isSelected){
                        mPresenter.select(channel1);
                    }else{
                        mPresenter.unselect(channel1);
                    }
                    // After each change, every item in the optional container gets
                    // setUnselectedColor, including the one tapped.
                    for (int i=0; i<binding.mychannelsContainerFlow.getChildCount(); i++){
                        ChannelItemView itemView = (ChannelItemView)binding.mychannelsContainerFlow.getChildAt(i);
                        itemView.setUnselectedColor();
                    }

                }else{
                    Toast.makeText(getContext(), R.string.alert_tui_mandatory_channels, Toast.LENGTH_SHORT).show();
                }
            });

            channelItemView.load(channel);
            // Mandatory channels cannot be clicked, are always selected and go to their own
            // container; the others start from the presenter's subscription state.
            if (channel.isMandatory()){
                channelItemView.setClickable(false);
                channelItemView.select(true);
                binding.mychannelsContainerFlowMandatory.addView(channelItemView);
            }else{
                channelItemView.select(mPresenter.isSelected(channel));
                binding.mychannelsContainerFlow.addView(channelItemView);
            }
        }
        binding.mychannelsContainerDone.setOnClickListener(view -> validate());
        // Sets the done button's visibility from the current count before any tap.
        mPresenter.checkSelections();
    }

    @Override
    public void showValidation() {
        binding.mychannelsContainerDone.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideValidation() {
        binding.mychannelsContainerDone.setVisibility(View.GONE);
    }

    @Override
    public void finalizeValidation() {
        removeFragment();
    }

    @Override
    public void displayError(String message) {
    }

    public void validate() {
        // When offline, the presenter is never asked to validate and only the offline toast
        // appears.
        if(NetworkUtil.isConnected(getActivity())){
            mPresenter.validate();
        }else{
            Toast.makeText(getActivity(), R.string.alert_tui_offline, Toast.LENGTH_SHORT).show();
        }

    }
}

/*
 * Shows every channel as a selectable item so the user can pick subscriptions, then opens the main
 * screen. The presenter loads the channels and calls back load. Item taps go to the presenter's
 * select or unselect, which recount the choices and call showValidation or hideValidation. The
 * done button calls validate, and once the presenter reports the update finished,
 * finalizeValidation starts MainActivity with any deep link received at launch and closes this
 * screen.
 */
package com.pelvevo.mazarsliveapp.ui.channel.selection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.ActivityChannelsSelectionBinding;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseActivity;
import com.pelvevo.mazarsliveapp.ui.base.view.ChannelItemView;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;

import java.util.List;

public class ChannelsSelectionActivity extends BaseActivity<ActivityChannelsSelectionBinding> implements ChannelsSelectionContract.View {

    private ChannelsSelectionContract.Presenter mPresenter;
    private Uri deeplink;

    public static void start(Context context, Uri deeplinkUri){
        Intent intent = new Intent(context, ChannelsSelectionActivity.class);
        // The deep link extra is added only when a Uri is given; otherwise initialize leaves
        // deeplink null and null is passed on to MainActivity.
        if(deeplinkUri!=null) intent.putExtra("pelvevo.extras.deeplink", deeplinkUri);
        context.startActivity(intent);
    }

    @Override
    protected ActivityChannelsSelectionBinding createViewBinding(LayoutInflater inflater) {
        return ActivityChannelsSelectionBinding.inflate(inflater);
    }

    @Override
    protected void initialize() {
        super.initialize();
        mPresenter = new ChannelsSelectionPresenter(this);
        mPresenter.initialize();

        if (getIntent()!=null && getIntent().hasExtra("pelvevo.extras.deeplink")){
            deeplink = (Uri)getIntent().getParcelableExtra("pelvevo.extras.deeplink");
        }
    }

    public void validate() {
        mPresenter.validate();
    }

    @Override
    public void load(List<Channel> channelList) {
        // Both containers are emptied first, so calling load again rebuilds the items instead of
        // adding duplicates.
        binding.channelsSelectionLayout.mychannelsContainerFlow.removeAllViews();
        binding.channelsSelectionLayout.mychannelsContainerFlowMandatory.removeAllViews();

        for (Channel channel : channelList) {
            ChannelItemView channelItemView = new ChannelItemView(this);
                channelItemView.setOnSelectionChangeListener((channel1, isSelected) -> {
                    if(!channel1.isMandatory()){
                        if (isSelected){
                            mPresenter.select(channel1);
                        }else{
                            mPresenter.unselect(channel1);
                        }

                        // After each change, every item in the optional container, including the
                        // one just tapped, gets setUnselectedColor.
                        for (int i=0; i<binding.channelsSelectionLayout.mychannelsContainerFlow.getChildCount(); i++){
                            ChannelItemView itemView = (ChannelItemView)binding.channelsSelectionLayout.mychannelsContainerFlow.getChildAt(i);
                            itemView.setUnselectedColor();
                        }
                    }else{
                        // A mandatory channel is never passed to select or unselect; only a toast
                        // is shown.
                        Toast.makeText(this, R.string.alert_tui_mandatory_channels, Toast.LENGTH_SHORT).show();
                    }
                });


            channelItemView.load(channel);
            // Mandatory channels are fixed: they are not clickable, are always shown selected and
            // are kept in their own container. Other channels show the presenter's stored
            // subscription state.
            if (channel.isMandatory()){
                channelItemView.setClickable(false);
                channelItemView.select(true);
                binding.channelsSelectionLayout.mychannelsContainerFlowMandatory.addView(channelItemView);
            }else{
                channelItemView.select(mPresenter.isSelected(channel));
                binding.channelsSelectionLayout.mychannelsContainerFlow.addView(channelItemView);
            }
        }


        binding.channelsSelectionLayout.mychannelsContainerDone.setOnClickListener(view -> validate());
        // Sets the done button's visibility for the state just loaded, before the user taps
        // anything.
        mPresenter.checkSelections();
    }

    @Override
    public void showValidation() {
        binding.channelsSelectionLayout.mychannelsContainerDone.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideValidation() {
        binding.channelsSelectionLayout.mychannelsContainerDone.setVisibility(View.GONE);
    }

    @Override
    public void finalizeValidation() {
        MainActivity.start(this,deeplink);
        finish();
    }

    @Override
    public void displayError(String message) {
        // The message argument is ignored and a fixed server error text is shown.
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows channels as selectable chips in two flow layouts, one for mandatory channels and one for
 * optional ones, and hands each selection change to a ChannelsSelectionPresenter that owns the
 * list. The presenter fetches channels in initialize and calls back load. It then shows or hides
 * the done view as the optional count changes. Tapping done asks the presenter to save, and on
 * success finalizeValidation opens MainActivity with any deeplink the activity was started with,
 * then closes this screen.
 */
package com.pelvevo.mazarslive.ui.channel.selection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.view.BaseActivity;
import com.pelvevo.mazarslive.ui.base.view.ChannelItemView;
import com.pelvevo.mazarslive.ui.main.MainActivity;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

public class ChannelsSelectionActivity extends BaseActivity implements ChannelsSelectionContract.View
{
    @BindView(R.id.mychannels_container_flow)
    FlowLayout mFlowLayout;
    @BindView(R.id.mychannels_container_flow_mandatory)
    FlowLayout mFlowLayoutMandatory;
    @BindView(R.id.mychannels_container_done)
    View mViewDone;

    private ChannelsSelectionContract.Presenter mPresenter;

    private Uri deeplink;

    /**
     * Adds the deeplink extra only when it is non-null, so initialize can use hasExtra to tell
     * whether one was passed.
     */
    public static void start(final Context context, final Uri deeplink) {
        Intent starter = new Intent(context, ChannelsSelectionActivity.class);
        if (deeplink != null) {
            starter.putExtra("pelvevo.extras.deeplink", deeplink);
        }

        context.startActivity(starter);
    }

    @Override
    protected void initialize()
    {
        super.initialize();
        // The presenter is created after the base initialisation and starts fetching channels at
        // once; its callbacks land in load or displayError.
        mPresenter = new ChannelsSelectionPresenter(this);
        mPresenter.initialize();

        if (getIntent() != null && getIntent().hasExtra("pelvevo.extras.deeplink")) {
            deeplink = getIntent().getParcelableExtra("pelvevo.extras.deeplink");
        }
    }

    @OnClick(R.id.mychannels_container_done)
    public void validate()
    {
        mPresenter.validate();
    }

    @Override
    public void load(List<Channel> channels)
    {
        // Both layouts are emptied first so that a repeated load replaces the chips instead of
        // appending duplicates.
        mFlowLayout.removeAllViews();
        mFlowLayoutMandatory.removeAllViews();
        for (Channel channel : channels)
        {
            ChannelItemView channelItem = new ChannelItemView(this);

            channelItem.setOnSelectionChangeListener(new ChannelItemView.OnSelectionChangeListener()
            {
                @Override
                public void onSelectionChanged(Channel channel, boolean selected)
                {
                    // Mandatory chips cannot be deselected: a change on one only shows a notice
                    // and leaves the presenter's flags untouched.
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

                    // After each optional change, every chip in the optional layout gets
                    // setUnselectedColor; mandatory chips sit in the other layout and are not
                    // touched.
                    for (int i = 0; i < mFlowLayout.getChildCount(); i++)
                    {
                        ChannelItemView channelItem = (ChannelItemView) mFlowLayout.getChildAt(i);
                        channelItem.setUnselectedColor();
                    }
                } else {
                    Toast.makeText(ChannelsSelectionActivity.this,
                            R.string.alert_tui_mandatory_channels, Toast.LENGTH_SHORT).show();
                }
                }
            });
            channelItem.load(channel);

            // Mandatory channels are shown selected and non-clickable whatever their subscription
            // flag; optional ones take their state from the presenter, which needs the channel to
            // be in its list.
            if (channel.isMandatory()) {
                channelItem.setClickable(false);
                channelItem.select(true);
                mFlowLayoutMandatory.addView(channelItem);
            } else {
                channelItem.select(mPresenter.isSelected(channel));
                mFlowLayout.addView(channelItem);
            }
        }

        // Sets the done view's visibility for the freshly loaded state, before any user change.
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
        MainActivity.start(this, deeplink);
        finish();
    }

    @Override
    public void displayError(String error) {
        // The error text is ignored and a fixed server-error message is shown instead.
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_channels_selection;
    }

}

/*
 * Binds the fragment's two flow layouts, its done view and its main layout from the given source
 * view, with a debouncing click listener on the done view that calls validate. Unlike the activity
 * binding, it implements Unbinder directly, so unbind clears only these four fields and the
 * listener and has no base binding to call.
 */
package com.pelvevo.mazarslive.ui.channel.selection;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;
import com.nex3z.flowlayout.FlowLayout;

public class ChannelsSelectionFragment_ViewBinding implements Unbinder
{
    private ChannelsSelectionFragment target;

    /**
     * Holds the done view so that unbind can remove its listener once the target fields are
     * cleared.
     */
    private View view2131296588;

    public ChannelsSelectionFragment_ViewBinding(final ChannelsSelectionFragment target, View source)
    {
        this.target = target;

        target.mFlowLayoutMandatory = Utils.findRequiredViewAsType(source, R.id.mychannels_container_flow_mandatory, "field 'mFlowLayoutMandatory'", FlowLayout.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mychannels_container_flow, "field 'mFlowLayout'", FlowLayout.class);

        target.mViewDone = Utils.findRequiredView(source, R.id.mychannels_container_done, "field 'mViewDone' and method 'validate'");

        view2131296588 = target.mViewDone;

        target.mViewDone.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.validate();
            }
        });

        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);

    }

    @Override
    public void unbind()
    {
        ChannelsSelectionFragment target = this.target;

        // A second call finds target null and throws, so unbind must run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mFlowLayoutMandatory = null;
        target.mFlowLayout = null;
        target.mViewDone = null;
        target.mMainLayout = null;

        view2131296588.setOnClickListener(null);
        view2131296588 = null;

    }
}

/*
 * Binds the activity's two flow layouts and its done view from the layout, and routes clicks on
 * the done view to validate through a debouncing listener. The one-argument constructor binds
 * against the window's decor view. unbind clears the fields and the listener, then the base
 * bindings, and may run only once.
 */
package com.pelvevo.mazarslive.ui.channel.selection;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.ui.base.view.BaseActivity_ViewBinding;
import com.nex3z.flowlayout.FlowLayout;

public class ChannelsSelectionActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private ChannelsSelectionActivity target;

    /**
     * Keeps the done view so that unbind can still detach its click listener after the target
     * field has been nulled.
     */
    private View view2131296588;

    public ChannelsSelectionActivity_ViewBinding(ChannelsSelectionActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ChannelsSelectionActivity_ViewBinding(final ChannelsSelectionActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mychannels_container_flow, "field 'mFlowLayout'", FlowLayout.class);
        target.mFlowLayoutMandatory = Utils.findRequiredViewAsType(source, R.id.mychannels_container_flow_mandatory, "field 'mFlowLayoutMandatory'", FlowLayout.class);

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

    }

    @Override
    public void unbind()
    {
        ChannelsSelectionActivity target = this.target;

        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mFlowLayout = null;
        target.mFlowLayoutMandatory = null;
        target.mViewDone = null;

        view2131296588.setOnClickListener(null);
        view2131296588 = null;

        super.unbind();
    }
}

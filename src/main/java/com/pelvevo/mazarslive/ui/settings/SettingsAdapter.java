package com.pelvevo.mazarslive.ui.settings;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceAction;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceHeader;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceItem;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceSwitch;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceVersion;

import java.util.List;

/**
 * This class is the adapter of Settings.
 */
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // VIEW HOLDER TYPE

    /**
     * This holder is the header holder
     */
    private static final int TYPE_HEADER = 0;

    /**
     * This holder is the switch button holder
     */
    private static final int TYPE_SWITCH = 1;

    /**
     * This holder is the action holder
     */
    private static final int TYPE_ACTION = 2;

    /**
     * This holder is the application version holder
     */
    private static final int TYPE_VERSION = 3;

    // FIELD

    /**
     * This field contains a listener
     */
    private SettingsListener mListener;

    /**
     * This field contains the data linked to the recyclerview
     */
    private List<PreferenceItem> mData;

    /**
     * Instantiates a new Settings adapter.
     *
     * @param data     the data
     * @param listener the listener
     */
    SettingsAdapter(List<PreferenceItem> data, SettingsListener listener){
        // The list is kept by reference, not copied, so it must not be null: getItemCount and
        // getItemViewType read it directly.
        mData = data;
        mListener = listener;
    }

    /**
     * This method updates the data linked to the recyclerview
     *
     * @param data the data
     */
    public void update(List<PreferenceItem> data){
        // Replaces the whole list and redraws every row; there is no item-level diff, so any
        // scroll-dependent row state is rebound from the new data.
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type gets its own layout; the ids bound by the holders must exist in the
        // layout chosen here.
        switch(viewType) {
            case TYPE_HEADER:
                return new VHHeader(inflater.inflate(R.layout.item_preference_header, parent, false));
            case TYPE_SWITCH:
                return new VHSwitch(inflater.inflate(R.layout.item_preference_switch, parent, false));
            case TYPE_ACTION:
                return new VHAction(inflater.inflate(R.layout.item_preference_action, parent, false));
            case TYPE_VERSION:
                return new VHVersion(inflater.inflate(R.layout.item_preference_version, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder type comes from getItemViewType, so each cast below depends on that method's
        // mapping for the same position.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                // Safe only because TYPE_HEADER is returned for PreferenceHeader items alone.
                final PreferenceHeader dataHeader = (PreferenceHeader)getItem(position);
                VHHeader vHheader = (VHHeader)holder;
                vHheader.tvLabel.setText(dataHeader.getLabel());
                break;
            case TYPE_SWITCH:
                final PreferenceSwitch dataSwitch = (PreferenceSwitch)getItem(position);
                VHSwitch vhSwitch = (VHSwitch)holder;
                vhSwitch.tvLabel.setText(dataSwitch.getLabel());
                // A drawable of -1 means no image resource is set on the holder.
                if(dataSwitch.getDrawable() != -1)
                    vhSwitch.ivDrawable.setImageResource(dataSwitch.getDrawable());
                else
                    vhSwitch.ivDrawable.setImageDrawable(null);
                // The checked state is applied before the new listener is attached.
                vhSwitch.swLabel.setOnCheckedChangeListener(null);
                vhSwitch.swLabel.setChecked(dataSwitch.isValue());
                // The track is tinted here too, not only in the listener, so a freshly bound row
                // shows the colour of its stored value.
                if(dataSwitch.isValue())
                    vhSwitch.swLabel.getTrackDrawable()
                            .setColorFilter(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.red_brand),
                                    PorterDuff.Mode.SRC_IN);
                else
                    vhSwitch.swLabel.getTrackDrawable()
                            .setColorFilter(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.grey_lite),
                                    PorterDuff.Mode.SRC_IN);
                // A new listener replaces the previous one on every bind, so a recycled switch
                // reports the name of the item now shown.
                vhSwitch.swLabel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Keeps the track colour in step with the switch while the user toggles
                        // it, before any reload from the presenter.
                        if(isChecked)
                            ((SwitchCompat)buttonView).getTrackDrawable()
                                    .setColorFilter(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.red_brand),
                                            PorterDuff.Mode.SRC_IN);
                        else
                            ((SwitchCompat)buttonView).getTrackDrawable()
                                    .setColorFilter(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.grey_lite),
                                            PorterDuff.Mode.SRC_IN);
                        // Only the preference name and the new state are reported; saving is left
                        // to the listener.
                        mListener.onClickSwitch(dataSwitch.getName(), isChecked);
                    }
                });
                // Both branches set visibility because holders are recycled and would otherwise
                // keep the previous row's separator state.
                if(!dataSwitch.isSeparator())
                    vhSwitch.separator.setVisibility(View.GONE);
                else
                    vhSwitch.separator.setVisibility(View.VISIBLE);
                break;
            case TYPE_ACTION:
                final PreferenceAction dataAction = (PreferenceAction)getItem(position);
                VHAction vhAction = (VHAction)holder;
                vhAction.tvLabel.setText(dataAction.getLabel());
                // Same rule as the switch row: -1 clears the image.
                if(dataAction.getDrawable() != -1)
                    vhAction.ivDrawable.setImageResource(dataAction.getDrawable());
                else
                    vhAction.ivDrawable.setImageDrawable(null);
                // The whole layout is the click target; the listener receives the item's action
                // string, not its label.
                vhAction.layoutAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClickAction(dataAction.getAction());
                    }
                });
                // Set in both branches for the same recycling reason as the switch row.
                if(!dataAction.isSeparator())
                    vhAction.separator.setVisibility(View.GONE);
                else
                    vhAction.separator.setVisibility(View.VISIBLE);
                break;
            case TYPE_VERSION:
                final PreferenceVersion dataVersion = (PreferenceVersion)getItem(position);
                VHVersion vhversion = (VHVersion)holder;
                vhversion.tvLabel.setText(dataVersion.getLabel());
                break;
        }
    }

    /**
     * This method gets the data itemCount
     *
     * @return item count
     */
    @Override
    public int getItemCount() {
        // An empty list shows no rows; this is the state before the first load.
        return mData.size();
    }

    /**
     * This method defines the different type of the view.
     *
     * @param position the position
     * @return item view type
     */
    @Override
    public int getItemViewType(int position) {
        // Any item that is not a header, switch or version falls through to TYPE_ACTION.
        if(mData.get(position) instanceof PreferenceHeader)
            return TYPE_HEADER;
        else if (mData.get(position) instanceof PreferenceSwitch)
            return TYPE_SWITCH;
        else if  (mData.get(position) instanceof PreferenceVersion)
            return TYPE_VERSION;
        // Items reaching this line are later cast to PreferenceAction in onBindViewHolder, so they
        // must be of that type.
        return TYPE_ACTION;
    }


    /**
     * This method getItem in a list
     *
     * @param position the position
     * @return item
     */
    private PreferenceItem getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return mData.get(position);
    }

    /**
     * The interface Settings listener exposes callbacks for the UI.
     */
    public interface SettingsListener {

        /**
         * On click action is trigger when the user click on an action layout.
         *
         * @param name the name
         */
        void onClickAction(String name);

        /**
         * On click switch is trigger when the user click the switch button.
         *
         * @param name  the name
         * @param value the value
         */
        void onClickSwitch(String name, boolean value);
    }

    /**
     * The type Vh Header is the view holder of header
     */
    class VHHeader extends RecyclerView.ViewHolder {
        /**
         * This field is the text view that contains the label of the header
         */
        @BindView(R.id.text_label) TextView tvLabel;

        /**
         * Instantiates a new View holder header.
         *
         * @param view the view
         */
        VHHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The type Vh Switch is the view holder of preference Switch
     */
    class VHSwitch extends RecyclerView.ViewHolder {

        /**
         * This field is the text view that contains the text of the label of the preference switch
         */
        @BindView(R.id.text_label) TextView tvLabel;

        /**
         * This field is the image view that contains the image of the preference switch
         */
        @BindView(R.id.image_drawable) ImageView ivDrawable;

        /**
         * This field is the switch compat that contains the switch button of the preference switch
         */
        @BindView(R.id.switch_value) SwitchCompat swLabel;

        /**
         * This field is the separator of the preference switch
         */
        @BindView(R.id.separator) View separator;

        /**
         * Instantiates a new V h switch.
         *
         * @param view the view
         */
        VHSwitch(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The type Vh action is the holder of action
     */
    class VHAction extends RecyclerView.ViewHolder {

        /**
         * This field is the text view that contains the text of the label of the preference action
         */
        @BindView(R.id.text_label) TextView tvLabel;

        /**
         * This field is the layout that contains the preference action
         */
        @BindView(R.id.layout_action) LinearLayout layoutAction;

        /**
         * This field is the image view that contains the image of the preference action
         */
        @BindView(R.id.image_drawable) ImageView ivDrawable;

        /**
         * This field is the separator of the preference action
         */
        @BindView(R.id.separator) View separator;

        /**
         * Instantiates a new V h action.
         *
         * @param view the view
         */
        VHAction(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The type Vh Version is the view holder of preference Version
     */
    class VHVersion extends RecyclerView.ViewHolder {

        /**
         * This field is the text view that contains the text of the label of the version
         */
        @BindView(R.id.text_label) TextView tvLabel;

        /**
         * Instantiates a new V h version.
         *
         * @param view the view
         */
        VHVersion(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

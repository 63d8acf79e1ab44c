/*
 * Renders a flat list of preference items in a RecyclerView with four row kinds: section headers,
 * toggle switches, tappable actions and a version label. getItemViewType picks the kind from each
 * item's runtime class. onCreateViewHolder inflates the matching binding into its holder, and
 * onBindViewHolder casts both back to fill the row. Switch toggles and action taps go to the
 * SettingsListener given at construction, and update swaps in a new list and rebinds every row.
 */
package com.pelvevo.mazarsliveapp.ui.settings;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.databinding.ItemPreferenceActionBinding;
import com.pelvevo.mazarsliveapp.databinding.ItemPreferenceHeaderBinding;
import com.pelvevo.mazarsliveapp.databinding.ItemPreferenceSwitchBinding;
import com.pelvevo.mazarsliveapp.databinding.ItemPreferenceVersionBinding;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceAction;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceHeader;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceItem;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceSwitch;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceVersion;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for user input: onClickAction receives the action string of a tapped action row,
     * and onClickSwitch receives the switch's name and its new checked state.
     */
    public interface SettingsListener {
        void onClickAction(String action);
        void onClickSwitch(String name, boolean value);
    }

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; each code maps to exactly one holder class.
     */
    private static final int TYPE_HEADER  = 0;
    private static final int TYPE_SWITCH  = 1;
    private static final int TYPE_ACTION  = 2;
    private static final int TYPE_VERSION = 3;

    private SettingsListener mListener;

    /**
     * Held by reference, not copied. getItemCount, getItemViewType and getItem all read it, so it
     * should be replaced only through update, which also notifies the RecyclerView.
     */
    private List<PreferenceItem> mData;

    SettingsAdapter(List<PreferenceItem> data, SettingsListener listener) {
        mData     = data;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType comes from getItemViewType, which only returns the four codes handled below.
        switch (viewType) {
            case TYPE_HEADER:
                ItemPreferenceHeaderBinding bindingHeader = ItemPreferenceHeaderBinding.inflate(inflater, parent, false);
                return new VHHeader(bindingHeader);
            case TYPE_SWITCH:
                ItemPreferenceSwitchBinding bindingSwitch = ItemPreferenceSwitchBinding.inflate(inflater, parent, false);
                return new VHSwitch(bindingSwitch);
            case TYPE_ACTION:
                ItemPreferenceActionBinding bindingAction = ItemPreferenceActionBinding.inflate(inflater, parent, false);
                return new VHAction(bindingAction);
            case TYPE_VERSION:
                ItemPreferenceVersionBinding bindingVersion = ItemPreferenceVersionBinding.inflate(inflater, parent, false);
                return new VHVersion(bindingVersion);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each case casts the item and holder to the classes its view type was derived from, so
        // these casts must stay in step with getItemViewType and onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                PreferenceHeader item = (PreferenceHeader) getItem(position);
                VHHeader vh1 = (VHHeader) holder;
                vh1.binding.textLabel.setText(item.getLabel());
                break;
            case TYPE_SWITCH:
                PreferenceSwitch item2 = (PreferenceSwitch) getItem(position);
                VHSwitch vh2 = (VHSwitch) holder;
                vh2.binding.textLabel.setText(item2.getLabel());
                // A drawable of -1 means no icon, and the image view is cleared in that
                // case.
                if (item2.getDrawable() != -1) {
                    vh2.binding.imageDrawable.setImageResource(item2.getDrawable());
                } else {
                    vh2.binding.imageDrawable.setImageDrawable(null);
                }
                // The old listener is removed before setChecked because setChecked fires it; on a
                // recycled holder, that would send the previous row's name to onClickSwitch during
                // binding.
                vh2.binding.switchValue.setOnCheckedChangeListener(null);
                vh2.binding.switchValue.setChecked(item2.isValue());
                // The track tint follows the checked state: red_brand when on and grey_lite when
                // off.
                if (item2.isValue()) {
                    vh2.binding.switchValue.getTrackDrawable().setColorFilter(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.red_brand), PorterDuff.Mode.SRC_IN);
                } else {
                    vh2.binding.switchValue.getTrackDrawable().setColorFilter(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.grey_lite), PorterDuff.Mode.SRC_IN);
                }
                // The lambda recolours the track as soon as the user taps. It captures item2, so
                // the name sent to the listener belongs to the row bound here.
                vh2.binding.switchValue.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        ((SwitchCompat) buttonView).getTrackDrawable().setColorFilter(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.red_brand), PorterDuff.Mode.SRC_IN);
                    } else {
                        ((SwitchCompat) buttonView).getTrackDrawable().setColorFilter(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.grey_lite), PorterDuff.Mode.SRC_IN);
                    }
                    mListener.onClickSwitch(item2.getName(), isChecked);
                });
                // Visibility is set in both branches because a recycled row keeps whatever the
                // last item bound to it left.
                if (item2.isSeparator()) {
                    vh2.binding.separator.setVisibility(View.VISIBLE);
                } else {
                    vh2.binding.separator.setVisibility(View.GONE);
                }
                break;
            case TYPE_ACTION:
                PreferenceAction item3 = (PreferenceAction) getItem(position);
                VHAction vh3 = (VHAction) holder;
                vh3.binding.textLabel.setText(item3.getLabel());
                if (item3.getDrawable() != -1) {
                    vh3.binding.imageDrawable.setImageResource(item3.getDrawable());
                } else {
                    vh3.binding.imageDrawable.setImageDrawable(null);
                }
                // The action string is sent as it is; SettingsFragment routes the known action
                // constants and opens any other string as a web page.
                vh3.binding.layoutAction.setOnClickListener(v -> {
                    mListener.onClickAction(item3.getAction());
                });
                if (item3.isSeparator()) {
                    vh3.binding.separator.setVisibility(View.VISIBLE);
                } else {
                    vh3.binding.separator.setVisibility(View.GONE);
                }
                break;
            case TYPE_VERSION:
                PreferenceVersion item4 = (PreferenceVersion) getItem(position);
                VHVersion vh4 = (VHVersion) holder;
                vh4.binding.textLabel.setText(item4.getLabel());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order. Anything that is not a header, switch or version,
        // PreferenceAction included, falls through to TYPE_ACTION.
        if (mData.get(position) instanceof PreferenceHeader) {
            return TYPE_HEADER;
        } else if (mData.get(position) instanceof PreferenceSwitch) {
            return TYPE_SWITCH;
        } else if (mData.get(position) instanceof PreferenceVersion) {
            return TYPE_VERSION;
        } else {
            return TYPE_ACTION;
        }
    }

    /**
     * Takes the given list as the backing data and notifies a full change. Every visible row is
     * then rebound, which also resets each switch to the value in its new item.
     */
    public void update(List<PreferenceItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private PreferenceItem getItem(int position) {
        return mData.get(position);
    }

    /**
     * Each holder keeps its generated binding so onBindViewHolder can reach the row's views
     * directly.
     */
    static class VHHeader extends RecyclerView.ViewHolder {

        ItemPreferenceHeaderBinding binding;

        VHHeader(ItemPreferenceHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VHSwitch extends RecyclerView.ViewHolder {

        ItemPreferenceSwitchBinding binding;

        VHSwitch(ItemPreferenceSwitchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VHAction extends RecyclerView.ViewHolder {

        ItemPreferenceActionBinding binding;

        VHAction(ItemPreferenceActionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VHVersion extends RecyclerView.ViewHolder {

        ItemPreferenceVersionBinding binding;

        VHVersion(ItemPreferenceVersionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

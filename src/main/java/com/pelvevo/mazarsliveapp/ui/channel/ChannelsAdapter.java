/*
 * Shows channels as rows in a RecyclerView. update swaps in the list and redraws everything, and
 * onBindViewHolder hands each non-null channel to its view holder. The holder fills the title, its
 * tint and the avatar, and routes row taps to the one listener set on the adapter. That listener
 * is read at tap time, so setting it after binding still takes effect.
 */
package com.pelvevo.mazarsliveapp.ui.channel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.ItemListChannelBinding;
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * To load {@link Channel} list into the given RecyclerView
 */
public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>{

    /**
     * Starts empty, so getItemCount is 0 before the first update; after that it is the caller's
     * list itself, so later changes to that list show on the next redraw.
     */
    private List<Channel> mItems;
    private OnChannelClickListener mOnChannelClickListener;


    /**
     * Constructor
     */
    ChannelsAdapter() {
        mItems = new ArrayList<>();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemListChannelBinding binding =
                ItemListChannelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChannelViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        final Channel item = mItems.get(position);
        // A null entry still counts in getItemCount but is not loaded, so its recycled row keeps
        // whatever the previous binding set.
        if (item != null) {
            holder.load(item);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void update(List<Channel> items){
        mItems = items;
        // Redraws every row, since no diff between the old and new lists is computed.
        notifyDataSetChanged();
    }

    void setOnChannelClickListener(OnChannelClickListener onChannelClickListener){
        mOnChannelClickListener = onChannelClickListener;
    }

    interface OnChannelClickListener{
        void onClicked(Channel channel);
    }

    /**
     * Adapter view holder
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        ItemListChannelBinding binding;

        /**
         * Constructor
         */
        ChannelViewHolder(ItemListChannelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void load(final Channel channel) {
            binding.channelContainerTitle.setBackgroundTintList(ColorStateList.valueOf(0xFFFFFFFF));
            binding.channelTxtTitle.setText(channel.getTitle());
            // Color.parseColor throws IllegalArgumentException when the channel's hex string is
            // not a valid color, which aborts the bind.
            ViewCompat.setBackgroundTintList(binding.channelTxtTitle,
                    ColorStateList.valueOf(Color.parseColor(channel.getColorHex())));
            // use glide to load and cache the url avatar
            GlideApp.with(itemView.getContext())
                    .load(channel.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.channelImgAvatar);

            // open channel detail fragment
            itemView.setOnClickListener(v -> {
                // The click listener is set anew on each bind so the lambda captures the channel
                // now shown by this recycled row; with no listener set, taps do nothing.
                if(mOnChannelClickListener != null) {
                    mOnChannelClickListener.onClicked(channel);
                }
            });
        }
    }
}

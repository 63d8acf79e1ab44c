package com.pelvevo.mazarslive.ui.channel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter used to bind data into the list.
 */
public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 until the first update.
     */
    private List<Channel> mItems = new ArrayList<>();

    private OnChannelClickListener mOnChannelClickListener;

    /**
     * Creates new ChannelsAdapter
     */
    ChannelsAdapter() {

    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        Channel item = mItems.get(position);
        // A null entry is skipped, so its recycled row keeps whatever it showed last.
        if (item != null) {
            holder.load(item);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void setOnChannelClickListener(OnChannelClickListener listener) {
        mOnChannelClickListener = listener;
    }

    void update(List<Channel> items) {
        // The caller's list is kept itself, not a copy; later changes to it are shown only after
        // another notify.
        mItems = items;
        // Every row is rebound because no per-item change information is tracked.
        notifyDataSetChanged();
    }

    /**
     * An interface used to handle on click events of a ChannelViewHolder.
     */
    interface OnChannelClickListener {

        /**
         * Called when the channel is clicked.
         *
         * @param item The clicked channel.
         */
        void onClicked(Channel item);
    }

    /**
     * A ViewHolder for a channel as a list's row.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        /**
         * A view container for coloring the title.
         */
        @BindView(R.id.channel_container_title)
        View mViewTitle;
        /**
         * A textview to display the title of a channel.
         */
        @BindView(R.id.channel_txt_title)
        AppCompatTextView mTvTitle;
        /**
         * An imageview to display the image of the channel.
         */
        @BindView(R.id.channel_img_avatar)
        ImageView mImgAvatar;


        /**
         * Creates new ChannelViewHolder
         *
         * @param itemView The ChannelsAdapter's rowView.
         */
        ChannelViewHolder(View itemView) {
            super(itemView);

            // Binds the views to the object
            ButterKnife.bind(this, itemView);
        }

        /**
         * Loads the channel title, color and image.
         *
         * @param item The channel to display.
         */
        void load(final Channel item) {
            // From API 23 the container is tinted; below that its background must be a
            // GradientDrawable, or the cast throws a ClassCastException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mViewTitle.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            } else {
                GradientDrawable drawableTitle = (GradientDrawable) mViewTitle.getBackground();
                drawableTitle.setColor(Color.WHITE);
            }

            mTvTitle.setText(item.getTitle());
            // getColorHex must be in a form Color.parseColor accepts, such as "#FF0000"; any other
            // string throws IllegalArgumentException.
            ViewCompat.setBackgroundTintList(mTvTitle, ColorStateList.valueOf(Color.parseColor(item.getColorHex())));

            // Load channel's images to the cell
            GlideApp.with(itemView.getContext()).load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(mImgAvatar);

            // The listener is set on every bind so a recycled row reports the channel it now
            // shows. mOnChannelClickListener is read at click time, so a listener set later also
            // reaches rows already bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnChannelClickListener != null) {
                        mOnChannelClickListener.onClicked(item);
                    }
                }
            });
        }
    }
}

/*
 * Lists a channel's articles in a RecyclerView and turns taps into callbacks. A row tap goes to
 * the click listener, and a bookmark tap goes to the bookmark listener with the row position and
 * the state the article should change to. update either replaces the whole list, or swaps one
 * article at a position and redraws only that row. Each bind sets the date, a title color by
 * viewed state, the photo, the fast-read icon, the checkbox state and a checkbox scale read from
 * resources.
 */
package com.pelvevo.mazarsliveapp.ui.channel.detail;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.ItemArticleHomeBinding;
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * To load {@link Article} list into the given RecyclerView
 */
public class ChannelArticlesAdapter extends RecyclerView.Adapter<ChannelArticlesAdapter.ArticleViewHolder>{

    /**
     * Static, so all adapters share one formatter; the pattern gives the full English month name,
     * a two-digit day and a four-digit year, whatever the device locale.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);

    /**
     * Starts empty; after the list update it is the caller's list itself, and the single-item
     * update writes into it.
     */
    private List<Article> mItems;
    private OnArticleBookmarkChangeListener mOnArticleBookmarkChangeListener;
    private OnArticleClickListener mOnArticleClickListener;
    private Channel mChannel;

    /**
     * Constructor
     */
    public ChannelArticlesAdapter() {
        mItems = new ArrayList<>();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArticleHomeBinding binding =
                ItemArticleHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ArticleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        final Article item = mItems.get(position);
        if (item != null) {
            holder.load(item);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Refresh the items list
     * @param items The list of items which overrode the previous data
     */
    public void update(List<Article> items, Channel channel) {
        mChannel = channel;
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Refresh an item in the list
     * @param item The item to override to the content of the previous data
     * @param adapterPosition The position of the item to change
     */
    public void update(Article item, int adapterPosition, Channel channel) {
        mChannel = channel;
        // set needs a list that supports it and a position from 0 to size-1, otherwise it throws;
        // only that row is rebound.
        mItems.set(adapterPosition, item);
        notifyItemChanged(adapterPosition);
    }


    public void setOnArticleBookmarkChangeListener(
            OnArticleBookmarkChangeListener onArticleBookmarkChangeListener) {
        mOnArticleBookmarkChangeListener = onArticleBookmarkChangeListener;
    }

    public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
        mOnArticleClickListener = onArticleClickListener;
    }

    public interface OnArticleClickListener {
        void onClicked(Article article);
    }

    public interface OnArticleBookmarkChangeListener {
        void onBookmarkChanged(Article article, int position, boolean isChecked);
    }

    /**
     * Adapter view holder
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {

        ItemArticleHomeBinding binding;

        /**
         * Constructor
         * @param binding The cell's row view
         */
        ArticleViewHolder(ItemArticleHomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Populates UI with the concerned {@link Channel} article element.
         * @param article   The article to load data from.
         */
        void load(final Article article) {
            // Date
            binding.articleTxtTime.setText(sdf.format(article.getDate()));

            // Title
            binding.articleTxtTitle.setText(article.getTitle());
            // Viewed articles get grey_dark text and unread ones black; both branches set a color
            // because a recycled row may carry the other one.
            binding.articleTxtTitle.setTextColor(itemView.getContext().getResources()
                    .getColor(article.isViewed() ? R.color.grey_dark : R.color.black));
            // Load picture and show it in UI
            GlideApp.with(itemView.getContext())
                    .load(article.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.articleImgPhoto);

            // INVISIBLE rather than GONE, so the label keeps its space in the row layout.
            binding.articleTxtChannelTitle.setVisibility(View.INVISIBLE);

            // onclick item
            itemView.setOnClickListener(v -> {
                // Listeners are set on every bind so the lambdas capture the article now in this
                // recycled row.
                if (mOnArticleClickListener != null) {
                    mOnArticleClickListener.onClicked(article);
                }
            });

            if (article.isFastRead()) {
                binding.articleIvFastread.setVisibility(View.VISIBLE);
            } else {
                binding.articleIvFastread.setVisibility(View.GONE);
            }

            // setChecked runs with only a click listener attached, not a checked-change listener,
            // so restoring the model state here fires no callback.
            binding.articleCheckBookmark.setChecked(article.isBookmarked());
            binding.articleCheckBookmark.setOnClickListener(view -> {

                if (mOnArticleBookmarkChangeListener != null) {
                    // Sends the requested state computed from the model, not from the checkbox: a
                    // bookmarked article yields false. getAdapterPosition is read at tap time, so
                    // it reflects moves since the bind, and it is NO_POSITION (-1) if the row is
                    // no longer in the adapter.
                    mOnArticleBookmarkChangeListener.onBookmarkChanged(article,
                            getAdapterPosition(),
                            !article.isBookmarked());
                }
            });

            // Read from a string resource on every bind; Float.parseFloat throws
            // NumberFormatException if the text is not a number, and the same factor scales both
            // axes.
            float factor = Float.parseFloat(PelvevoApplication
                    .getContext().getString(R.string.scale_bookmark));
            binding.articleCheckBookmark.setScaleX(factor);
            binding.articleCheckBookmark.setScaleY(factor);
        }

        private ColorStateList createColorStateList(String colorHex) {
            return ColorStateList.valueOf(Color.parseColor(colorHex));
        }
    }
}

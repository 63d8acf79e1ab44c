/*
 * Shows articles in a RecyclerView, one ItemArticleHomeBinding row per article, each filled by
 * ArticleViewHolder.load. The list is replaced whole through update(List) or one row at a time
 * through update(Article, int). The owner registers listeners that the row views call on article,
 * channel-label and bookmark clicks; they stay null until set, and each row checks for null before
 * calling one.
 */
package com.pelvevo.mazarsliveapp.ui.trending;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.ItemArticleHomeBinding;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelArticlesAdapter;
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.ArticleViewHolder> {
    //region private members
    private List<Article> mItems = new ArrayList<>();
    private OnArticleClickListener mOnArticleClickListener;
    /**
     * Uses ChannelArticlesAdapter's bookmark listener type, which receives the article, its
     * adapter position and the requested bookmark state.
     */
    private ChannelArticlesAdapter.OnArticleBookmarkChangeListener mOnArticleBookmarkChangeListener;
    private TrendingAdapter.OnArticleDeleteListener mOnArticleDeleteListener;
    private TrendingAdapter.OnChannelClickListener mOnChannelClickListener;



    //endregion

    //region public listeners
    public interface OnArticleClickListener {
        void onClicked(Article article);
    }

    public interface OnChannelClickListener {
        void onClicked(Channel channel);
    }

    public interface OnArticleDeleteListener {
        void onDelete(Article article, int postiion);
    }


    //endregion

    //region public constructor
    TrendingAdapter() {
    }
    //endregion

    //region recycler view override
    @Override
    public TrendingAdapter.ArticleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemArticleHomeBinding itemBinding = ItemArticleHomeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new TrendingAdapter.ArticleViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(TrendingAdapter.ArticleViewHolder articleViewHolder, int i) {
        Article article = mItems.get(i);

        // Null entries are skipped, so load only ever receives a real article.
        if (article != null)
            articleViewHolder.load(article);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
    //endregion

    //region public setters
    void update(List<Article> items) {
        // Because the caller's list is held directly, changes the caller makes to it later appear
        // the next time rows are bound.
        mItems = items;
        notifyDataSetChanged();
    }

    public void update(Article article, int position) {
        mItems.set(position, article);
        notifyItemChanged(position);
    }

    boolean isEmpty() {
         return mItems == null || mItems.isEmpty();
    }

    /**
     * Matches on article id with equals rather than object identity, so a fresh copy of an article
     * already shown returns true.
     */
    boolean contains(Article article) {
        for (Article item : mItems) {
            if (item.getId().equals(article.getId()))
                return true;
        }

        return false;
    }

    public void setOnArticleBookmarkChangeListener(ChannelArticlesAdapter.OnArticleBookmarkChangeListener listener) {
        mOnArticleBookmarkChangeListener = listener;
    }

    void setOnArticleClickListener(TrendingAdapter.OnArticleClickListener listener) {
        mOnArticleClickListener = listener;
    }

    void setOnArticleDeleteListener(TrendingAdapter.OnArticleDeleteListener listener) {
        mOnArticleDeleteListener = listener;
    }

    void setOnChannelClickListener(TrendingAdapter.OnChannelClickListener listener) {
        mOnChannelClickListener = listener;
    }
    //endregion

    //region private view holder
    class ArticleViewHolder extends RecyclerView.ViewHolder {
        ItemArticleHomeBinding binding;

        ArticleViewHolder(ItemArticleHomeBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        void load(Article article) {
            binding.articleTxtTime.setText(sdf.format(article.getDate()));
            binding.articleTxtTitle.setText(article.getTitle());
            binding.articleTxtTitle.setTextColor(itemView.getContext().getResources().getColor(article.isViewed() ? R.color.grey_dark : R.color.black));
            // DiskCacheStrategy.ALL makes Glide keep both the downloaded image and its transformed
            // result on disk.
            GlideApp.with(itemView.getContext()).load(article.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.articleImgPhoto);
            // The click listener is set again on every bind, so a recycled row always reports the
            // article it shows now.
            itemView.setOnClickListener(view -> {
                if (mOnArticleClickListener != null)
                    mOnArticleClickListener.onClicked(article);
            });

            if (article.isFastRead()) {
                binding.articleIvFastread.setVisibility(View.VISIBLE);
            } else {
                binding.articleIvFastread.setVisibility(View.GONE);
            }

            if (article.getMainChannel() != null) {
                binding.articleTxtChannelTitle.setVisibility(View.VISIBLE);
                binding.articleTxtChannelTitle.setText(article.getMainChannel().getTitle());

                // Tints the channel label with the main channel's hex color; for example "#FF0000"
                // tints it red.
                ViewCompat.setBackgroundTintList(binding.articleTxtChannelTitle, createColorStateList(article.getMainChannel().getColorHex()));

                // The click reports the first entry of getChannels, while the label shows
                // getMainChannel's title.
                binding.articleTxtChannelTitle.setOnClickListener(view -> {
                    if (mOnChannelClickListener != null)
                        mOnChannelClickListener.onClicked(article.getChannels().get(0));
                });
            } else {
                binding.articleTxtChannelTitle.setVisibility(View.GONE);
            }

            // The click handler below sends the negation of the model's stored bookmark state, not
            // the checkbox state; the model in this row changes only when the owner calls
            // update(Article, int).
            binding.articleCheckBookmark.setChecked(article.isBookmarked());

            binding.articleCheckBookmark.setOnClickListener(view -> {
                if (mOnArticleBookmarkChangeListener != null) {
                    mOnArticleBookmarkChangeListener.onBookmarkChanged(article, getAdapterPosition(), !article.isBookmarked());
                }
            });


            // The bookmark scale is read from the scale_bookmark string resource and parsed on
            // every bind; a non-numeric value there throws NumberFormatException.
            float valueOfScale = Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));
            binding.articleCheckBookmark.setScaleX(valueOfScale);
            binding.articleCheckBookmark.setScaleY(valueOfScale);
        }

        private ColorStateList createColorStateList(String hexCode) {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
            // IllegalArgumentException on text it cannot parse.
            return ColorStateList.valueOf(Color.parseColor(hexCode));
        }
    }
    //endregion


    //region private members
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
    //endregion
}

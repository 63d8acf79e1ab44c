/*
 * Adapter for the trending list on the article detail screen, where each row shows an article's
 * date, title, image, fast-read mark, main channel chip and bookmark checkbox. Rows are bound by
 * the inner ArticleViewHolder, which wires clicks to listeners held by the adapter and checks each
 * for null at click time, so listeners can be set before or after binding. The list can be
 * replaced whole with update or one item at a time by position, and contains searches it by
 * article id.
 */
package com.pelvevo.mazarsliveapp.ui.article;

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

    /**
     * One formatter is shared by all rows and writes full English month names, a two-digit day and
     * a four-digit year whatever the device locale. It is used while binding on the main thread,
     * since SimpleDateFormat is not safe to share across threads.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
    private List<Article> mItems = new ArrayList<>();
    private com.pelvevo.mazarsliveapp.ui.trending.TrendingAdapter.OnChannelClickListener mOnChannelClickListener;
    private com.pelvevo.mazarsliveapp.ui.trending.TrendingAdapter.OnArticleClickListener mOnArticleClickListener;
    private ChannelArticlesAdapter.OnArticleBookmarkChangeListener mOnArticleBookmarkChangeListener;
    private com.pelvevo.mazarsliveapp.ui.trending.TrendingAdapter.OnArticleDeleteListener mOnArticleDeleteListener;

    TrendingAdapter() {
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArticleHomeBinding binding = ItemArticleHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ArticleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        Article article = mItems.get(position);
        // A null entry is not bound, so a recycled holder keeps what it showed for its previous
        // article.
        if (article != null) {
            holder.load(article);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The list is stored rather than copied, and getItemCount calls size on it, so null must not
     * be passed.
     */
    void update(List<Article> items) {
        mItems = items;
        this.notifyDataSetChanged();
    }

    /**
     * adapterPosition must lie within 0 to size minus 1, since List.set throws otherwise; only
     * that row is redrawn.
     */
    public void update(Article article, int adapterPosition) {
        mItems.set(adapterPosition, article);
        this.notifyItemChanged(adapterPosition);

    }

    boolean isEmpty() {
        return mItems == null || mItems.isEmpty();
    }

    /**
     * A linear scan that compares ids with equals, so every stored article needs a non-null id.
     */
    boolean contains(Article article) {
        for (Article item : mItems) {
            if (item.getId().equals(article.getId())) {
                return true;
            }
        }
        return false;
    }

    public void setOnArticleBookmarkChangeListener(ChannelArticlesAdapter.OnArticleBookmarkChangeListener onArticleBookmarkChangeListener) {
        mOnArticleBookmarkChangeListener = onArticleBookmarkChangeListener;
    }

    void setOnArticleClickListener(com.pelvevo.mazarsliveapp.ui.trending.TrendingAdapter.OnArticleClickListener onArticleClickListener) {
        this.mOnArticleClickListener = onArticleClickListener;
    }

    void setOnArticleDeleteListener(com.pelvevo.mazarsliveapp.ui.trending.TrendingAdapter.OnArticleDeleteListener onArticleDeleteListener) {
        this.mOnArticleDeleteListener = onArticleDeleteListener;
    }

    void setOnChannelClickListener(com.pelvevo.mazarsliveapp.ui.trending.TrendingAdapter.OnChannelClickListener onChannelClickListener) {
        this.mOnChannelClickListener = onChannelClickListener;
    }

    public interface OnArticleClickListener {
        void onClicked(Article article);
    }


    public interface OnArticleDeleteListener {
        void onDelete(Article article, int adapterPosition);
    }

    public interface OnChannelClickListener {
        void onClicked(Channel channel);
    }

    /**
     * The holder is not static, so it can read the adapter's listener fields directly.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {

        ItemArticleHomeBinding binding;

        ArticleViewHolder(ItemArticleHomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void load(Article article) {

            binding.articleTxtTime.setText(sdf.format(article.getDate()));
            binding.articleTxtTitle.setText(article.getTitle());
            // Viewed articles get a dark grey title and all others a black one.
            binding.articleTxtTitle.setTextColor(itemView.getContext().getResources().getColor(article.isViewed() ? R.color.grey_dark : R.color.black));

            GlideApp.with(itemView.getContext())
                    .load(article.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.articleImgPhoto);

            itemView.setOnClickListener(v -> {
                if (mOnArticleClickListener != null) {
                    mOnArticleClickListener.onClicked(article);
                }
            });

            if (article.isFastRead()) {
                binding.articleIvFastread.setVisibility(View.VISIBLE);
            } else {
                binding.articleIvFastread.setVisibility(View.GONE);
            }

            // The chip's title and tint come from getMainChannel, while its click sends the first
            // entry of getChannels.
            if (article.getMainChannel() != null) {
                binding.articleTxtChannelTitle.setVisibility(View.VISIBLE);
                binding.articleTxtChannelTitle.setText(article.getMainChannel().getTitle());
                ViewCompat.setBackgroundTintList(binding.articleTxtChannelTitle, createColorStateList(article.getMainChannel().getColorHex()));
                binding.articleTxtChannelTitle.setOnClickListener(v -> {
                    if (mOnChannelClickListener != null) {
                        mOnChannelClickListener.onClicked(article.getChannels().get(0));
                    }
                });
            } else {
                binding.articleTxtChannelTitle.setVisibility(View.GONE);
            }

            binding.articleCheckBookmark.setChecked(article.isBookmarked());
            binding.articleCheckBookmark.setOnClickListener(v -> {
                if (mOnArticleBookmarkChangeListener != null) {
                    // The listener gets the article, the holder's position at click time and the
                    // opposite of the stored bookmark state, so a bookmarked article sends false.
                    // The article itself is not changed here.
                    mOnArticleBookmarkChangeListener.onBookmarkChanged(article, getAdapterPosition(), !article.isBookmarked());
                }
            });

            // The scale comes from a string resource parsed as a float, so that resource must hold
            // a number; 0.8, for example, would shrink the checkbox to 80 percent on both axes.
            float bookMarkSize = Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));
            binding.articleCheckBookmark.setScaleX(bookMarkSize);
            binding.articleCheckBookmark.setScaleY(bookMarkSize);
        }

        private ColorStateList createColorStateList(String colorHex) {
            // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException
            // for anything else, and the resulting tint applies to every state.
            return ColorStateList.valueOf(Color.parseColor(colorHex));
        }
    }
}

/*
 * Shows articles in a RecyclerView, one row per article, with elapsed time, title and an image
 * loaded through Glide with full disk caching. update(List) replaces the whole list, and
 * update(Article, int) replaces a single entry. Each is followed by the matching notify call so
 * that RecyclerView rebinds the affected rows. A row tap goes to the single listener held by the
 * adapter. That listener is read at click time, so it can be set after rows are bound.
 */
package com.pelvevo.mazarsliveapp.ui.highlights;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.util.TimeElapsed;
import com.pelvevo.mazarsliveapp.databinding.ItemArticleHighlightBinding;
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HighlightsAdapter extends RecyclerView.Adapter<HighlightsAdapter.ArticleViewHolder> {

    public interface OnArticleClickListener {
        void onClicked(Article article);
    }

    /**
     * Starts empty so getItemCount returns 0 before the first update. update(List) stores the
     * caller's list reference itself, so later changes to that list show up here.
     */
    private List<Article> mItems = new ArrayList<>();
    private OnArticleClickListener mOnArticleClickListener;

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArticleHighlightBinding binding = ItemArticleHighlightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ArticleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        // A null entry is skipped, so a recycled row keeps whatever it showed for its previous
        // article.
        Article item = mItems.get(position);
        if (item != null) {
            holder.load(item);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void update(List<Article> articles) {
        mItems = articles;
        notifyDataSetChanged();
    }

    /**
     * Position must be within 0..size-1 or List.set throws. Only that one row is rebound.
     */
    public void update(Article article, int position) {
        mItems.set(position, article);
        notifyItemChanged(position);
    }

    /**
     * Compares by id with equals rather than by reference, so a modified copy of a stored article
     * still counts as present. Every stored article must have a non-null id.
     */
    boolean contains(Article article) {
        for (Article _article : mItems) {
            if (_article.getId().equals(article.getId())) {
                return true;
            }
        }
        return false;
    }

    void setOnArticleClickListener(OnArticleClickListener listener) {
        this.mOnArticleClickListener = listener;
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {
        ItemArticleHighlightBinding binding;

        ArticleViewHolder(ItemArticleHighlightBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void load(Article article) {
            binding.articleTxtTime.setText(TimeElapsed.getTimeElapsed(article.getDate()));
            binding.articleTxtTitle.setText(article.getTitle());
            // Viewed articles get dark grey and others black. The color is set on every bind
            // because recycled rows would otherwise keep the previous article's color.
            binding.articleTxtTitle.setTextColor(itemView.getContext().getResources().getColor(article.isViewed() ? R.color.grey_dark : R.color.black));
            GlideApp.with(itemView.getContext()).load(article.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.articleImgPhoto);



            // The lambda captures this bind's article, and each bind replaces the row's listener,
            // so a recycled row always reports the article it currently shows.
            itemView.setOnClickListener(view -> {
                if (mOnArticleClickListener != null) {
                    mOnArticleClickListener.onClicked(article);
                }
            });

        }

    }
}

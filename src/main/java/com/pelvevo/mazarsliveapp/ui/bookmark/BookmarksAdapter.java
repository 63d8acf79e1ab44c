/*
 * RecyclerView adapter that shows bookmarked articles as rows. Each row binds the date, title,
 * image, fast-read marker, main-channel badge and a bookmark checkbox. Clicks on a row, a badge or
 * a checkbox go to listeners that the owning fragment sets; each listener is looked up when the
 * click happens, so it can be set after rows are bound. update swaps in a whole new list, and
 * remove drops a single row with an animation.
 */
package com.pelvevo.mazarsliveapp.ui.bookmark;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.ArticleViewHolder> {

    /**
     * One formatter is shared by all rows. It writes the full English month name, a two-digit day
     * and a four-digit year.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
    /**
     * Starts empty so getItemCount works before the first update. update stores the caller's list
     * itself, so remove also changes that list.
     */
    private List<Article> mItems = new ArrayList<>();
    private OnArticleClickListener mOnArticleClickListener;
    private BookmarksAdapter.OnChannelClickListener mOnChannelClickListener;
    private OnArticleDeleteListener mOnArticleDeleteListener;
    private ChannelArticlesAdapter.OnArticleBookmarkChangeListener mOnArticleBookmarkChangeListener;

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        ItemArticleHomeBinding binding;

        ArticleViewHolder(ItemArticleHomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void load(Article article) {

            binding.articleTxtTime.setText(sdf.format(article.getDate()));
            binding.articleTxtTitle.setText(article.getTitle());
            // Articles that have already been viewed show a dark grey title; the rest show black.
            binding.articleTxtTitle.setTextColor(itemView.getContext().getResources().getColor(article.isViewed() ? (R.color.grey_dark) : (R.color.black)));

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

            if (article.getMainChannel() != null) {
                binding.articleTxtChannelTitle.setVisibility(View.VISIBLE);
                binding.articleTxtChannelTitle.setText(article.getMainChannel().getTitle());
                // The badge is tinted with the channel's hex colour. Color.parseColor throws
                // IllegalArgumentException if the string is not a valid colour.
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
            // The listener gets the opposite of the article's current state as the requested new
            // state, plus the row's current adapter position. The article itself is not changed
            // here.
            binding.articleCheckBookmark.setOnClickListener(v -> {
                if (mOnArticleBookmarkChangeListener != null) {
                    mOnArticleBookmarkChangeListener.onBookmarkChanged(article, getAdapterPosition(), !article.isBookmarked());
                }
            });

            // The checkbox scale comes from a string resource parsed as a float. A value such as
            // "0.8" shrinks it to 80% on both axes, and a non-numeric value throws
            // NumberFormatException.
            float scaleBookmark = Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));
            binding.articleCheckBookmark.setScaleX(scaleBookmark);
            binding.articleCheckBookmark.setScaleY(scaleBookmark);
        }

        private ColorStateList createColorStateList(String colorHex) {
            return ColorStateList.valueOf(Color.parseColor(colorHex));
        }
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemArticleHomeBinding binding = ItemArticleHomeBinding.inflate(inflater, parent, false);
        return new ArticleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        Article item = mItems.get(position);
        // Null entries in the list are not bound.
        if (item != null) {
            holder.load(item);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void update(List<Article> items) {
        // The list is replaced as a whole, so every row is redrawn.
        mItems = items;
        notifyDataSetChanged();
    }

    void remove(Article article, int position) {
        // Removes by position, which must still be in range. notifyItemRemoved animates only that
        // row.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    boolean isEmpty() {
        // A null list counts as empty.
        return mItems == null || mItems.isEmpty();
    }

    boolean contains(Article article) {
        // Articles are matched by id rather than by instance, so a fresh copy of a bookmarked
        // article is still found.
        for (Article a : mItems) {
            if (a.getId().equals(article.getId())) {
                return true;
            }
        }
        return false;
    }


    public interface OnArticleClickListener {
        void onClicked(Article article);
    }

    public void setOnArticleBookmarkChangeListener(ChannelArticlesAdapter.OnArticleBookmarkChangeListener listener) {
        mOnArticleBookmarkChangeListener = listener;
    }

    public interface OnChannelClickListener {
        void onClicked(Channel channel);
    }

    public interface OnArticleDeleteListener {
        void onDelete(Article article, int position);
    }

    void setOnArticleClickListener(OnArticleClickListener listener) {
        mOnArticleClickListener = listener;
    }

    void setOnArticleDeleteListener(OnArticleDeleteListener listener) {
        mOnArticleDeleteListener = listener;
    }

    void setOnChannelClickListener(BookmarksAdapter.OnChannelClickListener listener) {
        mOnChannelClickListener = listener;
    }
}

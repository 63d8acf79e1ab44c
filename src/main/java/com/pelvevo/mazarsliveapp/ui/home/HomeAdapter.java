/*
 * Binds articles to rows of a single view type. Each row shows the title, the date in English
 * month-name form, a tinted main-channel label, a fast-read icon, an image and a bookmark
 * checkbox. Clicks on the row, the channel label and the bookmark go to one ArticleListener, which
 * may be null and is checked at click time. update(List) swaps the whole list, and update(Article,
 * int) patches one row. The context given to a constructor is the one Glide loads images with.
 */
package com.pelvevo.mazarsliveapp.ui.home;

import android.content.Context;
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
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ArticleListener {
        void onClickArticle(Article article);
        void onClickChannel(Channel channel);
        void onClickBookmark(Article article, int position, boolean isBookmarked, boolean active);
    }

    private Context mContext;
    private List<Article> mArticles;
    private ArticleListener mListener;
    private final static int VIEW_TYPE_ARTICLE = 1;

    /**
     * A shared static formatter with a fixed English locale: full month name, two-digit day,
     * four-digit year, regardless of device language.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);

    public HomeAdapter() {
        this.mArticles = new ArrayList<>();
    }

    HomeAdapter(Context context, ArticleListener listener) {
        // Delegates with an empty ArrayList so getItemCount and update(Article, int) work before
        // the first update(List).
        this(context, new ArrayList<>(), listener);
    }

    HomeAdapter(Context context, List<Article> articles, ArticleListener listener) {
        this.mArticles = articles;
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArticleHomeBinding binding = ItemArticleHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VHArticle(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Article item = getItem(position);
        if (item != null) {
            // The cast holds because onCreateViewHolder creates only VHArticle holders.
            final VHArticle vh = (VHArticle) holder;
            // Title
            vh.binding.articleTxtTitle.setText(item.getTitle());
            // Title Color
            vh.binding.articleTxtTitle.setTextColor(PelvevoApplication.getContext().getResources().getColor(item.isViewed() ? R.color.grey_dark : R.color.black));

            // Time
            vh.binding.articleTxtTime.setText(sdf.format(item.getDate()));

            // Channel Title
            if (item.getMainChannel() != null) {
                // Both branches set the text, the tint and the click listener, so a recycled row
                // never keeps a previous article's channel label or click target.
                vh.binding.articleTxtChannelTitle.setText(item.getMainChannel().getTitle());
                // Channel Background
                ViewCompat.setBackgroundTintList(vh.binding.articleTxtChannelTitle, createColorStateList(item.getMainChannel().getColorHex()));
                vh.binding.articleTxtChannelTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            // getMainChannel is read again at click time, on the article captured
                            // when the row was bound.
                            mListener.onClickChannel(item.getMainChannel());
                        }
                    }
                });
            } else {
                vh.binding.articleTxtChannelTitle.setText(null);
                ViewCompat.setBackgroundTintList(vh.binding.articleTxtChannelTitle, null);
                vh.binding.articleTxtChannelTitle.setOnClickListener(null);
            }

            // FastRead
            if (item.isFastRead()) {
                vh.binding.articleIvFastread.setVisibility(View.VISIBLE);
            } else {
                vh.binding.articleIvFastread.setVisibility(View.GONE);
            }

            // Image
            GlideApp.with(mContext).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.binding.articleImgPhoto);

            // Bookmark
            vh.binding.articleCheckBookmark.setChecked(item.isBookmarked());
            vh.binding.articleCheckBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // Sends the requested new state (the opposite of the stored flag) and the
                        // holder's position at click time, which is NO_POSITION (-1) if the row is
                        // no longer bound. The active argument is always false from here. The
                        // stored flag changes only when the caller passes a new article to
                        // update(Article, int).
                        mListener.onClickBookmark(item, vh.getAdapterPosition(), !item.isBookmarked(), false);
                    }
                }
            });

            // Article Click
            holder.itemView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onClickArticle(item);
                }
            });
        }
    }

    private ColorStateList createColorStateList(String colorHex) {
        int color = Color.parseColor(colorHex);
        return ColorStateList.valueOf(color);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        if (mArticles != null && !mArticles.isEmpty()) {
            return mArticles.size();
        }
        return 0;
    }

    private Article getItem(int position) {
        // Returns null only for a null or empty list; otherwise position must be in range or
        // List.get throws.
        if (mArticles != null && !mArticles.isEmpty()) {
            return mArticles.get(position);
        }
        return null;
    }

    public void update(List<Article> articles) {
        this.mArticles = articles;
        notifyDataSetChanged();
    }

    public void update(Article article, int position) {
        // Needs a non-null list with position in range. Only that row is rebound.
        mArticles.set(position, article);
        notifyItemChanged(position);
    }

    public int getItemViewType(int position) {
        // Every row reports the same type, so onCreateViewHolder can ignore viewType.
        return VIEW_TYPE_ARTICLE;
    }

    public void setListener(ArticleListener mListener) {
        this.mListener = mListener;
    }

    static class VHArticle extends RecyclerView.ViewHolder {
        ItemArticleHomeBinding binding;

        VHArticle(ItemArticleHomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The scale comes from a string resource parsed as a float, so a non-numeric value
            // throws NumberFormatException. It is applied once per holder, not on every bind,
            // because the constructor runs only when a holder is created.
            float bookmarkScale = Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));
            binding.articleCheckBookmark.setScaleX(bookmarkScale);
            binding.articleCheckBookmark.setScaleY(bookmarkScale);
        }
    }
}

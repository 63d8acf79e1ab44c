/*
 * Binds a list of articles to search result rows. Each row shows the date, a title greyed once
 * viewed, an image loaded through Glide, a fast-read badge, a channel chip tinted with the
 * channel's colour, and a bookmark checkbox. Row, chip and bookmark taps go to three optional
 * listeners set by the host; a tap is ignored while its listener is null. update(list) replaces
 * all data, while update(article, position) swaps one row, which lets a bookmark change be shown
 * without rebinding the rest.
 */
package com.pelvevo.mazarsliveapp.ui.search;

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
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ArticleViewHolder> {
  /**
   * Shared by all rows; it prints the full English month name, a two-digit day and a four-digit
   * year.
   */
  private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
  /**
   * Starts empty, so getItemCount is 0 until the first update.
   */
  private List<Article> mItems;
  private OnArticleClickListener mOnArticleClickListener;
  private SearchAdapter.OnChannelClickListener mOnChannelClickListener;
  private OnArticleBookmarkChangeListener mOnArticleBookmarkChangeListener;

  SearchAdapter() {
    mItems = new ArrayList<>();
  }

  @NonNull
  @Override
  public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ItemArticleHomeBinding binding = ItemArticleHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ArticleViewHolder(binding);

  }

  @Override
  public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
    // A null entry is not bound, so the recycled row keeps whatever it showed last.
    Article article = mItems.get(position);
    if (article != null) {
      holder.load(article);
    }
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  public void update(List<Article> articles) {
    // Keeps the caller's list itself; later single-row updates write into that same list.
    this.mItems = articles;
    this.notifyDataSetChanged();
  }

  public void update(Article article, int position) {
    // The position must lie inside the current list; set replaces the entry, and notifyItemChanged
    // rebinds only that row.
    this.mItems.set(position, article);
    this.notifyItemChanged(position);
  }

  void setOnArticleBookmarkChangeListener(OnArticleBookmarkChangeListener listener) {
    this.mOnArticleBookmarkChangeListener = listener;
  }

  void setOnArticleClickListener(OnArticleClickListener listener) {
    this.mOnArticleClickListener = listener;
  }

  void setOnChannelClickListener(SearchAdapter.OnChannelClickListener listener) {
    this.mOnChannelClickListener = listener;
  }

  class ArticleViewHolder extends RecyclerView.ViewHolder {

    ItemArticleHomeBinding binding;

    ArticleViewHolder(ItemArticleHomeBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * Holders are recycled, so every view and listener is set again on each bind, and each lambda
     * captures the article now being shown.
     */
    void load(final Article article) {
      binding.articleTxtTime.setText(sdf.format(article.getDate()));
      binding.articleTxtTitle.setText(article.getTitle());
      binding.articleTxtTitle.setTextColor(
              itemView.getContext().getResources().getColor(
                      article.isViewed() ? R.color.grey_dark : R.color.black)
      );
      // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
      GlideApp.with(itemView.getContext())
              .load(article.getImageUrl())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(binding.articleImgPhoto);

      if (article.isFastRead()) {
        binding.articleIvFastread.setVisibility(View.VISIBLE);
      } else {
        binding.articleIvFastread.setVisibility(View.GONE);
      }

      if (article.getMainChannel() != null) {
        binding.articleTxtChannelTitle.setVisibility(View.VISIBLE);
        binding.articleTxtChannelTitle.setText(article.getMainChannel().getTitle());
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // any other string, so colorHex must be in one of these forms.
        ViewCompat.setBackgroundTintList(
          binding.articleTxtChannelTitle,
          createColorStateList(article.getMainChannel().getColorHex())
        );
        binding.articleTxtChannelTitle.setOnClickListener((view) -> {
          if (mOnChannelClickListener != null) {
            // Sends the first element of getChannels() to the listener.
            mOnChannelClickListener.onClicked(article.getChannels().get(0));
          }
        });
      } else {
        binding.articleTxtChannelTitle.setVisibility(View.GONE);
      }

      itemView.setOnClickListener((v) -> {
        if (mOnArticleClickListener != null) {
          mOnArticleClickListener.onClicked(article);
        }
      });

      // The checkbox only mirrors the model here. A tap sends the inverse of the current bookmark
      // state, and the listener is expected to change the model and call update(article,
      // position).
      binding.articleCheckBookmark.setChecked(article.isBookmarked());
      binding.articleCheckBookmark.setOnClickListener(v -> {
        if (mOnArticleBookmarkChangeListener != null) {
          // getAdapterPosition is read at tap time, so it reflects moves made after this bind.
          mOnArticleBookmarkChangeListener.onBookmarkChanged(article, getAdapterPosition(), !article.isBookmarked());
        }
      });

      // The scale is stored as a string resource and parsed here; a non-numeric value would throw
      // NumberFormatException.
      String scale = PelvevoApplication.getContext().getString(R.string.scale_bookmark);
      float scaleFloat = Float.parseFloat(scale);
      binding.articleCheckBookmark.setScaleX(scaleFloat);
      binding.articleCheckBookmark.setScaleY(scaleFloat);
    }

    private ColorStateList createColorStateList(String colorHex) {
      return ColorStateList.valueOf(Color.parseColor(colorHex));
    }
  }

  public interface OnArticleClickListener {
    void onClicked(Article article);
  }

  public interface OnChannelClickListener {
    void onClicked(Channel channel);
  }

  public interface OnArticleBookmarkChangeListener {
    /**
     * b is the requested new bookmark state, i.e. the inverse of the state at tap time.
     */
    void onBookmarkChanged(Article article, int adapterPosition, boolean b);
  }
}

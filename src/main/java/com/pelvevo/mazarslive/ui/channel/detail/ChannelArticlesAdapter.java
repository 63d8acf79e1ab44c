/*
 * Lists a channel's articles in a RecyclerView, one row per article, and reports row taps and
 * bookmark taps to listeners set by the host. The host pushes data in through the two update
 * methods, which either swap and redraw the whole list or replace and redraw one position. Binding
 * goes through the inner holder's load, which fills the row from the article and installs click
 * handlers. Those handlers read the adapter's listener fields when clicked, so listeners set later
 * still take effect.
 */
package com.pelvevo.mazarslive.ui.channel.detail;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.util.GlideApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChannelArticlesAdapter extends RecyclerView.Adapter<ChannelArticlesAdapter.ArticleViewHolder> {

  private OnArticleClickListener mOnArticleClickListener;
  private OnArticleBookmarkChangeListener mOnArticleBookmarkChangeListener;
  /**
   * Starts empty, so getItemCount is zero before the first update; it is replaced by the caller's
   * list object on update.
   */
  private List<Article> mItems = new ArrayList<>();
  /**
   * Shared by all rows; formats a date as the full English month name, a two-digit day and a
   * four-digit year.
   */
  private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
  private Channel mChannel;

  @NonNull
  @Override
  public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_home, parent, false);
    return new ArticleViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
    Article item = mItems.get(position);

    // A null entry is skipped, so a recycled row keeps whatever it last showed.
    if (item != null) {
      holder.load(item);
    }
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
    mOnArticleClickListener = onArticleClickListener;
  }

  public void setOnArticleBookmarkChangeListener(
      OnArticleBookmarkChangeListener onArticleBookmarkChangeListener) {
    mOnArticleBookmarkChangeListener = onArticleBookmarkChangeListener;
  }

  public void update(List<Article> items, Channel channel) {
    mChannel = channel;
    // Keeps the given list object itself, so the single-item update below writes into the caller's
    // list and needs it to be modifiable.
    mItems = items;
    notifyDataSetChanged();
  }

  public void update(Article article, int position, Channel channel) {
    mChannel = channel;
    // The position must be within the current list or set throws; only that row is rebound.
    mItems.set(position, article);
    notifyItemChanged(position);
  }

  class ArticleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.article_check_bookmark) CheckBox mCkBookmark;
    @BindView(R.id.article_img_photo) ImageView mImgPhoto;
    @BindView(R.id.article_txt_time) TextView mTvTime;
    @BindView(R.id.article_txt_title) TextView mTvTitle;
    @BindView(R.id.article_iv_fastread) ImageView mIvFastread;
    @BindView(R.id.article_txt_channel_title) TextView mTvChannel;

    ArticleViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void load(final Article item) {
      mTvTime.setText(sdf.format(item.getDate()));
      mTvTitle.setText(item.getTitle());
      // Articles already viewed get the dark grey title, others black.
      mTvTitle.setTextColor(
          itemView
              .getContext()
              .getResources()
              .getColor(item.isViewed() ? R.color.grey_dark : R.color.black));

      // Load the photo
      GlideApp.with(itemView.getContext())
          .load(item.getImageUrl())
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(mImgPhoto);

      // Hide the channel title
      mTvChannel.setVisibility(View.INVISIBLE);

      // Open the article on click
      itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Handlers are reinstalled on every bind so they capture the article now shown in
              // this recycled row.
              if (mOnArticleClickListener != null) {
                mOnArticleClickListener.onClicked(item);
              }
            }
          });
      // Load fast read indicator
      if (item.isFastRead()) {
        mIvFastread.setVisibility(View.VISIBLE);
      } else {
        mIvFastread.setVisibility(View.GONE);
      }

      // Set bookmark state and listener
      mCkBookmark.setChecked(item.isBookmarked());
      mCkBookmark.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnArticleBookmarkChangeListener != null) {
                // Passes the opposite of the model's bookmark flag as the requested state, along
                // with the row's position at click time, which the host later uses for the
                // single-item update.
                mOnArticleBookmarkChangeListener.onBookmarkChanged(
                    item, getAdapterPosition(), !item.isBookmarked());
              }
            }
          });
      // Read from a string resource on every bind; a value that is not a float makes parseFloat
      // throw.
      float scale =
          Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));
      mCkBookmark.setScaleX(scale);
      mCkBookmark.setScaleY(scale);

    }

    private ColorStateList createColorStateList(String color) {
      return ColorStateList.valueOf(Color.parseColor(color));
    }
  }

  public interface OnArticleClickListener {
    void onClicked(Article article);
  }

  public interface OnArticleBookmarkChangeListener {
    void onBookmarkChanged(Article article, int position, boolean isBookmarked);
  }
}

/*
 * RecyclerView adapter that shows bookmarked articles as rows and reports user actions through
 * listener interfaces set by the owning screen. update replaces the list as a whole, remove
 * shrinks it, and contains and isEmpty read it. Each ArticleViewHolder fills its views from one
 * Article and attaches click handlers that call whichever listeners are set at click time. A row
 * click opens the article, the channel label opens a channel, and the bookmark checkbox asks for
 * the opposite of the current bookmark state; the adapter never changes an Article itself.
 */
package com.pelvevo.mazarslive.ui.bookmark;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.channel.detail.ChannelArticlesAdapter;
import com.pelvevo.mazarslive.ui.util.GlideApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.ArticleViewHolder>{

    /**
     * One formatter shared by all rows: English month name, two-digit day and four-digit year.
     */
    private static SimpleDateFormat sdf;
    /**
     * Receives the article, its row position and the requested bookmark state when the checkbox is
     * tapped.
     */
    private ChannelArticlesAdapter.OnArticleBookmarkChangeListener mOnArticleBookmarkChangeListener;
    private OnArticleClickListener mOnArticleClickListener;
    private OnChannelClickListener mOnChannelClickListener;
    private OnArticleDeleteListener mOnArticleDeleteListener;

    /**
     * The list passed to update is held directly, without a copy, so remove changes the caller's
     * list as well.
     */
    private List<Article> mItems;

    static {
        sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
    }

    BookmarksAdapter() {
        super();
        // Starts empty so that getItemCount and contains work before the first update.
        mItems = new ArrayList<>();
    }

    @Override
    public BookmarksAdapter.ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_home, parent, false);
        return new BookmarksAdapter.ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookmarksAdapter.ArticleViewHolder holder, int position) {
        Article article = mItems.get(position);
        // Null entries are skipped and not bound.
        if (article != null) {
            holder.load(article);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void setOnArticleClickListener(OnArticleClickListener mOnArticleClickListener) {
        this.mOnArticleClickListener = mOnArticleClickListener;
    }

    void setOnChannelClickListener(OnChannelClickListener mOnChannelClickListener) {
        this.mOnChannelClickListener = mOnChannelClickListener;
    }

    void setOnArticleDeleteListener(OnArticleDeleteListener mOnArticleDeleteListener) {
        this.mOnArticleDeleteListener = mOnArticleDeleteListener;
    }

    public void setOnArticleBookmarkChangeListener(ChannelArticlesAdapter.OnArticleBookmarkChangeListener listener) {
        this.mOnArticleBookmarkChangeListener = listener;
    }

    void update(List<Article> items) {
        // Full reload of every row. items must not be null, because getItemCount calls size() on
        // it.
        this.mItems = items;
        notifyDataSetChanged();
    }

    void remove(Article item, int position) {
        // Removes by index; position must lie in 0..size-1 or List.remove throws.
        // notifyItemRemoved lets the item animator animate only that row.
        this.mItems.remove(position);
        notifyItemRemoved(position);
    }

    boolean isEmpty() {
        return mItems == null || mItems.isEmpty();
    }

    boolean contains(Article item) {
        // Linear scan that compares ids with equals, so two separate Article objects with the same
        // id count as the same article; getId must not return null for list entries.
        for (Article i : mItems) {
            if (i.getId().equals(item.getId())) {
                return true;
            }
        }

        return false;
    }

    public interface OnArticleClickListener {
        void onClicked(Article article);
    }

    public interface OnChannelClickListener {
        void onClicked(Channel channel);
    }

    /**
     * The delete callback carries the row position so the receiver can target that row.
     */
    public interface OnArticleDeleteListener {
        void onDelete(Article article, int position);
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.article_img_photo)
        ImageView mImgPhoto;

        @BindView(R.id.article_txt_time)
        TextView mTvTime;

        @BindView(R.id.article_txt_title)
        TextView mTvTitle;

        @BindView(R.id.article_txt_channel_title)
        TextView mTvChannel;

        @BindView(R.id.article_iv_fastread)
        ImageView mIvFastread;

        @BindView(R.id.article_check_bookmark)
        CheckBox mCkBookmark;

        ArticleViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void load(final Article item) {
            // getDate must not return null for the formatter.
            mTvTime.setText(sdf.format(item.getDate()));
            mTvTitle.setText(item.getTitle());

            // Viewed articles get a dark grey title and unviewed ones a black title.
            mTvTitle.setTextColor(itemView.getContext().getResources().getColor(item.isViewed() ? R.color.grey_dark : R.color.black));

            // DiskCacheStrategy.ALL keeps both the source image and the resized result in Glide's
            // disk cache.
            GlideApp.with(itemView.getContext()).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImgPhoto);

            // Listeners are attached again on every bind. This replaces those left by the previous
            // article on a recycled row, and each listener captures the current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnArticleClickListener != null) {
                        mOnArticleClickListener.onClicked(item);
                    }
                }
            });

            // Display the fast read tag
            if (item.isFastRead()) {
                mIvFastread.setVisibility(View.VISIBLE);
            } else {
                mIvFastread.setVisibility(View.GONE);
            }

            // Display the main channel
            if (item.getMainChannel() != null) {
                mTvChannel.setVisibility(View.VISIBLE);
                mTvChannel.setText(item.getMainChannel().getTitle());
                // Tints the label background with the channel's color string, parsed by
                // createColorStateList.
                ViewCompat.setBackgroundTintList(mTvChannel, createColorStateList(item.getMainChannel().getColorHex()));
                mTvChannel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnChannelClickListener != null) {
                            mOnChannelClickListener.onClicked(item.getChannels().get(0));
                        }
                    }
                });
            } else {
                mTvChannel.setVisibility(View.GONE);
            }

            mCkBookmark.setChecked(item.isBookmarked());
            mCkBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnArticleBookmarkChangeListener != null) {
                        // Sends the inverse of the current state, so a bookmarked article asks for
                        // false. getAdapterPosition returns NO_POSITION (-1) while the row is not
                        // laid out in the adapter.
                        mOnArticleBookmarkChangeListener.onBookmarkChanged(item, getAdapterPosition(), !item.isBookmarked());
                    }
                }
            });
            // The scale is read from a string resource and parsed as a float, so the text must be
            // numeric or parseFloat throws NumberFormatException. A value of 1.5 draws the
            // checkbox at 150% size.
            float scale = Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));
            mCkBookmark.setScaleX(scale);
            mCkBookmark.setScaleY(scale);
        }

        private ColorStateList createColorStateList(String hexColor) {
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else.
            return ColorStateList.valueOf(Color.parseColor(hexColor));
        }
    }
}
